/*
 * Told after CalendarView has moved and rebuilt its month, with the new display date.
 */
package com.galvetor.calendar;

import java.util.Date;

public interface MonthChangedListener {
	// 上个月动作
	public void onPreviousMonth(Date displayDate);
	
	// 下个月动作
	public void onNextMonth(Date displayDate);
}
