package com.galvetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.time.Duration;
import java.util.List;
import java.util.function.Supplier;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Login and account jobs, each driven from the screen where a user starts it. */
public class LoginJobsTest extends AppTest {
	static final String WELCOME = "，欢迎使用启明学员互动系统";

	/** Login's register button, then AccountInit with name and phone: the second step it opens. */
	private static AccountInitTwo activate(String name, String phone) {
		LoginActivity login = open(LoginActivity.class);
		click(login, R.id.register);
		AccountInit init = next(login, AccountInit.class);
		type(init, R.id.username, name);
		type(init, R.id.phone, phone);
		click(init, R.id.next_step);
		return next(init, AccountInitTwo.class);
	}

	/** Login's forgot-account or forgot-password link, then AccountForget: the screen it opens. */
	private static <T extends Activity> T forgot(int link, String title, String name, String phone, Class<T> then) {
		LoginActivity login = open(LoginActivity.class);
		click(login, link);
		AccountForget forget = next(login, AccountForget.class);
		// A throttle kept in a static would refuse a tap made within seconds of an earlier one.
		ReflectionHelpers.setStaticField(AccountForget.class, "lastClickTime", 0L);
		assertEquals(title, text(forget, R.id.tv_title));
		type(forget, R.id.username, name);
		type(forget, R.id.phone, phone);
		click(forget, R.id.button_next);
		return next(forget, then);
	}

	/** Fills a password form: login name (activation only), password, repeat and SMS code. */
	private static void fill(Activity form, String loginName, String pwd, String repeat, String code) {
		if (loginName != null) {
			type(form, R.id.loginname, loginName);
		}
		type(form, R.id.loginpwd, pwd);
		type(form, R.id.repeatpwd, repeat);
		type(form, R.id.et_smscode, code);
	}

	private static void assertNothingStarted(Activity screen) {
		long end = System.currentTimeMillis() + 500;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertNull(shadowOf(screen).peekNextStartedActivity());
	}

	// Log in as a student and with the teacher box; the home page greets the user, and the uid is kept for later requests.
	@Test
	public void logInOpensTheHomePage() {
		FirstPage home = login("zhangsan", "123456", false);
		assertEquals("张三" + WELCOME, text(home, R.id.firstpage_tw_title));
		assertEquals("1001", AppData.userProfile.userId);
		assertTrue(home.findViewById(R.id.bt_firstpage_baoming).isEnabled());

		newProcess();
		FirstPage teacher = login("teacher", "123456", true);
		assertEquals("陈老师" + WELCOME, text(teacher, R.id.firstpage_tw_title));
		assertEquals("2001", AppData.userProfile.userId);
		assertFalse(teacher.findViewById(R.id.bt_firstpage_kecheng).isEnabled());
	}

	// A login with the auto-login box ticked makes every later start of LoginActivity log in by itself.
	@Test
	public void autoLoginOnEveryLaterStart() {
		LoginActivity first = open(LoginActivity.class);
		type(first, R.id.yhm, "lisi");
		type(first, R.id.pwd, "123456");
		click(first, R.id.cb_autoLogIn);
		click(first, R.id.denglu);
		next(first, FirstPage.class);
		for (int start = 2; start <= 3; start++) {
			newProcess();
			LoginActivity again = open(LoginActivity.class);
			assertEquals("", text(again, R.id.yhm));
			FirstPage home = next(again, FirstPage.class);
			assertEquals("李四" + WELCOME, text(home, R.id.firstpage_tw_title));
			assertEquals("1002", AppData.userProfile.userId);
		}
	}

	// Activate an account (name and phone, then login name, password and SMS code) and log in with it.
	@Test
	public void activateAccountThenLogIn() {
		AccountInitTwo two = activate("王五", "13800000003");
		waitFor(() -> text(two, R.id.bt_repeat).equals("59秒后重发"));
		assertFalse(two.resendButton.isEnabled());
		two.countdown = 1; // skip to the end of the 60 seconds
		waitFor(() -> two.resendButton.isEnabled());
		assertEquals("重发短信", text(two, R.id.bt_repeat));
		String firstCode = server.lastSmsCode("13800000003");
		click(two, R.id.bt_repeat);
		waitFor(() -> !firstCode.equals(server.lastSmsCode("13800000003")));

		fill(two, "wangwu", "wu654321", "wu654321", server.lastSmsCode("13800000003"));
		click(two, R.id.confirm);
		next(two, LoginActivity.class);
		assertEquals("提示\r\n设置成功，请登录", toast());
		assertTrue(two.isFinishing());

		FirstPage home = login("wangwu", "wu654321", false);
		assertEquals("王五" + WELCOME, text(home, R.id.firstpage_tw_title));
	}

	// Recover the account name with name, phone and the SMS code; confirm then closes the recovery screens.
	@Test
	public void recoverAccountName() {
		AccountNameGet get = forgot(R.id.main_tv_forgetname, "帐号找回", "张三", "13800000001", AccountNameGet.class);
		waitFor(() -> text(get, R.id.bt_repeat).equals("59秒后重发"));
		type(get, R.id.et_smscode, server.lastSmsCode("13800000001"));
		click(get, R.id.confirm);
		AccountNameShow show = next(get, AccountNameShow.class);
		assertEquals("zhangsan", text(show, R.id.tv_account));

		assertThrows(SecurityException.class, () -> click(show, R.id.confirm));
		assertEquals(1, exits);
		assertTrue(get.isFinishing());
	}

	// Name recovery with a name that holds a space: the recovery finds the account and moves on to the SMS code.
	@Test
	public void recoverAccountNameOfANameWithASpace() throws Exception {
		reseed(NAME_WITH_A_SPACE);
		forgot(R.id.main_tv_forgetname, "帐号找回", "Anna Li", "13800000004", AccountNameGet.class);
	}

	// Reset the password with the SMS code; the new password logs in and the old one no longer does.
	@Test
	public void resetPasswordThenLogInWithTheNewOne() {
		AccountPwdGet get = forgot(R.id.main_tv_forgetpw, "密码找回", "李四", "13800000002", AccountPwdGet.class);
		fill(get, null, "newpass1", "newpass1", server.lastSmsCode("13800000002"));
		click(get, R.id.confirm);
		AccountPwdShow show = next(get, AccountPwdShow.class);
		click(show, R.id.confirm);
		LoginActivity login = next(show, LoginActivity.class);
		type(login, R.id.yhm, "lisi");
		type(login, R.id.pwd, "123456");
		click(login, R.id.denglu);
		waitFor(() -> "错误\r\n密码错误".equals(toast()));

		FirstPage home = login("lisi", "newpass1", false);
		assertEquals("李四" + WELCOME, text(home, R.id.firstpage_tw_title));
	}

	// Book an exam from the home page's enlist button; the list filters by type and then shows it booked.
	@Test
	public void bookAnExam() {
		FirstPage home = login("zhangsan", "123456", false);
		click(home, R.id.bt_firstpage_baoming);
		RegistrationActivity list = next(home, RegistrationActivity.class);
		ListView rows = list.findViewById(R.id.registration_listview);
		waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 4);
		((Spinner) list.findViewById(R.id.registration_spinner)).setSelection(1); // 考试
		waitFor(() -> rows.getAdapter().getCount() == 2);
		View exam = rows.getAdapter().getView(0, null, rows);
		assertEquals("寒假分班考试", ((TextView) exam.findViewById(R.id.baoming_title)).getText().toString());
		assertEquals("考试", ((TextView) exam.findViewById(R.id.register_type)).getText().toString());
		exam.findViewById(R.id.registration_yuyue).performClick();

		RegistrationCommitActivity commit = next(list, RegistrationCommitActivity.class);
		assertEquals("考试时间:2026-12-20", text(commit, R.id.registration_commit_date));
		click(commit, R.id.registration_btn_commit);
		RegistrationActivity after = next(commit, RegistrationActivity.class);
		ListView booked = after.findViewById(R.id.registration_listview);
		waitFor(() -> booked.getAdapter() != null && booked.getAdapter().getCount() == 4); // the new screen shows 全部
		View row = booked.getAdapter().getView(1, null, booked); // 英语水平测试, still open
		assertEquals("预约", ((TextView) row.findViewById(R.id.registration_yuyue)).getText().toString());
		row = booked.getAdapter().getView(0, row, booked); // the booked exam in a recycled row
		assertEquals("已预约", ((TextView) row.findViewById(R.id.registration_yuyue)).getText().toString());
		row.findViewById(R.id.registration_yuyue).performClick();
		assertNull(shadowOf(after).peekNextStartedActivity());
	}

	// My page's personal info row shows the user's own data from getbaseinfo.
	@Test
	public void personalInfoShowsTheUsersData() {
		FirstPage home = login("lisi", "123456", false);
		click(home, R.id.bt_firstpage_myangli);
		MyAngliActivity my = next(home, MyAngliActivity.class);
		click(my, R.id.linearLayout_geren);
		PersonalInfoActivity info = next(my, PersonalInfoActivity.class);
		waitFor(() -> !text(info, R.id.geren_beizhu).isEmpty());
		assertEquals("李四|女|15|13800000002|北京市朝阳区建国路8号|北京市第八中学|高一|英语课代表",
				String.join("|", text(info, R.id.geren_name), text(info, R.id.geren_sex), text(info, R.id.geren_age),
						text(info, R.id.geren_phone), text(info, R.id.geren_address), text(info, R.id.geren_school),
						text(info, R.id.geren_grade), text(info, R.id.geren_beizhu)));
	}

	// Rules of login: empty fields send nothing; an unknown user and a wrong password get their toasts.
	@Test
	public void loginRefusals() {
		String[][] tries = { { "", "123456", "错误\r\n请输入帐号" }, { "zhangsan", " ", "错误\r\n请输入密码" },
				{ "nobody", "123456", "错误\r\n用户名不存在" }, { "zhangsan", "654321", "错误\r\n密码错误" } };
		for (String[] t : tries) {
			LoginActivity login = open(LoginActivity.class);
			type(login, R.id.yhm, t[0]);
			type(login, R.id.pwd, t[1]);
			click(login, R.id.denglu);
			waitFor(() -> t[2].equals(toast()));
			assertNothingStarted(login);
			assertNull(LoginActivity.progressDialog);
		}
		assertNull(AppData.userProfile.userId);
	}

	// A login whose reply finds the network gone shows the error, and a later try enters.
	@Test
	public void loginAgainAfterTheNetworkDropped() {
		LoginActivity login = open(LoginActivity.class);
		waitFor(() -> LoginActivity.advertsLoaded && LoginActivity.newsLoaded);
		type(login, R.id.yhm, "zhangsan");
		type(login, R.id.pwd, "123456");
		login.findViewById(R.id.denglu).performClick();
		ConnectivityManager manager = login.getSystemService(ConnectivityManager.class);
		NetworkInfo online = manager.getActiveNetworkInfo();
		ShadowConnectivityManager network = shadowOf(manager);
		network.setActiveNetworkInfo(null);
		waitFor(() -> "提示\r\n网络错误 !".equals(toast()));
		network.setActiveNetworkInfo(online);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15)); // the login timeout closes the dialog
		login.loginButton.setTag(null); // and the three-second click throttle has passed
		click(login, R.id.denglu);
		next(login, FirstPage.class);
	}

	// The countdown screens stop their timers when they close, and no closed screen stays listed.
	@Test
	public void countdownsStopWhenTheirScreensClose() throws InterruptedException {
		List<ActivityController<?>> screens = List.of(Robolectric.buildActivity(AccountNameGet.class).setup(),
				Robolectric.buildActivity(AccountPwdGet.class).setup(), Robolectric.buildActivity(MyAngliPwdActivity.class).setup());
		click(screens.get(2).get(), R.id.xiugai_btnyanzheng);
		for (ActivityController<?> screen : screens) {
			screen.pause().stop().destroy();
			assertFalse(BaseActivity.activityStack.contains(screen.get()));
			assertFalse(ReflectionHelpers.<List<?>>getField(App.getInstance(), "activities").contains(screen.get()));
		}
		Supplier<String> countdowns = () -> text(screens.get(0).get(), R.id.bt_repeat) + text(screens.get(1).get(), R.id.bt_repeat)
				+ text(screens.get(2).get(), R.id.xiugai_btnyanzheng);
		String before = countdowns.get();
		Thread.sleep(1500);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(before, countdowns.get());
	}

	// A wrong SMS code is refused on activation, name recovery and password reset; the old password still works.
	@Test
	public void wrongSmsCodeIsRefused() {
		AccountInitTwo two = activate("王五", "13800000003");
		fill(two, "wangwu", "wu654321", "wu654321", "000000");
		click(two, R.id.confirm);
		waitFor(() -> "错误\r\n验证码错误!".equals(toast()));
		assertNothingStarted(two);

		AccountNameGet name = forgot(R.id.main_tv_forgetname, "帐号找回", "张三", "13800000001", AccountNameGet.class);
		ShadowToast.reset();
		type(name, R.id.et_smscode, "000000");
		click(name, R.id.confirm);
		waitFor(() -> "错误\r\n验证码错误!".equals(toast()));
		assertNothingStarted(name);

		AccountPwdGet pwd = forgot(R.id.main_tv_forgetpw, "密码找回", "张三", "13800000001", AccountPwdGet.class);
		ShadowToast.reset();
		fill(pwd, null, "newpass1", "newpass1", "000000");
		click(pwd, R.id.confirm);
		waitFor(() -> "错误\r\n验证码错误!".equals(toast()));
		assertNothingStarted(pwd);
		login("zhangsan", "123456", false);
	}

	// A repeat password that differs from the first is refused before anything is sent.
	@Test
	public void mismatchedRepeatPasswordIsRefused() {
		AccountInitTwo two = activate("王五", "13800000003");
		fill(two, "wangwu", "wu654321", "wu123456", server.lastSmsCode("13800000003"));
		click(two, R.id.confirm);
		assertEquals("错误\r\n两次密码输入不一致，新重新输入", toast());
		assertNothingStarted(two);

		AccountPwdGet pwd = forgot(R.id.main_tv_forgetpw, "密码找回", "李四", "13800000002", AccountPwdGet.class);
		ShadowToast.reset();
		fill(pwd, null, "newpass1", "newpass2", server.lastSmsCode("13800000002"));
		click(pwd, R.id.confirm);
		assertEquals("错误\r\n两次密码输入不一致，新重新输入", toast());
		assertNothingStarted(pwd);
		login("lisi", "123456", false);
	}
}
