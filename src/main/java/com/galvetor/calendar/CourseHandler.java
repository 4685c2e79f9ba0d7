/*
 * Handles the month-schedule reply and turns its comma-separated day list into course flags on the
 * calendar, but only when the reply's year and month match the displayed month or are absent.
 */
package com.galvetor.calendar;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.galvetor.ApiClient;

import java.util.Calendar;

class CourseHandler extends Handler {

    final CalendarView calendarView;
    
    CourseHandler(CalendarView cv) {
    	calendarView = cv;
    }

	@Override
	public void handleMessage(Message msg) {
		String content;
		switch (msg.what) {
		// Message what 1 carries the reply text in obj; an empty day list shows a short toast and
		// stops.
		case 1:
			// 处理课表结果
			content = ApiClient.getNestedString((String) msg.obj, "Content",
					"DaysOfMonth");
			if (TextUtils.isEmpty(content) && calendarView.context != null) {
				Toast.makeText(calendarView.context,
						"提示"
								+ "\r\n"
								+ "该月暂时没有调查表信息",
						Toast.LENGTH_SHORT).show();
				break;
			}
			String year = ApiClient.getNestedString((String) msg.obj,
					"Content", "year");
			String month = ApiClient.getNestedString((String) msg.obj,
					"Content", "month");

			int displayYear = calendarView.displayCalendar.get(Calendar.YEAR);
			String displayYearText = displayYear + "";
			int displayMonth = calendarView.displayCalendar.get(Calendar.MONTH) + 1;
			String displayMonthText = displayMonth + "";
			// Month text is compared as written, so a reply month of "03" does not match a
			// displayed month of "3" and its days are dropped.
			if (TextUtils.isEmpty(year) || TextUtils.isEmpty(month) || (displayMonthText.equals(month) && displayYearText.equals(year))) {
				String dayList = content.trim();
				if (!TextUtils.isEmpty(dayList)) {
					// Splits on commas only: "1,5,12" marks three cells, but a space after a comma
					// leaves " 5", which matches no cell.
					String[] days = dayList.split(",");
					for (String day : days) {
						calendarView.setCellViewCourse(day);
					}
				}
			}

			break;
		case 2:
			break;
		default:
			System.out.println("2 here");
			break;
		}
	}
	
}
