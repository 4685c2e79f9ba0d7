package com.galvetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import com.galvetor.chat.ChatActivity;

/** My page, consulting and chat, surveys, customer files, consumption records. */
public class MineJobsTest extends AppTest {

	/** Logs in and waits for the base info (avatar, phone) that the home page requests. */
	private static FirstPage home(String account, boolean teacher) {
		FirstPage home = login(account, "123456", teacher);
		waitFor(() -> AppData.baseInfo.phone != null);
		return home;
	}

	/** Taps a home page button until its screen starts: each such screen ignores a second launch within 1.5 s. */
	private static <T extends Activity> T tap(FirstPage home, int button, Class<T> screen) {
		waitFor(() -> {
			click(home, button);
			return shadowOf(home).peekNextStartedActivity() != null;
		});
		return next(home, screen);
	}

	private static MyAngliActivity myPage(String account, boolean teacher) {
		return tap(home(account, teacher), R.id.bt_firstpage_myangli, MyAngliActivity.class);
	}

	private String get(String call) throws Exception {
		return new String(bytes(call), StandardCharsets.UTF_8);
	}

	private byte[] bytes(String call) throws Exception {
		try (InputStream in = new URL(ApiClient.serverBaseUrl + "/api/v2/appaccount/" + call).openStream()) {
			return in.readAllBytes();
		}
	}

	private static Bitmap shown(View image) {
		return ((BitmapDrawable) ((ImageView) image).getDrawable()).getBitmap();
	}

	/** Texts of the rows a view group shows, each row's TextViews joined by "|". */
	private static List<String> rows(ViewGroup list) {
		List<String> out = new ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++) {
			String row = texts(list.getChildAt(i));
			if (!row.isEmpty()) {
				out.add(row);
			}
		}
		return out;
	}

	private static List<String> rows(ListView list) {
		List<String> out = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			out.add(texts(list.getAdapter().getView(i, null, list)));
		}
		return out;
	}

	private static String texts(View view) {
		if (view instanceof TextView) {
			return ((TextView) view).getText().toString();
		}
		StringBuilder sb = new StringBuilder();
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				String t = texts(((ViewGroup) view).getChildAt(i));
				if (!t.isEmpty()) {
					sb.append(sb.length() > 0 ? "|" : "").append(t);
				}
			}
		}
		return sb.toString();
	}

	// My page shows name and avatar; its rows open their screens; exit returns to login.
	@Test
	public void myPageShowsUserAndOpensItsRows() {
		MyAngliActivity page = myPage("zhangsan", false);
		assertEquals("张三", text(page, R.id.myangli_name));
		assertSame(AppData.baseInfo.avatar, shown(page.findViewById(R.id.myangli_pic)));
		click(page, R.id.linearLayout_geren);
		next(page, PersonalInfoActivity.class);
		click(page, R.id.linearLayout_xiugai);
		next(page, MyAngliPwdActivity.class);
		click(page, R.id.linearLayout_yijian);
		next(page, MyAngliAdviceActivity.class);
		click(page, R.id.linearLayout_banben);
		next(page, MyAngliVersionActivity.class);
		click(page, R.id.myangli_exit);
		next(page, LoginActivity.class);
		assertTrue(page.isFinishing());
	}

	// Without a loaded avatar each layout shows its own default image.
	@Test
	public void myPageDefaultAvatarPerLayout() {
		FirstPage.restricted = false;
		ImageView pic = open(MyAngliActivity.class).findViewById(R.id.myangli_pic);
		assertEquals(R.drawable.login_user_2x, shadowOf(pic.getDrawable()).getCreatedFromResId());
		FirstPage.restricted = true;
		pic = open(MyAngliActivity.class).findViewById(R.id.myangli_pic);
		assertEquals(R.drawable.men_2x, shadowOf(pic.getDrawable()).getCreatedFromResId());
		FirstPage.restricted = false;
	}

	// Tapping the avatar, picking a picture and cropping it shows and uploads the new avatar.
	@Test
	public void changeAvatarShowsAndUploadsIt() throws Exception {
		MyAngliActivity page = myPage("zhangsan", false);
		page.appDataDir = page.getApplicationInfo().dataDir;
		click(page, R.id.myangli_pic);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("设置头像", shadowOf(dialog).getTitle());
		shadowOf(dialog).clickOnItem(0);
		ShadowActivity screen = shadowOf(page);
		Intent pick = screen.peekNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		screen.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/7")));
		Intent crop = screen.getNextStartedActivityForResult().intent;
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		Bitmap photo = Bitmap.createBitmap(99, 99, Bitmap.Config.ARGB_8888);
		screen.receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", photo));
		assertSame(photo, shown(page.findViewById(R.id.myangli_pic)));
		byte[] saved = Files.readAllBytes(new File(page.appDataDir, MyAngliActivity.imageFileName + ".jpg").toPath());
		String icon = AppData.baseInfo.iconId;
		waitFor(() -> {
			try {
				return Arrays.equals(saved, bytes("GetImage?imgId=" + icon));
			} catch (Exception e) {
				return false;
			}
		});
	}

	// Feedback is sent and the screen closes with its toast; empty text only toasts.
	@Test
	public void feedbackSendsAndCloses() {
		MyAngliActivity page = myPage("zhangsan", false);
		click(page, R.id.linearLayout_yijian);
		MyAngliAdviceActivity advice = next(page, MyAngliAdviceActivity.class);
		type(advice, R.id.advice_content, "   ");
		click(advice, R.id.advice_submit);
		assertEquals("提示\r\n请输入您的意见", toast());
		assertFalse(advice.isFinishing());
		type(advice, R.id.advice_content, "希望增加周末班");
		click(advice, R.id.advice_submit);
		waitFor(advice::isFinishing);
		assertEquals("意见反馈成功!\r\n感谢您对星辰的支持！", toast());
	}

	// SMS code to the user's own phone with countdown, UpdatePwd, AccountPwdShow, then login with the new password.
	@Test
	public void changePasswordThenLogInWithIt() {
		MyAngliActivity page = myPage("zhangsan", false);
		click(page, R.id.linearLayout_xiugai);
		MyAngliPwdActivity pwd = next(page, MyAngliPwdActivity.class);
		click(pwd, R.id.xiugai_btnyanzheng);
		assertFalse(pwd.findViewById(R.id.xiugai_btnyanzheng).isEnabled());
		waitFor(() -> text(pwd, R.id.xiugai_btnyanzheng).equals("59秒后重发"));
		waitFor(() -> server.lastSmsCode("13800000001") != null);
		pwd.countdownSeconds = 1; // skip to the end of the 60 seconds; the SMS did not arrive, so the user asks again
		waitFor(() -> pwd.findViewById(R.id.xiugai_btnyanzheng).isEnabled());
		String firstCode = server.lastSmsCode("13800000001");
		click(pwd, R.id.xiugai_btnyanzheng);
		waitFor(() -> !firstCode.equals(server.lastSmsCode("13800000001")));
		type(pwd, R.id.xiugai_oldpwd, "123456");
		type(pwd, R.id.xiugai_newpwd, "654321");
		type(pwd, R.id.xiugai_repwd, "654321");
		type(pwd, R.id.xiugai_yanzhengma, server.lastSmsCode("13800000001"));
		click(pwd, R.id.xiugai_queren);
		AccountPwdShow done = next(pwd, AccountPwdShow.class);
		click(done, R.id.confirm);
		LoginActivity again = next(done, LoginActivity.class);
		type(again, R.id.yhm, "zhangsan");
		type(again, R.id.pwd, "654321");
		click(again, R.id.denglu);
		waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
		assertEquals(FirstPage.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
	}

	// The field checks run in order, each with its toast, before anything is sent; a wrong code is the server's.
	@Test
	public void passwordFieldChecks() {
		MyAngliActivity page = myPage("zhangsan", false);
		click(page, R.id.linearLayout_xiugai);
		MyAngliPwdActivity pwd = next(page, MyAngliPwdActivity.class);
		String[][] cases = {
				{ "123456", "", "", "", "错误\r\n请输入新密码" },
				{ "123456", "654321", "", "", "错误\r\n请输入新密码" },
				{ "123456", "654321", "654321", "", "错误\r\n请输入验证码" },
				{ "123456", "654321", "654320", "111111", "错误\r\n两次密码输入不一致，新重新输入" },
				{ "000000", "654321", "654321", "111111", "错误\r\n原密码输入有错，新重新输入" } };
		for (String[] c : cases) {
			type(pwd, R.id.xiugai_oldpwd, c[0]);
			type(pwd, R.id.xiugai_newpwd, c[1]);
			type(pwd, R.id.xiugai_repwd, c[2]);
			type(pwd, R.id.xiugai_yanzhengma, c[3]);
			click(pwd, R.id.xiugai_queren);
			assertEquals(c[4], toast());
		}
		click(pwd, R.id.xiugai_btnyanzheng);
		waitFor(() -> server.lastSmsCode("13800000001") != null);
		type(pwd, R.id.xiugai_oldpwd, "123456");
		type(pwd, R.id.xiugai_yanzhengma, server.lastSmsCode("13800000001").equals("999999") ? "888888" : "999999");
		type(pwd, R.id.xiugai_repwd, "654321");
		click(pwd, R.id.xiugai_queren);
		waitFor(() -> "错误\r\n验证码错误!".equals(toast()));
		assertNull(shadowOf(pwd).peekNextStartedActivity());
	}

	// The version screen shows the server's version and stores it.
	@Test
	public void versionShownAndStored() {
		MyAngliActivity page = myPage("zhangsan", false);
		click(page, R.id.linearLayout_banben);
		MyAngliVersionActivity version = next(page, MyAngliVersionActivity.class);
		waitFor(() -> text(version, R.id.version_text).equals("V2.3.1"));
		android.database.Cursor cur = LoginActivity.accountManager.getDatabase().rawQuery("SELECT versionNumber FROM DBVERSION", null);
		assertTrue(cur.moveToLast());
		assertEquals("2.3.1", cur.getString(0));
		cur.close();
	}

	/** Opens the consult list from the home page's consult button and chats with the contact in that row. */
	private static ChatActivity chatFromList(FirstPage home, int row) {
		ConsultActivity consult = tap(home, R.id.bt_firstpage_zixun, ConsultActivity.class);
		waitFor(() -> AppData.cachedList != null && !AppData.cachedList.isEmpty());
		click(consult, R.id.button_consult);
		assertTrue(consult.isFinishing());
		ConsultListActivity list = next(consult, ConsultListActivity.class);
		ListView contacts = list.findViewById(R.id.listview_parent);
		assertEquals(List.of("刘顾问[课程顾问]", "赵顾问[课程顾问]"), rows(contacts));
		contacts.performItemClick(null, row, row);
		return next(list, ChatActivity.class);
	}

	// The consult page lists contacts with a stored conversation; a tap opens the chat, a long press deletes it.
	@Test
	public void consultRowsOpenChatAndDelete() {
		FirstPage home = home("zhangsan", false);
		AppData.cachedList = null;
		ChatActivity chat = chatFromList(home, 1);
		assertEquals("和赵顾问对话", text(chat, R.id.tv_title));
		waitFor(() -> chat.findViewById(R.id.lvMessages) != null && ((ListView) chat.findViewById(R.id.lvMessages)).getAdapter().getCount() == 1);
		chat.finish();
		ConsultActivity consult = open(ConsultActivity.class);
		LinearLayout list = consult.findViewById(R.id.ln_parent);
		waitFor(() -> list.getChildCount() == 2);
		assertEquals(List.of("赵顾问|课程顾问|2026-12-15|英语阅读班下周有一次..."), rows(list));
		((ViewGroup) list.getChildAt(1)).getChildAt(0).performClick();
		assertEquals("和赵顾问对话", text(next(consult, ChatActivity.class), R.id.tv_title));
		assertTrue(consult.isFinishing());
		ConsultActivity again = open(ConsultActivity.class);
		LinearLayout list2 = again.findViewById(R.id.ln_parent);
		waitFor(() -> list2.getChildCount() == 2);
		((ViewGroup) list2.getChildAt(1)).getChildAt(0).performLongClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否删除咨询记录", shadowOf(dialog).getTitle());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> rows(list2).isEmpty());
	}

	private static List<String> messages(ChatActivity chat) {
		return rows((ListView) chat.findViewById(R.id.lvMessages));
	}

	// The chat shows received messages, acknowledges them, sends typed ones, and keeps both.
	@Test
	public void chatReceivesSendsAndKeeps() throws Exception {
		FirstPage home = home("zhangsan", false);
		ChatActivity chat = chatFromList(home, 0);
		waitFor(() -> messages(chat).size() == 1);
		assertEquals("12月15日 19时00分|张三同学，本周六的数学课记得带上练习册。", messages(chat).get(0));
		waitFor(() -> {
			try {
				return get("GetContactMsg?uid=1001&referee=3001").contains("\"Content\":[]");
			} catch (Exception e) {
				return false;
			}
		});
		click(chat, R.id.enter);
		assertEquals("发送内容不能为空 !", toast());
		type(chat, R.id.edt, "收到，谢谢！");
		click(chat, R.id.enter);
		assertEquals("", text(chat, R.id.edt));
		waitFor(() -> messages(chat).size() == 2);
		assertTrue(messages(chat).get(1).endsWith("收到，谢谢！"));
		assertTrue(get("GetContactMsg?uid=3001&referee=1001").contains("收到，谢谢！"));
		chat.finish();
		ChatActivity reopened = open(ChatActivity.class);
		assertEquals(messages(chat), messages(reopened));
	}

	// Messages received while a send is on its way leave the sent text as typed; a batch without send times is skipped.
	@Test
	public void chatSendAmidReceivedMessages() {
		FirstPage home = home("zhangsan", false);
		ChatActivity chat = chatFromList(home, 0);
		waitFor(() -> messages(chat).size() == 1);
		Handler handler = ReflectionHelpers.getField(chat, "messageHandler");
		String batch = "{\"Message\":{\"Code\":\"1\"},\"Content\":[{\"MsgId\":\"9\",\"SendTime\":\"%s\",\"Msg\":\"好的\"}]}";
		handler.handleMessage(handler.obtainMessage(2, String.format(batch, "")));
		assertEquals(1, messages(chat).size());
		type(chat, R.id.edt, "收到，谢谢！");
		chat.findViewById(R.id.enter).performClick();
		handler.handleMessage(handler.obtainMessage(2, String.format(batch, "2026-12-16 10:00:00")));
		waitFor(() -> messages(chat).size() == 3);
		assertTrue(messages(chat).get(1).endsWith("好的"));
		assertTrue(messages(chat).get(2).endsWith("收到，谢谢！"));
		assertEquals(messages(chat), messages(open(ChatActivity.class)));
	}

	// A time header shows only when a minute has passed since the last stored message.
	@Test
	public void chatTimeHeaders() {
		FirstPage home = home("zhangsan", false);
		ChatActivity chat = chatFromList(home, 0);
		waitFor(() -> messages(chat).size() == 1);
		ListView list = chat.findViewById(R.id.lvMessages);
		assertNotNull(list.getAdapter().getView(0, null, list).findViewById(R.id.Time));
		assertFalse(LoginActivity.accountManager.isOneMinutePassed("2026-12-15 19:00:59"));
		assertTrue(LoginActivity.accountManager.isOneMinutePassed("2026-12-15 19:01:00"));
	}

	// A teacher finds a user's file by name and opens the user's details, each match its own; no match toasts.
	@Test
	public void customerFileSearchAndDetails() {
		MyAngliActivity page = myPage("teacher", true);
		assertEquals("陈老师", text(page, R.id.myangli_name));
		click(page, R.id.linearLayout_file);
		CustomFileActivity files = next(page, CustomFileActivity.class);
		type(files, R.id.editText_file, "无此人");
		click(files, R.id.custom_search);
		waitFor(() -> "该用户不存在".equals(toast()));
		type(files, R.id.editText_file, "李四");
		click(files, R.id.custom_search);
		CustomFileInfoActivity info = next(files, CustomFileInfoActivity.class);
		assertEquals("李四", text(info, R.id.custominfo_name));
		assertEquals("13800000002", text(info, R.id.custominfo_phone));
		waitFor(() -> "1002".equals(CustomFileInfoActivity.userId));
		click(info, R.id.custominfo_btn_info);
		CustomMoreInfoActivity more = next(info, CustomMoreInfoActivity.class);
		waitFor(() -> text(more, R.id.geren_name).equals("李四"));
		assertEquals("女|高一|15|北京市第八中学|英语课代表", String.join("|", text(more, R.id.geren_sex), text(more, R.id.geren_grade),
				text(more, R.id.geren_age), text(more, R.id.geren_school), text(more, R.id.geren_beizhu)));

		// Several matches open a screen each, and each screen's details are its own user's.
		type(files, R.id.editText_file, "顾问");
		click(files, R.id.custom_search);
		CustomFileInfoActivity first = next(files, CustomFileInfoActivity.class);
		CustomFileInfoActivity second = next(files, CustomFileInfoActivity.class);
		for (CustomFileInfoActivity match : List.of(first, second)) {
			click(match, R.id.custominfo_btn_info);
			CustomMoreInfoActivity details = next(match, CustomMoreInfoActivity.class);
			waitFor(() -> !text(details, R.id.geren_phone).isEmpty());
			assertEquals(text(match, R.id.custominfo_phone), text(details, R.id.geren_phone));
		}
	}

	// The file search with a name that holds a space: the search and the file screen both find the user.
	@Test
	public void customerFileSearchByANameWithASpace() throws Exception {
		reseed(NAME_WITH_A_SPACE);
		MyAngliActivity page = myPage("teacher", true);
		click(page, R.id.linearLayout_file);
		CustomFileActivity files = next(page, CustomFileActivity.class);
		type(files, R.id.editText_file, "Anna Li");
		click(files, R.id.custom_search);
		next(files, CustomFileInfoActivity.class);
		waitFor(() -> "1004".equals(CustomFileInfoActivity.userId));
	}

	// The consumption screen shows the records tab, and the second tab the account balance.
	@Test
	public void consumptionRecordsAndBalance() {
		FirstPage home = home("zhangsan", false);
		ConsumptionRecordActivity records = tap(home, R.id.bt_firstpage_consumerecord, ConsumptionRecordActivity.class);
		ViewGroup tab = records.findViewById(R.id.consumptiom_ll);
		waitFor(() -> texts(tab).split("\\|").length == 6);
		assertEquals("2026-11-28 高一数学提高班学费|2400.00|2026-12-01 高一英语阅读班学费|1600.00|2026-12-10 教材费|120.00", texts(tab));
		click(records, R.id.consumption_radio_two);
		assertEquals(records.getString(R.string.count), text(records, R.id.tv_title));
		waitFor(() -> texts(tab).startsWith("账户余额|880.00"));
		assertEquals("账户余额|880.00|2026-12-01 银行转账|+2000.00|2026-11-20 支付宝|+3000.00", texts(tab));
	}

	private static ListView surveys(InvestigateActivity list, String firstRow) {
		ListView view = list.findViewById(R.id.diaocha_listview);
		waitFor(() -> view.getAdapter() != null && view.getAdapter().getCount() == 2 && rows(view).get(0).equals(firstRow));
		return view;
	}

	private static ViewGroup questions(InvestigateItemActivity survey) {
		ViewGroup form = survey.findViewById(R.id.ln_parent);
		waitFor(() -> survey.findViewById(R.id.investigate_submit) != null);
		return form;
	}

	// The survey list shows the user's surveys; one is filled in, submitted, then shown filled in and read-only.
	@Test
	public void surveyFillInSubmitAndView() {
		FirstPage home = home("zhangsan", false);
		InvestigateActivity list = tap(home, R.id.bt_firstpage_diaocha, InvestigateActivity.class);
		ListView view = surveys(list, "课程满意度调查|调查日期:2026-12-1 - 2026-12-31|未填写|进行中");
		assertEquals("寒假安排调查|调查日期:2026-12-10 - 2027-1-10|未填写|进行中", rows(view).get(1));
		view.performItemClick(null, 0, 0);
		InvestigateItemActivity survey = next(list, InvestigateItemActivity.class);
		ViewGroup form = questions(survey);
		assertTrue(texts(form).startsWith("你对本学期的课程满意吗？|单选|非常满意"));
		((CompoundButton) form.findViewById(3)).setChecked(true);
		((EditText) form.findViewById(303)).setText("作业太多");
		((CompoundButton) form.findViewById(4)).setChecked(true);
		((CompoundButton) form.findViewById(7)).setChecked(true);
		((EditText) form.findViewById(307)).setText("化学");
		((EditText) form.findViewById(8)).setText("希望多讲例题");
		click(survey, R.id.investigate_submit);
		waitFor(survey::isFinishing);
		assertEquals("提交成功", toast());
		surveys(list, "课程满意度调查|调查日期:2026-12-1 - 2026-12-31|已填写|进行中");
		view.performItemClick(null, 0, 0);
		InvestigateItemActivity filled = next(list, InvestigateItemActivity.class);
		ViewGroup answers = questions(filled);
		assertTrue(((CompoundButton) answers.findViewById(3)).isChecked());
		assertEquals("作业太多", ((EditText) answers.findViewById(303)).getText().toString());
		assertTrue(((CheckBox) answers.findViewById(4)).isChecked());
		assertFalse(((CheckBox) answers.findViewById(5)).isChecked());
		assertEquals("化学", ((EditText) answers.findViewById(307)).getText().toString());
		assertEquals("希望多讲例题", ((EditText) answers.findViewById(8)).getText().toString());
		assertFalse(filled.findViewById(R.id.investigate_submit).isEnabled());
	}

	// A survey screen restored without its list, as after the process was restarted, still shows its questions.
	@Test
	public void surveyShowsWithoutItsList() {
		home("zhangsan", false);
		InvestigateItemActivity.setParentContext(null);
		Intent intent = new Intent().putExtra("surveyId", 41).putExtra("SurveyName", "课程满意度调查");
		InvestigateItemActivity survey = Robolectric.buildActivity(InvestigateItemActivity.class, intent).setup().get();
		assertTrue(texts(questions(survey)).startsWith("你对本学期的课程满意吗？|单选|非常满意"));
	}

	// Each unanswered kind of question stops the submit with its toast, and nothing is sent.
	@Test
	public void surveyAnswerChecks() {
		FirstPage home = home("zhangsan", false);
		InvestigateActivity list = tap(home, R.id.bt_firstpage_diaocha, InvestigateActivity.class);
		ListView view = surveys(list, "课程满意度调查|调查日期:2026-12-1 - 2026-12-31|未填写|进行中");
		view.performItemClick(null, 1, 1);
		InvestigateItemActivity survey = next(list, InvestigateItemActivity.class);
		ViewGroup form = questions(survey);
		click(survey, R.id.investigate_submit);
		assertEquals("错误\r\n有道单选题没选择", toast());
		((CompoundButton) form.findViewById(0)).setChecked(true);
		click(survey, R.id.investigate_submit);
		assertEquals("错误\r\n有道多选题没选择", toast());
		((CompoundButton) form.findViewById(5)).setChecked(true);
		((EditText) form.findViewById(7)).setText("   ");
		click(survey, R.id.investigate_submit);
		assertEquals("错误\r\n有道填空题没回答", toast());
		assertFalse(survey.isFinishing());
		survey.finish();
		surveys(list, "课程满意度调查|调查日期:2026-12-1 - 2026-12-31|未填写|进行中");
		assertEquals("寒假安排调查|调查日期:2026-12-10 - 2027-1-10|未填写|进行中", rows(view).get(1));
	}
}
