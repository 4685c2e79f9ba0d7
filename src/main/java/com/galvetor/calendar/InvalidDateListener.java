/*
 * Empty listener type; CalendarView only stores an instance of it.
 */
package com.galvetor.calendar;

public interface InvalidDateListener {
}
