/*
 * Holds the display state of one calendar day cell: its date, whether it lies in the current
 * month, whether it can be selected or is selected, whether it is today, its mark and mark-text
 * flags, an integer value and its RangeState. Every value comes in through the constructor and is
 * read through getters, and no method here changes a field after construction.
 */
package com.galvetor.calendar;

import java.util.Date;

class MonthCellDescriptor {
  private final Date date;
  private final boolean currentMonth;
  private final boolean selectable;

  private boolean mark;
  private boolean markText;
  private final int value;
  private boolean selected;
  private final boolean today;
  private RangeState rangeState;

  MonthCellDescriptor(Date date, boolean currentMonth, boolean selectable, boolean selected,
      boolean today,boolean mark,boolean markText, int value, RangeState rangeState) {
    this.date = date;
    this.currentMonth = currentMonth;
    this.selectable = selectable;
    this.selected = selected;
    this.today = today;
    this.mark = mark;
    this.markText=markText;
    this.value = value;
    this.rangeState = rangeState;
  }

  public Date getDate() {
    return date;
  }

  public boolean isCurrentMonth() {
    return currentMonth;
  }

  public boolean isSelectable() {
    return selectable;
  }

  public boolean isSelected() {
    return selected;
  }

  public RangeState getRangeState() {
    return rangeState;
  }

  /** The cell value. */
  public int getValue() {
    return value;
  }

  public boolean isMark() {
    return mark;
  }
  public boolean isMarkText() {
	    return markText;
	  }


  /**
   * Lists every field, including today, which has no getter, so the whole state of a cell shows in
   * one string.
   */
  @Override public String toString() {
    return "MonthCellDescriptor{"
        + "date="
        + date
        + ", value="
        + value
        + ", isCurrentMonth="
        + currentMonth
        + ", isSelected="
        + selected
        + ", isToday="
        + today
        + ", isSelectable="
        + selectable
        + ", isMark="
        + mark
        + ", isMarkText="
        + markText
        + ", rangeState="
        + rangeState
        + "}";
  }
}
