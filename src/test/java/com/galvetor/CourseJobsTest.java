/*
 * Drives the course screens end to end after logging in as the student account: the course cards,
 * the paged lesson list, leave requests from that list and from the calendar's day view, the month
 * calendar's marks, and the attendance, homework, evaluation and score lists with their detail
 * pages. Each test reaches its screen through the home page, and next() checks which screen each
 * click opens. The school.today property pins the date for every test, so the expected dates stay
 * fixed. List views are measured and laid out by hand before touches or item clicks, so the events
 * land on real rows.
 */
package com.galvetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import com.galvetor.XListView.XListView;
import com.galvetor.calendar.CalendarCellView;
import com.galvetor.chat.ChatActivity;

/** The course screens, driven from the home page against the stand-in (today = 2026-12-16). */
public class CourseJobsTest extends AppTest {
	/**
	 * The first card's class name; the lesson list and the four list screens build their titles
	 * from it plus a suffix, such as MATH + "  作业".
	 */
	static final String MATH = "高一数学提高班";

	@Before
	public void fixToday() {
		// Every expected date below follows from this day, such as the lesson list starting at
		// 2026-12-16 and the calendar drawing day 3 as past.
		System.setProperty("school.today", "2026-12-16");
	}

	@After
	public void clearToday() {
		// Cleared after each test so the pinned date does not carry over into later test classes
		// in the same JVM.
		System.clearProperty("school.today");
	}

	/** zhangsan's course page with its two cards loaded. */
	private CourseActivity courses() {
		// The cards are filled in from a request thread, so a child count of 2 on parentLayout is
		// the sign that both classes have arrived.
		FirstPage home = login("zhangsan", "123456", false);
		click(home, R.id.bt_firstpage_kecheng);
		CourseActivity courses = next(home, CourseActivity.class);
		waitFor(() -> courses.parentLayout.getChildCount() == 2);
		return courses;
	}

	/**
	 * Index 0 is the maths class and index 1 is the English reading class, as
	 * courseCardsShowEachClass checks.
	 */
	private static View card(CourseActivity courses, int i) {
		return courses.parentLayout.getChildAt(i);
	}

	/**
	 * Takes a View rather than an Activity, for cards and rows that are not screens of their own.
	 */
	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/**
	 * Idling the main looper runs whatever the click posted before the caller goes on to next() or
	 * its assertions.
	 */
	private static void clickIn(View root, int id) {
		root.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The state button on the first card opens the lesson list; its adapter stays null until the
	 * first page of lessons has come back.
	 */
	private static SheduleCourseActivity lessons(CourseActivity courses) {
		clickIn(card(courses, 0), R.id.bt_course_state);
		SheduleCourseActivity list = next(courses, SheduleCourseActivity.class);
		waitFor(() -> list.adapter != null);
		return list;
	}

	/**
	 * Joins each item's teachDate with single spaces, so four lessons read as "2026-12-16
	 * 2026-12-19 2026-12-23 2026-12-26" and an empty list gives "".
	 */
	private static String dates(SheduleCourseActivity list) {
		StringBuilder sb = new StringBuilder();
		for (Object o : list.items) {
			sb.append(((ScheduleItem) o).teachDate).append(' ');
		}
		return sb.toString().trim();
	}

	/** A drag on the list's empty area below the rows (dy > 0 pulls down), then the 2 s task delay. */
	private static void pull(XListView lv, int dy) {
		// A height of 8000 px keeps the touch point at y = 7400 below every row the tests load.
		// With dy = 300 the finger goes down at 7400 and up at 7700, a 300 px drag downward.
		lv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
		lv.layout(0, 0, 480, 8000);
		lv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 7400, 0));
		lv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 7400 + dy, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
	}

	/**
	 * Builds a fresh row view from the adapter with no convertView, so the button shows the
	 * adapter's current data; clicking it still runs the row's listener.
	 */
	private static Button leaveButton(SheduleCourseActivity list, int row) {
		return (Button) list.adapter.getView(row, null, list.listView).findViewById(R.id.bt_course_state);
	}

	/**
	 * The list is laid out first, 480 by 2000 px, so the item click finds a laid-out row at pos.
	 */
	private static void clickRow(ListView lv, int pos) {
		lv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
		lv.layout(0, 0, 480, 2000);
		shadowOf(lv).performItemClick(pos);
	}

	/**
	 * Writes each child as "label=value;", for example "选择题=40;" for a score row or "2026-12-09
	 * 周三=迟到;" for an attendance row.
	 */
	private static String rows(ViewGroup parent) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < parent.getChildCount(); i++) {
			sb.append(text(parent.getChildAt(i), R.id.ln_parent)).append('=')
					.append(text(parent.getChildAt(i), R.id.attence_detail)).append(';');
		}
		return sb.toString();
	}

	// My courses, one card per class.
	@Test
	public void courseCardsShowEachClass() {
		CourseActivity courses = courses();
		View math = card(courses, 0);
		assertEquals(MATH, text(math, R.id.next_step));
		assertEquals("2026-11-28", text(math, R.id.shedule_time));
		assertEquals("2027-01-23", text(math, R.id.course_enddate));
		// Today has a lesson at 18:30, so the next lesson shown is today's.
		assertEquals("2026-12-16 18:30-20:30", text(math, R.id.course_nexttime));
		assertEquals("A201教室", text(math, R.id.course_classroom));
		// The teacher text carries three trailing spaces as the card writes it, and the assertion
		// matches them exactly.
		assertEquals("陈老师   ", text(math, R.id.course_teacher));
		LinearLayout consultants = (LinearLayout) math.findViewById(R.id.ln_parent);
		assertEquals(1, consultants.getChildCount());
		// Each consultant entry is a view group whose first child holds the name.
		assertEquals("刘顾问", ((TextView) ((ViewGroup) consultants.getChildAt(0)).getChildAt(0)).getText().toString());
		assertEquals("高一英语阅读班", text(card(courses, 1), R.id.next_step));
		// For a student, all five action buttons on a card are shown.
		for (int id : new int[] {R.id.bt_course_state, R.id.course_bt_attence, R.id.course_bt_homework,
				R.id.course_bt_score, R.id.course_bt_evaluate}) {
			assertEquals(View.VISIBLE, math.findViewById(id).getVisibility());
		}
	}

	// The lesson list, first page, then earlier lessons pulled in front and later ones after.
	@Test
	public void lessonListPagesBothWays() {
		SheduleCourseActivity list = lessons(courses());
		assertEquals(MATH + "课程", text(list, R.id.tv_title));
		// The first page holds the four lessons from today onward.
		assertEquals("2026-12-16 2026-12-19 2026-12-23 2026-12-26", dates(list));
		View row = list.adapter.getView(0, null, list.listView);
		assertEquals("18:30-20:30", text(row, R.id.coursetable_time));
		assertEquals("A201教室", text(row, R.id.coursetable_classroom));
		// A positive dy pulls down, which loads earlier lessons in front: the count goes from 4 to
		// 7 and the list now starts three lessons before today.
		pull(list.listView, 300);
		waitFor(() -> list.items.size() == 7);
		assertTrue(dates(list).startsWith("2026-12-05 2026-12-09 2026-12-12 2026-12-16"));
		// A negative dy pulls up, which adds later lessons after the last one: 7 becomes 10.
		pull(list.listView, -300);
		waitFor(() -> list.items.size() == 10);
		assertTrue(dates(list).endsWith("2026-12-26 2026-12-30 2027-01-02 2027-01-06"));
		// XListView wraps the rows with a header view and a footer view, so the adapter counts 1 +
		// 10 + 1 = 12.
		assertEquals(12, list.listView.getAdapter().getCount()); // header, 10 rows, footer
	}

	// At the ends (and with no anchor at all) the toast shows and the refresh stops.
	@Test
	public void pagingStopsWhereThereIsNoMore() {
		SheduleCourseActivity list = lessons(courses());
		// The first pull up adds the three later lessons (4 to 7); the next pull finds none.
		pull(list.listView, -300);
		waitFor(() -> list.items.size() == 7);
		// Reset so that the toast checked below can only come from the second pull.
		ShadowToast.reset();
		pull(list.listView, -300);
		waitFor(() -> "提示\r\n没有更多课程".equals(toast()));
		assertEquals(7, list.items.size());
		ListView lv = list.listView;
		// The last adapter position is the footer. Once the refresh has stopped, the footer and
		// the header are back to their idle prompts.
		TextView footer = (TextView) lv.getAdapter().getView(lv.getAdapter().getCount() - 1, null, lv);
		assertEquals("上拉加载更多", footer.getText().toString());
		TextView header = (TextView) lv.getAdapter().getView(0, null, lv);
		assertEquals("下拉刷新\n最近更新：刚刚", header.getText().toString());

		// A class with no lessons for the user: nothing to anchor on, and each pull still answers.
		SheduleCourseActivity.start(list, "9", "无课班");
		SheduleCourseActivity empty = next(list, SheduleCourseActivity.class);
		// After the reset, the no-more toast made the count 1, and opening the empty list adds one
		// more, which makes 2.
		waitFor(() -> ShadowToast.shownToastCount() == 2);
		// Each pull adds one toast by the time pull() returns, with no waitFor: the 2 s idle
		// inside pull() is enough for the answer to appear.
		pull(empty.listView, 300);
		assertEquals(3, ShadowToast.shownToastCount());
		pull(empty.listView, 300);
		assertEquals(4, ShadowToast.shownToastCount());
	}

	// The leave button's state by LeaveAudit, in the lesson list and in the day view.
	@Test
	public void leaveButtonFollowsLeaveAudit() {
		// Each entry gives the LeaveAudit code, the expected button text and whether the button is
		// enabled. Only codes 1 and 9 leave it enabled, and 9 shows no text. Codes 2 and 8, 3 and
		// 6, and 4 and 7 give the same states in pairs.
		String[][] states = {{"1", "上课请假", "true"}, {"2", "请假已提交", "false"}, {"8", "请假已提交", "false"},
				{"3", "请假通过", "false"}, {"6", "请假通过", "false"}, {"4", "请假未通过", "false"},
				{"7", "请假未通过", "false"}, {"5", "已开课", "false"}, {"9", "", "true"}};
		android.content.Context context = RuntimeEnvironment.getApplication();
		for (String[] s : states) {
			ScheduleItem record = new ScheduleItem(new AppData());
			// The chained assignment gives the four shown string fields a value, so only
			// leaveAudit differs from one record to the next.
			record.teachDate = record.weekNumber = record.teachTime = record.classroom = "x";
			record.leaveAudit = s[0];
			ArrayList rows = new ArrayList();
			rows.add(record);
			// The same code goes through the lesson-list adapter (b) and the day-view row (d);
			// both must show the same state.
			Button b = (Button) new CourseTableAdapter(context, rows).getView(0, null, null).findViewById(R.id.bt_course_state);
			LessonItem lesson = new LessonItem(new AppData());
			lesson.leaveAudit = s[0];
			Button d = (Button) new DailyScheduleItemView(context, lesson).findViewById(R.id.bt_course_state);
			for (Button button : new Button[] {b, d}) {
				// s[0] is the assertion message, so a failure names the LeaveAudit code that
				// broke.
				assertEquals(s[0], s[1], button.getText().toString());
				assertEquals(s[0], Boolean.parseBoolean(s[2]), button.isEnabled());
			}
		}
	}

	// Ask for leave from a lesson row; the list comes back with the new state.
	@Test
	public void askForLeaveFromLessonList() {
		SheduleCourseActivity list = lessons(courses());
		Button leave = leaveButton(list, 0);
		assertEquals("上课请假", leave.getText().toString());
		leave.performClick();
		AskForLeaveActivity ask = next(list, AskForLeaveActivity.class);
		assertEquals("18:30-20:30", text(ask, R.id.tv_time));
		assertEquals(MATH, text(ask, R.id.tv_course));
		type(ask, R.id.ask_et_reason, "发烧");
		click(ask, R.id.btn_commit);
		SheduleCourseActivity back = next(ask, SheduleCourseActivity.class);
		// The ask form finishes itself when it opens the list again.
		assertTrue(ask.isFinishing());
		waitFor(() -> back.adapter != null);
		// Row 0 is today's lesson, the one the leave was asked for. It now shows as submitted and
		// can no longer be pressed.
		Button now = leaveButton(back, 0);
		assertEquals("请假已提交", now.getText().toString());
		assertFalse(now.isEnabled());
	}

	// A blank reason only shows its toast (both leave forms); nothing is sent.
	@Test
	public void blankReasonIsRefused() {
		SheduleCourseActivity list = lessons(courses());
		leaveButton(list, 0).performClick();
		AskForLeaveActivity ask = next(list, AskForLeaveActivity.class);
		// A reason made only of spaces counts as blank and gets the same toast as an empty one.
		type(ask, R.id.ask_et_reason, "   ");
		click(ask, R.id.btn_commit);
		assertEquals("请输入请假的理由", toast());
		// The day-view leave form is opened with a copy of the same intent, so it is for the same
		// lesson; its reason field is left empty.
		Intent fromDay = new Intent(ask.getIntent()).setClass(ask, CalendarAFLActivity.class);
		CalendarAFLActivity afl = Robolectric.buildActivity(CalendarAFLActivity.class, fromDay).setup().get();
		ShadowToast.reset();
		click(afl, R.id.btn_commit);
		assertEquals("请输入请假的理由", toast());
		// Half a second of idle lets anything the commits posted run before the test checks that
		// neither form has finished.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertFalse(ask.isFinishing() || afl.isFinishing());
		// Reopening the list shows the lesson is still open for leave, so neither blank form sent
		// a request.
		SheduleCourseActivity.start(ask, "1", MATH); // the lesson is still open for leave
		SheduleCourseActivity again = next(ask, SheduleCourseActivity.class);
		waitFor(() -> again.adapter != null);
		assertEquals("上课请假", leaveButton(again, 0).getText().toString());
	}

	/**
	 * Titles are compared as strings, and the year comes first: from "2027年 1月" the target "2026年
	 * 12月" sorts lower, so the loop presses previous month until the titles match.
	 */
	private CourseCalendarActivity calendarAt(String title) {
		FirstPage home = login("zhangsan", "123456", false);
		click(home, R.id.bt_firstpage_kebiao);
		CourseCalendarActivity cal = next(home, CourseCalendarActivity.class);
		while (!text(cal, R.id.calendar_title).equals(title)) {
			click(cal, text(cal, R.id.calendar_title).compareTo(title) < 0 ? R.id.btn_next_month : R.id.btn_pre_month);
		}
		return cal;
	}

	/**
	 * The search starts at row 1 and skips hidden rows. It returns the first visible cell, in row
	 * order, whose text equals day, or null if there is none.
	 */
	private static CalendarCellView cell(Activity cal, String day) {
		ViewGroup grid = (ViewGroup) cal.findViewById(R.id.calendar_grid);
		for (int r = 1; r < grid.getChildCount(); r++) {
			ViewGroup row = (ViewGroup) grid.getChildAt(r);
			for (int c = 0; c < row.getChildCount(); c++) {
				CalendarCellView v = (CalendarCellView) row.getChildAt(c);
				if (row.getVisibility() == View.VISIBLE && v.getText().toString().equals(day)) {
					return v;
				}
			}
		}
		return null;
	}

	/**
	 * A lesson day is one whose background is a ColorDrawable of title_blue; a cell with no
	 * background counts as unmarked.
	 */
	private static boolean marked(Activity cal, String day) {
		ColorDrawable bg = (ColorDrawable) cell(cal, day).getBackground();
		return bg != null && bg.getColor() == cal.getResources().getColor(R.color.title_blue);
	}

	/**
	 * Tries each number from 1 to 31, skips those with no visible cell, and lists the marked ones
	 * as "2,5,6,12,".
	 */
	private static String markedDays(Activity cal) {
		StringBuilder sb = new StringBuilder();
		for (int d = 1; d <= 31; d++) {
			if (cell(cal, "" + d) != null && marked(cal, "" + d)) {
				sb.append(d).append(',');
			}
		}
		return sb.toString();
	}

	// The month calendar marks the lesson days; the arrows change month and marks.
	@Test
	public void monthCalendarMarksLessonDays() {
		CourseCalendarActivity cal = calendarAt("2026年 12月");
		// The marks come from a request after the month is drawn. Day 30 is December's last lesson
		// day, so once it is marked the whole month is.
		waitFor(() -> marked(cal, "30"));
		assertEquals("1,2,5,8,9,12,15,16,17,19,22,23,26,29,30,", markedDays(cal));
		// The 3rd is before the pinned 16th and has no lesson, so its number is drawn in gray.
		assertEquals(cal.getResources().getColor(R.color.gray), cell(cal, "3").getCurrentTextColor()); // past day
		click(cal, R.id.btn_next_month);
		assertEquals("2027年 1月", text(cal, R.id.calendar_title));
		// The 12th is January's last marked day, so its mark means the new month's lessons have
		// arrived.
		waitFor(() -> marked(cal, "12"));
		assertEquals("2,5,6,12,", markedDays(cal));
		click(cal, R.id.btn_pre_month);
		waitFor(() -> marked(cal, "30"));
		assertEquals("2026年 12月", text(cal, R.id.calendar_title));
	}

	// A day of the calendar lists its lessons; leave from a row returns to that day.
	@Test
	public void dayViewAndLeaveFromIt() {
		CourseCalendarActivity cal = calendarAt("2026年 12月");
		cell(cal, "16").performClick();
		DailyScheduleActivity day = next(cal, DailyScheduleActivity.class);
		assertEquals("12月16日总课表", text(day, R.id.tv_title));
		waitFor(() -> day.parentLayout.getChildCount() == 1);
		View row = day.parentLayout.getChildAt(0);
		assertEquals(MATH, text(row, R.id.shedule_class));
		assertEquals("18:30-20:30", text(row, R.id.shedule_time));
		assertEquals("陈老师   ", text(row, R.id.shedule_teacher));
		assertEquals("刘顾问   ", text(row, R.id.course_consultant));
		assertEquals("A201教室", text(row, R.id.shedule_classroom));
		assertEquals("2026年12月16日", text(row, R.id.shedule_date));
		clickIn(row, R.id.bt_course_state);
		CalendarAFLActivity afl = next(day, CalendarAFLActivity.class);
		// The day screen finishes when it opens the leave form, and the form reopens a new day
		// screen after the commit.
		assertTrue(day.isFinishing());
		type(afl, R.id.ask_et_reason, "家里有事");
		click(afl, R.id.btn_commit);
		DailyScheduleActivity again = next(afl, DailyScheduleActivity.class);
		assertTrue(afl.isFinishing());
		// The reopened day view still shows its single lesson, now with the leave submitted.
		waitFor(() -> again.parentLayout.getChildCount() == 1);
		Button state = (Button) again.parentLayout.getChildAt(0).findViewById(R.id.bt_course_state);
		assertEquals("请假已提交", state.getText().toString());
		assertFalse(state.isEnabled());
	}

	// Attendance of a class.
	@Test
	public void attendanceOfAClass() {
		CourseActivity courses = courses();
		clickIn(card(courses, 0), R.id.course_bt_attence);
		AttenceActivity at = next(courses, AttenceActivity.class);
		assertEquals(MATH + "  考勤", text(at, R.id.tv_account));
		// Four attendance rows come back for the class.
		waitFor(() -> at.parentLayout.getChildCount() == 4);
		assertEquals("2026-12-02 周三=出勤;2026-12-05 周六=出勤;2026-12-09 周三=迟到;2026-12-12 周六=出勤;", rows(at.parentLayout));
	}

	// An empty reply shows each list screen's toast (attendance, homework, evaluations, scores).
	@Test
	public void emptyListsShowTheirToasts() {
		Activity from = login("zhangsan", "123456", false);
		// Class id "9" has no data of any kind, so each list screen opens from the home page and
		// shows its empty-reply toast.
		AttenceActivity.start(from, "9", "x");
		opensWithToast(from, AttenceActivity.class, "未查询到相关考勤信息");
		HomeworkActivity.start(from, "9", "x");
		opensWithToast(from, HomeworkActivity.class, "此用户不属于这个班级！");
		EvaluateActivity.start(from, "9", "x");
		opensWithToast(from, EvaluateActivity.class, "没有获得评价");
		ScoreActivity.start(from, "9", "x");
		opensWithToast(from, ScoreActivity.class, "没有测试成绩");
	}

	private static void opensWithToast(Activity from, Class<? extends Activity> screen, String expected) {
		// Reset before opening, so that toast() can only return this screen's toast.
		ShadowToast.reset();
		next(from, screen);
		waitFor(() -> expected.equals(toast()));
	}

	// Homework list and a homework page.
	@Test
	public void homeworkListAndPage() {
		CourseActivity courses = courses();
		clickIn(card(courses, 0), R.id.course_bt_homework);
		HomeworkActivity hw = next(courses, HomeworkActivity.class);
		assertEquals(MATH + "  作业", text(hw, R.id.tv_title));
		waitFor(() -> hw.listView.getAdapter() != null);
		assertEquals(2, hw.listView.getAdapter().getCount());
		// Position 1 is the second homework entry, the one clicked below.
		assertEquals("12月9日作业：指数函数", ((TextView) hw.listView.getAdapter().getView(1, null, hw.listView)).getText().toString());
		clickRow(hw.listView, 1);
		HomeworkHtmlShow page = next(hw, HomeworkHtmlShow.class);
		assertEquals("12月9日作业：指数函数  作业", text(page, R.id.htmlshow_tv_title));
		// The page screen keeps its WebView in a static field. Its shadow records the HTML handed
		// to loadData, and that record stays null until the body has arrived.
		waitFor(() -> shadowOf(HomeworkHtmlShow.webView).getLastLoadData() != null);
		assertTrue(shadowOf(HomeworkHtmlShow.webView).getLastLoadData().data.contains("完成练习册第三章全部习题。"));
	}

	// Evaluation list and an evaluation page.
	@Test
	public void evaluationListAndPage() {
		CourseActivity courses = courses();
		clickIn(card(courses, 0), R.id.course_bt_evaluate);
		EvaluateActivity ev = next(courses, EvaluateActivity.class);
		assertEquals(MATH + "  评价", text(ev, R.id.tv_title));
		waitFor(() -> ev.listView.getAdapter() != null);
		assertEquals(1, ev.listView.getAdapter().getCount());
		clickRow(ev.listView, 0);
		EvaluateHtmlShow page = next(ev, EvaluateHtmlShow.class);
		// The title is the evaluation's name followed directly by the screen's suffix, with no
		// space between them.
		assertEquals("12月9日课堂评价评价", text(page, R.id.htmlshow_tv_title));
		waitFor(() -> shadowOf(EvaluateHtmlShow.webView).getLastLoadData() != null);
		String html = shadowOf(EvaluateHtmlShow.webView).getLastLoadData().data;
		assertTrue(html.contains("张三：张三课堂表现积极"));
		// The page holds only the logged-in student's part of the evaluation, not another
		// student's line from the same lesson.
		assertFalse(html.contains("李四"));
	}

	// Score list and one exam's subject scores.
	@Test
	public void scoreListAndDetail() {
		CourseActivity courses = courses();
		clickIn(card(courses, 0), R.id.course_bt_score);
		ScoreActivity sc = next(courses, ScoreActivity.class);
		assertEquals(MATH + "  成绩", text(sc, R.id.tv_title));
		waitFor(() -> sc.listView.getAdapter() != null);
		assertEquals("12月5日单元测验", ((TextView) sc.listView.getAdapter().getView(0, null, sc.listView)).getText().toString());
		clickRow(sc.listView, 0);
		ScoreDetailActivity detail = next(sc, ScoreDetailActivity.class);
		assertEquals("12月5日单元测验的成绩", text(detail, R.id.tv_account));
		// Four rows: three section scores and a total, 40 + 25 + 28 = 93.
		waitFor(() -> detail.container.getChildCount() == 4);
		assertEquals("12月5日单元测验", detail.subtitleView.getText().toString());
		assertEquals("选择题=40;填空题=25;解答题=28;总分=93;", rows(detail.container));
	}

	// A consultant row on a card opens the chat with that consultant.
	@Test
	public void consultantRowOpensChat() {
		CourseActivity courses = courses();
		LinearLayout consultants = (LinearLayout) card(courses, 1).findViewById(R.id.ln_parent);
		// The first consultant row on card 1 opens the chat; ChatActivity's static fields receive
		// that consultant's id, name and avatar.
		consultants.getChildAt(0).performClick();
		next(courses, ChatActivity.class);
		assertEquals("3002", ReflectionHelpers.getStaticField(ChatActivity.class, "receiverId"));
		assertEquals("赵顾问", ReflectionHelpers.getStaticField(ChatActivity.class, "receiverName"));
		assertNotNull(ReflectionHelpers.getStaticField(ChatActivity.class, "receiverAvatar"));
	}
}
