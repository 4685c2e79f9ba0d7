/*
 * Drives the home page and the notice features after a login as the student account or the teacher
 * account: the buttons and back-to-exit, the advert slideshow, the news cards and list, the
 * badges, the three-tab notice centre, and the notice service's polling and its user check. The
 * @Config swaps in shadows so the real tab code runs, and TabScreens builds each tab's screen so a
 * test can fetch it by tag ("call", "message" or "strongbox"). Tests change or read server state
 * directly with http(), and acked() tells when the server has no notices left to hand out. The
 * service's TimerTask fields are read by reflection and run at once, instead of waiting for their
 * timer.
 */
package com.galvetor;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TabActivity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

import com.galvetor.service.GalveTorService;

/**
 * These shadows apply to every test in this class and replace Robolectric's defaults for the four
 * framework classes.
 */
@Config(shadows = { HomeJobsTest.RealTabHost.class, HomeJobsTest.RealTabSpec.class,
		HomeJobsTest.RealTabActivity.class, HomeJobsTest.TabScreens.class })
public class HomeJobsTest extends AppTest {

	/** Robolectric's TabHost shadow starts no tab screens: let the real TabHost run ... */
	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	// With no methods of its own, this shadow leaves TabSpec's framework code to run.
	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	// Extends ShadowActivity so the activity keeps its usual shadow behaviour while TabActivity's
	// own code runs.
	@Implements(TabActivity.class)
	public static class RealTabActivity extends ShadowActivity {
	}

	/** ... and start each tab's screen as next() starts a screen, kept under its tab tag. */
	@Implements(LocalActivityManager.class)
	public static class TabScreens {
		/**
		 * One screen per tab id, kept for as long as this LocalActivityManager lives.
		 */
		private final Map<String, Activity> screens = new HashMap<>();

		@Implementation
		protected Window startActivity(String id, Intent intent) throws ClassNotFoundException {
			// A repeat start under the same id reuses the screen already built, so a tab shown
			// again keeps its state. That is why the tests can still use the detail screen after
			// moving to the favourites tab.
			if (!screens.containsKey(id)) {
				Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
				screens.put(id, Robolectric.buildActivity(screen, intent).setup().get());
			}
			// The screen's window is returned because the real method returns one.
			return screens.get(id).getWindow();
		}

		@Implementation
		protected Activity getActivity(String id) {
			// Returns null for an id whose tab has never been started.
			return screens.get(id);
		}
	}

	// The home page greets the user, its nine buttons open their screens, teacher mode
	// greys five, and back twice within 2 s exits.
	@Test
	public void homePageGreetsOpensScreensAndExits() {
		FirstPage home = login("zhangsan", "123456", false);
		assertEquals("张三，欢迎使用启明学员互动系统", text(home, R.id.firstpage_tw_title));
		int[] buttons = { R.id.bt_firstpage_kecheng, R.id.bt_firstpage_kebiao, R.id.bt_firstpage_zixun,
				R.id.bt_firstpage_tongzhi, R.id.bt_firstpage_baoming, R.id.bt_firstpage_diaocha,
				R.id.bt_firstpage_myangli, R.id.bt_firstpage_news, R.id.bt_firstpage_consumerecord };
		Class<?>[] screens = { CourseActivity.class, CourseCalendarActivity.class, ConsultActivity.class,
				NoticeTab.class, RegistrationActivity.class, InvestigateActivity.class, MyAngliActivity.class,
				NewsActivity.class, ConsumptionRecordActivity.class };
		for (int i = 0; i < buttons.length; i++) {
			assertTrue(home.findViewById(buttons[i]).isEnabled());
			click(home, buttons[i]);
			// getNextStartedActivity also takes the intent off the queue, so each pass of the loop
			// sees only the screen its own click started.
			assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		}
		// The first back press only shows the press-again toast and does not exit.
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出程序", toast());
		assertEquals(0, exits);
		try {
			// The second press within 2 s calls System.exit, which AppTest's security manager
			// counts and turns into this SecurityException.
			home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			fail("no exit");
		} catch (SecurityException expected) {
			assertEquals(1, exits);
		}

		// A fresh notice service is bound before the second login, as after starting the app
		// again.
		newService();
		FirstPage teacherHome = login("teacher", "123456", true);
		assertEquals("陈老师，欢迎使用启明学员互动系统", text(teacherHome, R.id.firstpage_tw_title));
		for (int i = 0; i < buttons.length; i++) {
			// Indexes 0, 1, 4, 5 and 8 are the course, timetable, registration, survey and
			// consumption-record buttons; only these are disabled for a teacher.
			boolean greyed = i == 0 || i == 1 || i == 4 || i == 5 || i == 8;
			assertEquals(!greyed, teacherHome.findViewById(buttons[i]).isEnabled());
		}
	}

	// The slideshow holds every advert the server sends (four here), moves on after 4 s,
	// and a tap opens that advert's page.
	@Test
	public void advertsSlideAndOpenTheirPage() throws IOException {
		// The seed's adverts plus this one make the four the slideshow must hold.
		reseed("advert|24|春季班预告|904|春季班将于三月开课。\n");

		FirstPage home = login("zhangsan", "123456", false);
		waitFor(() -> home.gallery.getAdapter() != null);
		assertEquals(4, home.gallery.getAdapter().getCount());
		assertEquals(0, home.gallery.getSelectedItemPosition());
		// The slideshow moves on a timer, so the test measures wall-clock time; more than 3000 ms
		// before slide 1 shows that it waited and did not jump at once.
		long shown = System.currentTimeMillis();
		waitFor(() -> home.gallery.getSelectedItemPosition() == 1);
		assertTrue(System.currentTimeMillis() - shown > 3000);

		// Position 3 is the advert added by reseed, which is why its title and text are the ones
		// checked.
		home.gallery.performItemClick(null, 3, 3);
		HtmlShow page = next(home, HtmlShow.class);
		assertEquals("春季班预告", text(page, R.id.htmlshow_tv_title));
		waitFor(() -> shadowOf(HtmlShow.webView).getLastLoadData() != null);
		assertTrue(shadowOf(HtmlShow.webView).getLastLoadData().data.contains("春季班将于三月开课"));
	}

	// The home page shows the news cards with their images; a tap opens the article.
	@Test
	public void homeNewsCardsOpenTheArticle() {
		FirstPage home = login("zhangsan", "123456", false);
		waitFor(() -> cards(home).size() == 3);
		NewsItemView card = cards(home).get(0);
		assertEquals("星辰教育冬令营开始报名", ((TextView) card.findViewById(R.id.tv_title_ad)).getText().toString());
		assertEquals("寒假冬令营火热报名中", ((TextView) card.findViewById(R.id.tv_ad)).getText().toString());
		// A BitmapDrawable holding a bitmap shows that the card's image has been loaded.
		assertNotNull(((BitmapDrawable) ((ImageView) card.findViewById(R.id.bt_ad)).getDrawable()).getBitmap());

		card.findViewById(R.id.ll_news).performClick();
		HtmlShow page = next(home, HtmlShow.class);
		assertEquals("星辰教育冬令营开始报名", text(page, R.id.htmlshow_tv_title));
		waitFor(() -> shadowOf(HtmlShow.webView).getLastLoadData() != null);
		assertTrue(shadowOf(HtmlShow.webView).getLastLoadData().data.contains("冬令营将于2027年1月25日开营"));
	}

	// The news list shows every news item with its thumbnail; a tap opens the article.
	@Test
	public void newsListShowsThumbnailsAndOpensArticle() {
		FirstPage home = login("zhangsan", "123456", false);
		click(home, R.id.bt_firstpage_news);
		NewsActivity news = next(home, NewsActivity.class);
		ListView list = (ListView) news.findViewById(R.id.news_listview);
		// The child count only becomes positive once rows are laid out, which getChildAt(1) needs.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4 && list.getChildCount() > 0);
		View row = list.getChildAt(1);
		assertEquals("期中考试优秀学员表彰", ((TextView) row.findViewById(R.id.news_title)).getText().toString());
		assertEquals("表彰期中考试中表现优异的同学", ((TextView) row.findViewById(R.id.news_summary)).getText().toString());
		ImageView thumb = (ImageView) row.findViewById(R.id.news_imageview);
		// The thumbnail starts as the newsbutton1_2x placeholder; a different source resource
		// shows that the row's image has replaced it.
		waitFor(() -> shadowOf(thumb.getDrawable()).getCreatedFromResId() != R.drawable.newsbutton1_2x);

		shadowOf(list).performItemClick(1);
		HtmlShow page = next(news, HtmlShow.class);
		assertEquals("期中考试优秀学员表彰", text(page, R.id.htmlshow_tv_title));
		waitFor(() -> shadowOf(HtmlShow.webView).getLastLoadData() != null);
		assertTrue(shadowOf(HtmlShow.webView).getLastLoadData().data.contains("二十名同学获得优秀学员称号"));
	}

	// The notice, survey and enlist badges show their counts and drop when the user comes
	// back to the home page after reading a notice, filling in a survey and booking an item.
	@Test
	public void badgesFollowTheData() throws IOException {
		FirstPage home = login("zhangsan", "123456", false);
		waitFor(() -> badge(home.noticeBadge).equals("3") && badge(home.surveyBadge).equals("2")
				&& badge(home.enlistBadge).equals("4"));

		// Waits until the server has no notices left for the user, so the home page has taken all
		// three before the notice centre opens.
		waitFor(HomeJobsTest::acked);
		click(home, R.id.bt_firstpage_tongzhi);
		// The notice tab is built straight from the started intent, since the click has already
		// queued it.
		ActivityController<NoticeTab> tab = Robolectric.buildActivity(NoticeTab.class, shadowOf(home).getNextStartedActivity()).setup();
		NoticeDetailActivity detail = (NoticeDetailActivity) tab.get().getLocalActivityManager().getActivity("call");
		shadowOf(detail.listView).performItemClick(0);
		// Opening notice 0 marked it read; destroying the tab, as when the user returns home,
		// drops the badge from 3 to 2.
		tab.destroy();
		assertEquals("2", badge(home.noticeBadge));

		// The survey and the booking are done straight on the server, and the badges only change
		// once the user has visited those screens: survey 2 to 1, enlist 4 to 3.
		http("submitsurvey", "uId=1001&surveyId=42&answers=[]");
		http("booking", "uId=1001&bookId=31");
		click(home, R.id.bt_firstpage_diaocha);
		// Each screen is opened and destroyed at once, which stands for a visit and a return to
		// the home page.
		Robolectric.buildActivity(InvestigateActivity.class, shadowOf(home).getNextStartedActivity()).setup().destroy();
		click(home, R.id.bt_firstpage_baoming);
		Robolectric.buildActivity(RegistrationActivity.class, shadowOf(home).getNextStartedActivity()).setup().destroy();
		waitFor(() -> badge(home.surveyBadge).equals("1") && badge(home.enlistBadge).equals("3"));
	}

	// Tab one lists, filters, opens (marking read) and deletes notices, the favourite box
	// fills tab two, and tab three finds notices by a word.
	@Test
	public void noticeCentreListsFavouritesDeletesAndSearches() throws IOException {
		// With another app on top, the service only posts a notification, so tab one must load the
		// notices itself.
		inBackground(); // the service only notifies, so tab one fetches the notices itself
		FirstPage home = login("zhangsan", "123456", false);
		click(home, R.id.bt_firstpage_tongzhi);
		NoticeTab tab = next(home, NoticeTab.class);
		NoticeDetailActivity detail = (NoticeDetailActivity) tab.getLocalActivityManager().getActivity("call");
		waitFor(() -> detail.listView.getAdapter().getCount() == 3);
		waitFor(HomeJobsTest::acked);
		assertEquals("放假通知", row(detail.listView, 0, R.id.list_item_name));

		shadowOf(detail.listView).performItemClick(1);
		TextShow shown = next(detail, TextShow.class);
		assertEquals("课程调整", text(shown, R.id.textshow_tv_title));
		assertEquals("高一数学提高班12月19日的课程改在A203教室。", text(shown, R.id.textshow_tv_discontent));
		// Opening the second notice leaves 2 of the 3 unread.
		assertEquals(2, LoginActivity.accountManager.getUnreadCount("zhangsan"));
		click(shown, R.id.textshow_cb_favorite);
		assertEquals("提示\r\n收藏成功", toast());

		click(tab, R.id.main_radio_two);
		NoticeFavoriteActivity favorites = (NoticeFavoriteActivity) tab.getLocalActivityManager().getActivity("message");
		assertEquals(1, favorites.listView.getAdapter().getCount());
		shadowOf(favorites.listView).performItemClick(0);
		TextShow again = next(favorites, TextShow.class);
		click(again, R.id.textshow_cb_favorite);
		assertEquals("提示\r\n取消收藏成功", toast());
		// Taking the notice out of favourites from tab two empties that list at once.
		assertEquals(0, favorites.listView.getAdapter().getCount());

		click(tab, R.id.main_radio_one);
		// A long press on row 0 followed by the dialog's confirm button deletes the holiday
		// notice, leaving two with the course-change notice first.
		detail.listView.getOnItemLongClickListener().onItemLongClick(detail.listView, null, 0, 0);
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, detail.listView.getAdapter().getCount());
		assertEquals("课程调整", row(detail.listView, 0, R.id.list_item_name));

		click(tab, R.id.main_radio_three);
		NoticeSearchActivity search = (NoticeSearchActivity) tab.getLocalActivityManager().getActivity("strongbox");
		type(search, R.id.notice_search_input, "学费");
		click(search, R.id.notice_search_button);
		NoticeSearchResultActivity results = next(search, NoticeSearchResultActivity.class);
		// Only one notice contains the searched word.
		assertEquals(1, results.listView.getAdapter().getCount());
		assertEquals("缴费提醒", row(results.listView, 0, R.id.list_item_name));
	}

	// The notice service polls; with the app behind it posts a notification that opens the
	// notice centre; in front the home page stores, acknowledges and counts the new notices; with
	// no user id its check closes the app.
	@Test
	public void noticeServiceNotifiesOrUpdatesHomeAndClosesWithoutUser() throws Exception {
		inBackground();
		FirstPage home = login("zhangsan", "123456", false);
		NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
		waitFor(() -> shadowOf(manager).getAllNotifications().size() == 1);
		Notification notification = shadowOf(manager).getAllNotifications().get(0);
		assertEquals(NoticeTab.class.getName(),
				shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
		// While the app is behind, the poll only notifies: nothing is stored and the badge stays
		// hidden.
		assertEquals(0, LoginActivity.accountManager.getNotices("zhangsan").size());
		assertFalse(home.noticeBadge.isShown());

		inFront();
		// Runs the service's poll task directly. With the app in front, the home page stores and
		// counts the three notices.
		task("noticeTask").run();
		waitFor(() -> badge(home.noticeBadge).equals("3"));
		assertEquals(3, LoginActivity.accountManager.getNotices("zhangsan").size());
		waitFor(HomeJobsTest::acked);

		// With a user id set, the check task does nothing, so exits stays 0.
		task("checkTask").run();
		assertEquals(0, exits);
		// Clearing the user id makes the next check call System.exit.
		AppData.userProfile.userId = null;
		try {
			task("checkTask").run();
			fail("no exit");
		} catch (SecurityException expected) {
			assertEquals(1, exits);
		}
	}

	// The type filter lists only that type, 全部 lists all, and it holds while a notice of
	// the filtered list is opened, favourited and deleted.
	@Test
	public void typeFilterListsOneTypeAndHolds() {
		FirstPage home = login("zhangsan", "123456", false);
		waitFor(() -> badge(home.noticeBadge).equals("3") && acked());
		click(home, R.id.bt_firstpage_tongzhi);
		NoticeTab tab = next(home, NoticeTab.class);
		NoticeDetailActivity detail = (NoticeDetailActivity) tab.getLocalActivityManager().getActivity("call");
		Spinner spinner = (Spinner) detail.findViewById(R.id.notice_detail_spinner);
		// Indexed by notice type; index 0 is unused because spinner position 0 means all types.
		String[] titles = { null, "放假通知", "课程调整", "缴费提醒" };
		for (int type = 1; type <= 4; type++) {
			// The spinner position equals the notice type. Types 1 to 3 hold one notice each, and
			// type 4 holds none.
			spinner.getOnItemSelectedListener().onItemSelected(spinner, null, type, type);
			assertEquals(type == 4 ? 0 : 1, detail.listView.getAdapter().getCount());
			if (type < 4) {
				assertEquals(titles[type], row(detail.listView, 0, R.id.list_item_name));
			}
		}
		spinner.getOnItemSelectedListener().onItemSelected(spinner, null, 0, 0);
		assertEquals(3, detail.listView.getAdapter().getCount());

		spinner.getOnItemSelectedListener().onItemSelected(spinner, null, 2, 2);
		shadowOf(detail.listView).performItemClick(0);
		// Favouriting a notice while type 2 is selected keeps the list filtered to its one row.
		click(next(detail, TextShow.class), R.id.textshow_cb_favorite);
		assertEquals(1, detail.listView.getAdapter().getCount());
		detail.listView.getOnItemLongClickListener().onItemLongClick(detail.listView, null, 0, 0);
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, detail.listView.getAdapter().getCount());
		// After the delete the user keeps two notices, and none of them is of type 2.
		assertEquals(2, LoginActivity.accountManager.getNotices("zhangsan").size());
		assertEquals(0, LoginActivity.accountManager.getNoticesByType("zhangsan", 2).size());
	}

	// The notice badge counts only this user's unread notices and hides at 0 and from 99 on.
	@Test
	public void unreadCountCountsOwnUnreadAndHidesOutOfRange() {
		FirstPage home = login("zhangsan", "123456", false);
		waitFor(() -> badge(home.noticeBadge).equals("3"));
		// A notice belonging to another user, and one of this user's already read, both leave the
		// count at 3.
		LoginActivity.accountManager.saveNotice(notice("lisi", 0));
		LoginActivity.accountManager.saveNotice(notice("zhangsan", 1));
		home.refreshNoticeCount();
		assertEquals("3", badge(home.noticeBadge));
		for (Object item : LoginActivity.accountManager.getNotices("zhangsan")) {
			// Marks every notice of the user as read, so the count is 0 and the badge hides.
			LoginActivity.accountManager.setRead(1, ((NoticeItem) item).id);
		}
		home.refreshNoticeCount();
		assertFalse(home.noticeBadge.isShown());
		// Ninety-nine new unread notices give a count of 99, which hides the badge as well.
		for (int i = 0; i < 99; i++) {
			LoginActivity.accountManager.saveNotice(notice("zhangsan", 0));
		}
		home.refreshNoticeCount();
		assertFalse(home.noticeBadge.isShown());
	}

	// Searching with an empty word, or a word no notice holds, only shows a toast.
	@Test
	public void searchWithEmptyWordOrNoHitShowsToast() {
		FirstPage home = login("zhangsan", "123456", false);
		waitFor(() -> badge(home.noticeBadge).equals("3") && acked());
		click(home, R.id.bt_firstpage_tongzhi);
		NoticeTab tab = next(home, NoticeTab.class);
		click(tab, R.id.main_radio_three);
		NoticeSearchActivity search = (NoticeSearchActivity) tab.getLocalActivityManager().getActivity("strongbox");
		// A word made only of spaces counts as empty.
		type(search, R.id.notice_search_input, "  ");
		click(search, R.id.notice_search_button);
		assertEquals("错误\r\n请输入搜索内容", toast());
		type(search, R.id.notice_search_input, "足球");
		click(search, R.id.notice_search_button);
		assertEquals("提示\r\n搜索结果为空", toast());
		// Neither the empty search nor the one with no match opens a results screen.
		assertEquals(null, shadowOf(search).getNextStartedActivity());
	}


	private static void inBackground() {
		// A component from another package at the top of the task stands for the app being behind
		// another app.
		setTop(new ComponentName("com.example.other", "com.example.other.Main"));
	}

	private static void inFront() {
		// Puts back the top activity that AppTest sets before each test.
		setTop(new ComponentName(RuntimeEnvironment.getApplication(), FirstPage.class));
	}

	private TimerTask task(String name) {
		// Reads the named TimerTask field of the running notice service, so a test can run the
		// task at once.
		return ReflectionHelpers.getField(service.get(), name);
	}

	private static String badge(BadgeView badge) {
		// Returns "" while the badge is hidden, so a comparison such as equals("3") fails until
		// the badge is shown.
		return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
	}

	private static String row(ListView list, int position, int id) {
		// Builds a fresh row from the adapter with no convertView, so the text read is the
		// adapter's current data.
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	// Builds a type-1 notice for the given owner with a fixed send time; read is 0 for unread and
	// 1 for read, as the count test uses it.
	private static NoticeItem notice(String owner, int read) {
		NoticeItem item = new NoticeItem(new AppData());
		item.loginName = owner;
		item.noticeType = 1;
		item.title = "t";
		item.msg = "m";
		item.sendTime = "2026-12-16 08:00:00";
		item.read = read;
		return item;
	}

	/** Asks the stand-in directly (GET, or POST when a body is given). */
	private static String http(String call, String post) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(
					ApiClient.serverBaseUrl + "/api/v2/appaccount/" + call).openConnection();
			if (post != null) {
				// setDoOutput makes HttpURLConnection send the request as a POST with the given
				// body.
				connection.setDoOutput(true);
				connection.getOutputStream().write(post.getBytes(UTF_8));
			}
			return new String(connection.getInputStream().readAllBytes(), UTF_8);
		} catch (IOException e) {
			// Any I/O failure becomes an AssertionError, so the test fails and keeps the cause.
			throw new AssertionError(e);
		}
	}

	/** The news cards on the home page, in the order shown. */
	private static List<NewsItemView> cards(FirstPage home) {
		ViewGroup parent = (ViewGroup) home.findViewById(R.id.ln_parent);
		List<NewsItemView> cards = new ArrayList<>();
		for (int i = 0; i < parent.getChildCount(); i++) {
			// Only NewsItemView children count, since ln_parent can hold other views too.
			if (parent.getChildAt(i) instanceof NewsItemView) {
				cards.add((NewsItemView) parent.getChildAt(i));
			}
		}
		return cards;
	}

	private static boolean acked() {
		// True once the server's notice reply for user 1001 has an empty Content array, that is,
		// once the earlier notices have been taken and none is left to hand out.
		return http("getNotices?uID=1001", null).contains("\"Content\":[]");
	}
}
