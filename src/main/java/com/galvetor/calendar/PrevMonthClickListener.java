/*
 * Forwards a click on the previous-month button to CalendarView.previousMonth, which rebuilds the
 * grid and requests that month's courses.
 */
package com.galvetor.calendar;

import android.view.View;

class PrevMonthClickListener implements View.OnClickListener {

    final CalendarView calendarView;
    
    PrevMonthClickListener(CalendarView cv) {
    	calendarView = cv;
    }
	
	@Override
	public void onClick(View v) {
        calendarView.previousMonth();
	}

}
