/*
 * Shows one month as a grid of week rows under a title with previous and next buttons, and flags
 * days that have a schedule. Inflating the layout leads to onFinishInflate, which finds the child
 * views, wires the buttons and calls init; init fills the weekday header, builds and binds the
 * current month, then asks the server for that month's course days. Changing month shifts
 * displayCalendar, rebuilds the grid through updateMonth, buildWeeks and bindMonth, and requests
 * courses again. Replies reach CourseHandler, which reads displayCalendar and calls
 * setCellViewCourse once for each listed day.
 */
package com.galvetor.calendar;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvetor.AppData;
import com.galvetor.R;
import com.galvetor.ApiClient;
import com.galvetor.net.AppUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CalendarView extends LinearLayout {

    private ImageView prevButton;
    private ImageView nextButton;
    private TextView titleView;
    /**
     * Child 0 is the weekday header row and children 1 to 6 are week rows, which is why row
     * indexes are offset by one.
     */
    CalendarGridView gridView;
    private   Locale locale;
    private  Calendar todayCalendar;
    /**
     * The month on screen; only its year and month are read, and CourseHandler reads it to drop
     * replies meant for other months.
     */
    Calendar displayCalendar;
    private  DateFormat monthFormat;
    private  DateFormat dayFormat;
	private DateSelectedListener dateSelectedListener;
	private InvalidDateListener invalidDateListener;
	private CellClickListener cellClickListener = new DailyScheduleOpener(this);
	
    private List weeks;
    Context context;
	
	private MonthChangedListener monthChangedListener;
	/**
	 * Receives the month-schedule reply sent for requestCourses and passes it to CourseHandler.
	 */
	private Handler handler = new CourseHandler(this);

    /**
     * Built in code rather than from XML, so onFinishInflate is called here by hand; context must
     * be set first because it is passed on to init.
     */
    public CalendarView(Context context) {
        super(context);
        this.context = context;
        invalidDateListener = new DefaultInvalidDateListener(this);
        LayoutInflater.from(context).inflate(R.layout.calendar_month_inner, this, true);
        onFinishInflate();
    }

    /**
     * Used when inflated from XML; the framework calls onFinishInflate after inflation, so it is
     * not called here.
     */
    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        invalidDateListener = new DefaultInvalidDateListener(this);
        LayoutInflater.from(context).inflate(R.layout.calendar_month_inner, this, true);
    }
    
	/**
	 * <h1>Internal Fields</h1>
	 */
	MonthInfo monthInfo;
	/**
	 * Cells whose day is in markedDates, gathered by buildWeeks with no duplicates by equals. The
	 * two maps are keyed by monthFormat text and hold lists of Calendars for that month.
	 */
	final List selectedDates = new ArrayList();
	final List markedDates = new ArrayList();
	final Map markedByMonth = new HashMap();
	final Map courseByMonth = new HashMap();
    
	private void init(Context context) {
        locale = Locale.getDefault();
        todayCalendar = Calendar.getInstance(locale);
        displayCalendar = Calendar.getInstance(locale);
        // Configure the formats
        monthFormat = new SimpleDateFormat(context.getString(R.string.month_name_format), locale);
        dayFormat = new SimpleDateFormat(context.getString(R.string.day_name_format), locale);

        // Fill the header row with the weekday names
        final int todayDOW = todayCalendar.get(Calendar.DAY_OF_WEEK);
        final int firstDOW = todayCalendar.getFirstDayOfWeek();
        CalendarRowView headerRow = (CalendarRowView) gridView.getChildAt(0);
        // Header labels start at the locale's first weekday, the same column order that buildWeeks
        // uses.
        for (int offset = 0; offset < 7; offset++) {
            todayCalendar.set(Calendar.DAY_OF_WEEK, firstDOW + offset);
            TextView textView = (TextView) headerRow.getChildAt(offset);
            textView.setText(dayFormat.format(todayCalendar.getTime()));
        }
        // Setting DAY_OF_WEEK above moved todayCalendar within its week, so it is put back on
        // today, which isSameDay in buildWeeks compares against.
        todayCalendar.set(Calendar.DAY_OF_WEEK, todayDOW);

        updateMonth();
        requestCourses();
        
    }

    /**
     * Looks up the list under the target's own month key, so a leading cell from the previous
     * month checks that month's list; with no list the answer is false.
     */
    private boolean hasCourse(Calendar targetCalendar) {
        final List selectedCals = (List) courseByMonth.get(monthFormat.format(targetCalendar.getTime()));
        if (selectedCals != null) {
            return containsSameDay(selectedCals, targetCalendar);
        }
        return false;
    }
    
    /**
     * Compares only year, month and day of month, so the time of day does not matter.
     */
    private static boolean isSameDay(Calendar cal, Calendar selectedDate) {
        return cal.get(Calendar.MONTH) == selectedDate.get(Calendar.MONTH) //
                && cal.get(Calendar.YEAR) == selectedDate.get(Calendar.YEAR) //
                && cal.get(Calendar.DAY_OF_MONTH) == selectedDate.get(Calendar.DAY_OF_MONTH);
    }

    private boolean containsCell(List cells, MonthCellDescriptor cell) {
        for (Iterator it = cells.iterator(); it.hasNext();) {
            MonthCellDescriptor currentCell = (MonthCellDescriptor) it.next();
            if(currentCell.equals(cell)) {
                return true;
            }
        }
        return false;
    }
    
    private static boolean containsSameDay(List calendars, Calendar selectedDate) {
        for (Iterator it = calendars.iterator(); it.hasNext();) {
            Calendar selectedCal = (Calendar) it.next();
            if (isSameDay(selectedCal, selectedDate)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same lookup as hasCourse, against markedByMonth.
     */
    private boolean isMarked(Calendar targetCalendar) {
        final List selectedCals = (List) markedByMonth.get(monthFormat.format(targetCalendar.getTime()));
        if (selectedCals != null) {
        	return containsSameDay(selectedCals, targetCalendar);
        }
        return false;
    }

    /**
     * The new month is built in full before monthInfo and weeks are replaced and bound to the
     * views.
     */
    private void updateMonth() {
    	final Date target = displayCalendar.getTime();
    	MonthInfo newMonth = new MonthInfo(displayCalendar.get(Calendar.MONTH),
    			displayCalendar.get(Calendar.YEAR), target,
    			monthFormat.format(target));
    	final List newWeeks = buildWeeks(newMonth, displayCalendar);
    	monthInfo = newMonth;
    	weeks = newWeeks;
    	bindMonth(monthInfo, weeks);
    }
    
	/**
	 * Works on a copy so monthStart is not moved, and returns rows of seven cells from the week
	 * holding the 1st through the week holding the last day, with neighbouring-month days at both
	 * ends.
	 */
	public List buildWeeks(MonthInfo month, Calendar monthStart) {
		Calendar cal = Calendar.getInstance(locale);
		cal.setTime(monthStart.getTime());

		List weeks = new ArrayList();

		cal.set(Calendar.DAY_OF_MONTH, 1);
		int firstDOM = cal.get(Calendar.DAY_OF_WEEK); // Ranges from 1 to 7
		// Example: weeks start Sunday (1) and the 1st is a Wednesday (4), so offset is -3 and the
		// walk steps back three days; weeks start Monday (2) and the 1st is a Sunday (1), so
		// offset is 1 and the step is 1-7, six days back.
		int offset = cal.getFirstDayOfWeek() - firstDOM;

		// Step back to the first day of the week that contains the 1st
		cal.add(Calendar.DATE, offset > 0 ? offset - 7 : offset);

		// Allocate the weeks and days.
		while (cal.get(Calendar.MONTH) < month.getMonth() + 1
				|| cal.get(Calendar.YEAR) < month.getYear()) {
			// For December, MONTH stays below 12 into January, so the month test alone never ends
			// the loop and this year check stops it; in other months the loop stops at the first
			// row start in the next month.
			if (cal.get(Calendar.YEAR) > month.getYear()) {
				break;
			}

			Logger.log("Building week row starting at %s", cal.getTime());
			List week = new ArrayList();
			weeks.add(week);

			for (int c = 0; c < 7; c++) {
				final Date date = cal.getTime();
				boolean isCurrentMonth = cal.get(Calendar.MONTH) == month.getMonth();
				boolean isSelected = isCurrentMonth
						&& containsSameDay(markedDates, cal);
				final boolean isToday = isSameDay(cal, todayCalendar);
				final boolean isMark = isMarked(cal);
				final boolean hasCourse = hasCourse(cal);
				int value = cal.get(Calendar.DAY_OF_MONTH);
				// The current-month flag is passed twice, so a cell is selectable exactly when it
				// belongs to the displayed month.
				MonthCellDescriptor cell = new MonthCellDescriptor(date, isCurrentMonth,
						isCurrentMonth, isSelected, isToday, 
						isMark, hasCourse, value,
						RangeState.NONE);
				week.add(cell);

				// Adds a cell only if no equal cell is already listed, so rebuilding the same
				// month does not add a selected day twice.
				if (isSelected && !containsCell(selectedDates, cell)) {
					selectedDates.add(cell);
				}
				cal.add(Calendar.DATE, 1);
			}
		}
		return weeks;
	}

	// 下一月
    public void nextMonth() {
        // Calendar.add clamps the day, so the 31st moving into a 30-day month lands on the 30th;
        // only year and month are read afterwards.
        displayCalendar.add(Calendar.MONTH, 1);
        updateMonth();
        invalidate();

    	if (monthChangedListener != null) {
    		monthChangedListener.onNextMonth(displayCalendar.getTime());
    	}
    	
    	// The reply arrives later through handler; until then the new month shows no course flags
    	// because bindMonth clears them.
    	requestCourses();
    }

	// 上一月
    public void previousMonth() {
        displayCalendar.add(Calendar.MONTH, -1);
        updateMonth();
        invalidate();

    	if (monthChangedListener != null) {
    		monthChangedListener.onPreviousMonth(displayCalendar.getTime());
    	}
    	
    	requestCourses();
    }

	// 请求课表
    public void requestCourses() {
    	// 查询是否有课表信息
		ApiClient.requestMonthSchedule(handler, AppData.userProfile.userId,
				displayCalendar.get(Calendar.YEAR) + "",
				(displayCalendar.get(Calendar.MONTH) + 1) + "");
	}
    
    public void bindMonth(MonthInfo monthInfo, List weeks) {
        Logger.log("Initializing MonthView (%d) for %s", System.identityHashCode(this), monthInfo);
        long start = System.currentTimeMillis();
        
        // Calendar months count from zero, hence the +1 here and in requestCourses.
        titleView.setText(monthInfo.getYear()+"年 "+(monthInfo.getMonth()+1)+"月");

        final int numRows = weeks.size();
        gridView.setNumRows(numRows);
        // All six week rows are visited; rows beyond weeks.size() are hidden with GONE, which
        // setCellViewCourse uses to stop early.
        for (int i = 0; i < 6; i++) {
            CalendarRowView weekRow = (CalendarRowView) gridView.getChildAt(i + 1);
            weekRow.setCellClickListener(cellClickListener);
            if (i < numRows) {
                weekRow.setVisibility(VISIBLE);
                List week = (List) weeks.get(i);
                for (int c = 0; c < week.size(); c++) {
                    MonthCellDescriptor cell = (MonthCellDescriptor) week.get(c);
                    CalendarCellView cellView = (CalendarCellView) weekRow.getChildAt(c);

                    String cellDate = Integer.toString(cell.getValue());
                    cellView.setText(cellDate);
                    // Neighbouring-month days are shown blank, and setCellViewCourse skips blank
                    // cells, so they never get a course flag.
                    if(!cell.isSelectable()) {
                        cellView.setText("");
                    }
                    cellView.setSelectable(cell.isSelectable());
                    cellView.setSelected(cell.isSelected());
                    cellView.setCurrentMonth(cell.isCurrentMonth());
                    cellView.setMark(cell.isMark());
                    cellView.setMarkText(cell.isMarkText());
                    // Course flags are cleared on every bind and set only by setCellViewCourse
                    // after a reply; the cell's own hasCourse value is not applied here.
                    cellView.setHaveCourse(false);
                    cellView.setRangeState(cell.getRangeState());
                    cellView.setTag(cell);
                }
            } else {
                weekRow.setVisibility(GONE);
            }
        }
        invalidate();
        Logger.log("MonthView.init took %d ms", (System.currentTimeMillis() - start));
    }

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		titleView = (TextView) findViewById(R.id.calendar_title);
		prevButton = (ImageView) findViewById(R.id.btn_pre_month);
		nextButton = (ImageView) findViewById(R.id.btn_next_month);
		gridView = (CalendarGridView) findViewById(R.id.calendar_grid);

		prevButton.setOnClickListener(new PrevMonthClickListener(this));
		nextButton.setOnClickListener(new NextMonthClickListener(this));
		// init uses gridView and the views found above, so it has to run after them.
		init(context);
	}
	
	/**
	 * Marks the cell whose text equals targetDayOfMonth; the match is on text, so "5" finds a cell
	 * but "05" finds none. Each cell passed on the way gets its old-time flag: a cell date parses
	 * to midnight, so today counts as old and only later days do not.
	 */
	public void setCellViewCourse(String targetDayOfMonth) {
		String year = displayCalendar.get(Calendar.YEAR) + "";
		String month = (displayCalendar.get(Calendar.MONTH) + 1) + "";
		// 6行
		for (int rowIndex = 0; rowIndex < 6; rowIndex++) {
			CalendarRowView weekRow = (CalendarRowView) gridView
					.getChildAt(rowIndex + 1);
			// Hidden rows only follow the used ones, so the first hidden row ends the scan.
			if (!weekRow.isShown()) {
				break;
			}
			// 7列
			for (int columnIndex = 0; columnIndex < 7; columnIndex++) {
				CalendarCellView cellView = (CalendarCellView) weekRow
						.getChildAt(columnIndex);

				String cellDate = ((String) cellView.getText()).trim();
				if (TextUtils.isEmpty(cellDate)) {
					continue;
				}
				Date mCellDate = AppUtil.parseUtilDate(year + "-" + month + "-"
						+ cellDate);

				Date today = new Date();
				if (mCellDate.getTime() - today.getTime() > 0) {
					cellView.setOldTime(false);
				} else {
					cellView.setOldTime(true);
				}
				
				if (cellDate.equals(targetDayOfMonth)) {
					cellView.setHaveCourse(true);
					// Ends only this row's column loop; later rows are still scanned and still get
					// their old-time flags.
					break;
				}
				
			}
		}
		invalidate();
	}
	
	public void setOnDateSelectedListener(DateSelectedListener dateSelectedListener) {
		this.dateSelectedListener = dateSelectedListener;
	}

	public void setOnInvalidDateSelectedListener(InvalidDateListener invalidDateListener) {
		this.invalidDateListener = invalidDateListener;
	}
	
	public void setOnMonthChangedListener(MonthChangedListener monthChangedListener) {
		this.monthChangedListener = monthChangedListener;
	}
}
