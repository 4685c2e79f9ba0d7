/*
 * Callback for a tap on a day cell, given the tapped view and its cell data.
 */
package com.galvetor.calendar;

import android.view.View;

public interface CellClickListener {

    void onCellClick(View view, MonthCellDescriptor cell);
}
