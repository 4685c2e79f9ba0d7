/*
 * Handles the login button. It refuses bursts of clicks through a click throttle kept in the
 * button's tag, then checks that account, password and network are present. Finally it records the
 * entry in the shared AppData profile and passes the form fields with the activity's login handler
 * to ApiClient.requestUserLogin. A delayed task is queued on the activity's delay handler after
 * each request that is sent.
 */
package com.galvetor;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.Toast;

import com.galvetor.net.AppUtil;
import com.galvetor.net.ClickThrottle;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

class LoginButtonListener implements OnClickListener {

	final LoginActivity activity;
	private final CheckBox teacherBox;
	private final CheckBox autoLoginBox;

	LoginButtonListener(LoginActivity loginActivity, CheckBox teacherBox, CheckBox autoLoginBox) {
		this.activity = loginActivity;
		this.teacherBox = teacherBox;
		this.autoLoginBox = autoLoginBox;
	}

	@Override
	public void onClick(View view) {
		Object clickTag = this.activity.loginButton.getTag();
		// The throttle lives in the button tag so it lasts between clicks. The first click only
		// installs one with a 3000 ms interval and goes on with the login; later clicks are
		// refused while the throttle reports them as frequent.
		if ((clickTag != null) && ((clickTag instanceof ClickThrottle))) {
			ClickThrottle clickThrottle = (ClickThrottle) clickTag;
			if (clickThrottle.isFrequentClick()) {
				if (this.activity != null) {
					Toast.makeText(this.activity, "提示\r\n登陆过于频繁，请稍等再试 !", Toast.LENGTH_SHORT).show();
				}
				return;
			}
		} else {
			ClickThrottle nextClickThrottle = new ClickThrottle();
			nextClickThrottle.setInterval(3000L);
			this.activity.loginButton.setTag(nextClickThrottle);
		}

		// Both fields are trimmed, so input of only spaces counts as empty and is refused.
		String usrName = this.activity.accountInput.getText().toString().trim();
		String pwd = this.activity.passwordInput.getText().toString().trim();
		if (TextUtils.isEmpty(usrName)) {
			Toast.makeText(this.activity, "错误\r\n请输入帐号", Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(pwd)) {
			Toast.makeText(this.activity, "错误\r\n请输入密码", Toast.LENGTH_SHORT).show();
			return;
		}

		// This check comes after the input checks and before the loading dialog, so a missing
		// network never shows the dialog.
		if (!AppUtil.isNetworkAvailable(this.activity)) {
			Toast.makeText(this.activity.getApplicationContext(), "提示\r\n网络错误 !", Toast.LENGTH_SHORT).show();
			return;
		}

		this.activity.showLoadingDialog(this.activity, R.layout.loading_process_dialog_anim);
		ArrayList params = new ArrayList();

		params.add(new BasicNameValuePair("loginName", usrName));
		params.add(new BasicNameValuePair("loginPwd", pwd));
		// From here the profile holds the trimmed credentials, even if the server later rejects
		// them.
		AppData.userProfile.loginName = usrName;
		AppData.userProfile.loginPwd = pwd;

		// A checked teacher box sends loginType 3 and sets teacher mode; unchecked sends 0.
		if (this.teacherBox.isChecked()) {
			params.add(new BasicNameValuePair("loginType", "3"));
			this.activity.teacherLogin = true;
			AppData.userProfile.loginType = 3;
		} else {
			params.add(new BasicNameValuePair("loginType", "0"));
			this.activity.teacherLogin = false;
			AppData.userProfile.loginType = 0;
		}

		if (autoLoginBox.isChecked()) {
			AppData.userProfile.autoLogin = 1;
		} else {
			AppData.userProfile.autoLogin = 0;
		}

		AppData.userProfile.deviceType = "2";
		params.add(new BasicNameValuePair("deviceType", AppData.userProfile.deviceType));
		ApiClient.requestUserLogin(this.activity.loginHandler, params);

		// Queues resetTask on delayHandler to run 15000 ms (15 s) after the request is handed off.
		this.activity.delayHandler.postDelayed(this.activity.resetTask, 15000L);
	}
}
