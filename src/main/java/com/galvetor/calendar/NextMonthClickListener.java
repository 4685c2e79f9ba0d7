/*
 * Forwards a click on the next-month button to CalendarView.nextMonth, which rebuilds the grid and
 * requests that month's courses.
 */
package com.galvetor.calendar;

import android.view.View;

class NextMonthClickListener implements View.OnClickListener {

    final CalendarView calendarView;
    
    NextMonthClickListener(CalendarView cv) {
    	calendarView = cv;
    }
	
	@Override
	public void onClick(View v) {
        calendarView.nextMonth();
	}

}
