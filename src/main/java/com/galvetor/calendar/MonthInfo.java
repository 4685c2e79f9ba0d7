package com.galvetor.calendar;

import java.util.Date;

/**
 * The month a CalendarView shows: month is 0-based as in Calendar.MONTH, label is its monthFormat
 * text.
 */
class MonthInfo {
    private final int month;
    private final int year;
    private final Date date;
    private final String label;

    MonthInfo(int month, int year, Date date, String label) {
        this.month = month;
        this.year = year;
        this.date = date;
        this.label = label;
    }

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }

    @Override
    public String toString() {
        return label;
    }
}
