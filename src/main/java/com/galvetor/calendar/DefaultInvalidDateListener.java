/*
 * Installed by both CalendarView constructors; it only keeps the view and has no methods.
 */
package com.galvetor.calendar;

class DefaultInvalidDateListener implements InvalidDateListener {

    final CalendarView calendarView;

    DefaultInvalidDateListener(CalendarView cv) {
        this.calendarView = cv;
    }
}
