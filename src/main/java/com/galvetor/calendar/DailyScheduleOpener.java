/*
 * Opens the daily schedule screen for a tapped day, passing year, one-based month and day as
 * strings.
 */
package com.galvetor.calendar;

import android.view.View;

import com.galvetor.DailyScheduleActivity;

import java.util.Calendar;
import java.util.Date;

class DailyScheduleOpener implements CellClickListener {

    final CalendarView calendarView;

    DailyScheduleOpener(CalendarView cv) {
        this.calendarView = cv;
    }

    @Override
    public void onCellClick(View v, MonthCellDescriptor cell) {
        if (v instanceof CalendarCellView) {
            CalendarCellView cellView = (CalendarCellView) v;
            // Taps on other view types and on non-selectable cells, which are the
            // neighbouring-month days, are ignored.
            if(cellView == null || !cellView.isSelectable()) {
                return;
            }
            Date date = cell.getDate();
            // Uses a default-locale calendar to split the date, then makes the month one-based.
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            // 查看当天的课表信息
            DailyScheduleActivity.start(calendarView.context, cal.get(Calendar.YEAR) + "", (cal.get(Calendar.MONTH) + 1) + "", cal.get(Calendar.DAY_OF_MONTH) + "");
        }
    }
}
