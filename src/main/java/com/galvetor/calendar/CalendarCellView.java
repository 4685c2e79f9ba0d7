/*
 * Holds a day cell's display flags, and every setter recomputes both colours from all of them at
 * once. Flags can therefore be set in any order, and the cell always reflects the latest
 * combination.
 */
package com.galvetor.calendar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

import com.galvetor.R;

/**
 * One day cell of the month grid. Its states are drawn plainly: a lesson day gets a blue
 * background, a marked day a light grey one, past days and days outside the month grey text.
 */
public class CalendarCellView extends TextView {

    private boolean selectable;
    private boolean currentMonth;
    private boolean mark;
    private boolean markText;
    private boolean haveCourse;
    private boolean oldTime;
    /**
     * Any value other than NONE gets the same light grey background as a mark.
     */
    private RangeState rangeState = RangeState.NONE;

    public CalendarCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isSelectable() {
        return selectable;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
        refreshState();
    }

    public void setCurrentMonth(boolean currentMonth) {
        this.currentMonth = currentMonth;
        refreshState();
    }

    public void setMark(boolean mark) {
        this.mark = mark;
        refreshState();
    }

    public void setMarkText(boolean markText) {
        this.markText = markText;
        refreshState();
    }

    public void setHaveCourse(boolean haveCourse) {
        this.haveCourse = haveCourse;
        refreshState();
    }

    public void setRangeState(RangeState rangeState) {
        this.rangeState = rangeState;
        refreshState();
    }

    // 今天及以前为true
    public void setOldTime(boolean oldTime) {
        this.oldTime = oldTime;
        refreshState();
    }

    private void refreshState() {
        // A lesson day stays blue even when it is also marked or in a range.
        if (haveCourse) {
            setBackgroundColor(getResources().getColor(R.color.title_blue));
        } else if (mark || rangeState != RangeState.NONE) {
            setBackgroundColor(Color.LTGRAY);
        } else {
            setBackgroundColor(Color.TRANSPARENT);
        }
        // Grey text outranks every other colour, so a past lesson day shows grey text on blue;
        // white is used only for selectable current-month lesson days that are not oldTime.
        if (!selectable || !currentMonth || oldTime) {
            setTextColor(getResources().getColor(R.color.gray));
        } else if (haveCourse) {
            setTextColor(Color.WHITE);
        } else if (markText) {
            setTextColor(getResources().getColor(R.color.title_red));
        } else {
            setTextColor(getResources().getColor(R.color.black));
        }
    }
}
