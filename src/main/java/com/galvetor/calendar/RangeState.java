/*
 * Position tag that each MonthCellDescriptor carries as its rangeState.
 */
package com.galvetor.calendar;

public enum RangeState {

  NONE,

  FIRST,

  MIDDLE,

  LAST
}
