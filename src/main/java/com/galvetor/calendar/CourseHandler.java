package com.galvetor.calendar;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.galvetor.ApiClient;

import java.util.Calendar;

/**
 * Handles month schedule replies. Content.DaysOfMonth is a comma-separated list of days of the
 * month.
 */
class CourseHandler extends Handler {

    final CalendarView that;
    
    CourseHandler(CalendarView cv) {
    	that = cv;
    }

	@Override
	public void handleMessage(Message msg) {
		String content;
		switch (msg.what) {
		case 1:
			// 处理课表结果
			content = ApiClient.getNestedString((String) msg.obj, "Content",
					"DaysOfMonth");
			// An empty day list marks nothing. A toast is shown only when context is set.
			if (TextUtils.isEmpty(content) && that.context != null) {
				Toast.makeText(that.context,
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

			int displayYear = that.displayCalendar.get(Calendar.YEAR);
			String displayYear2 = displayYear + "";
			int displayMonth = that.displayCalendar.get(Calendar.MONTH) + 1;
			String displayMonth2 = displayMonth + "";
			// Days are applied only if the reply's year and month match the displayed month,
			// compared as unpadded 1-based text, or if the reply omits them. Replies for a month
			// already paged away are dropped.
			if (TextUtils.isEmpty(year) || TextUtils.isEmpty(month) || (displayMonth2.equals(month) && displayYear2.equals(year))) {
				String trim = content.trim();
				if (!TextUtils.isEmpty(trim)) {
					String[] split = trim.split(",");
					for (String day : split) {
						that.setCellViewCourse(day);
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
