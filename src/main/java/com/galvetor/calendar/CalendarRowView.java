package com.galvetor.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * One horizontal row of seven day cells. A click on a cell is passed on with the cell's
 * MonthCellDescriptor tag.
 */
public class CalendarRowView extends LinearLayout implements View.OnClickListener {

    private CellClickListener listener;

    public CalendarRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setCellClickListener(CellClickListener listener) {
        this.listener = listener;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        listener.onCellClick(v, (MonthCellDescriptor) v.getTag());
    }
}
