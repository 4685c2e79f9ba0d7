package com.galvetor.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Vertical stack of the weekday header row and the six week rows of a month.
 */
public class CalendarGridView extends LinearLayout {

    public CalendarGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Rows past numRows are already hidden by bindMonth, so only a new layout pass is needed.
     */
    public void setNumRows(int numRows) {
        requestLayout();
    }
}
