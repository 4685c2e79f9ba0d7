/*
 * Applies the results of AccountInitTwo's background work to its screen on the handler's thread. A
 * SetAccount reply either sends the user back to LoginActivity or shows the error that matches its
 * Code, and each countdown tick writes the activity's countdown, resendButton and resending fields
 * directly.
 */
package com.galvetor;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 设置登录名与密码结果及重发倒计时handler: what 2 is the SetAccount reply, what 3 a countdown tick.
 */
class AccountInitTwoHandler extends Handler {
	final AccountInitTwo activity;

	AccountInitTwoHandler(AccountInitTwo activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 2:
			String code = ApiClient.getNestedString((String) msg.obj, "Message", "Code");
			// Code "1": the account is set up, so the user goes back to log in with it.
			if (code.equals("1")) {
				Toast.makeText(activity, "提示\r\n设置成功，请登录", Toast.LENGTH_SHORT).show();
				Intent intent = new Intent(activity, LoginActivity.class);
				// CLEAR_TOP removes any activities above an existing LoginActivity, and finish()
				// closes this screen, so back does not return to the setup form.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				activity.startActivity(intent);
				activity.finish();
			} else {
				String prompt = "";
				if (code.equals("-1")) {
					prompt = "错误\r\n参数错误!";
				} else if (code.equals("2")) {
					prompt = "错误\r\n未找到匹配账号!";
				} else if (code.equals("3")) {
					prompt = "错误\r\n该账号已设置登录名与密码!";
				} else if (code.equals("4")) {
					prompt = "错误\r\n验证码错误!";
				} else if (code.equals("5")) {
					prompt = "错误\r\n验证码过期!";
				} else if (code.equals("6")) {
					prompt = "错误\r\n账号信息错误,未找到与之匹配的手机号!";
				} else if (code.equals("7")) {
					prompt = "错误\r\n账号与手机号不匹配!";
				}
				// A code not listed above leaves prompt as it was initialised, and it is shown all
				// the same.
				Toast.makeText(activity, prompt, Toast.LENGTH_SHORT).show();
			}
			break;
		case 3:
			activity.countdown--;
			activity.resendButton.setText(activity.countdown + "秒后重发");
			// On the tick that takes countdown from 1 to 0, the button is re-enabled, turned red,
			// resending is set and the label is replaced, overwriting the countdown text set just
			// above.
			if (activity.countdown <= 0) {
				activity.resendButton.setEnabled(true);
				activity.resendButton.setBackgroundColor(activity.getResources().getColor(R.color.title_red));
				activity.resending = true;
				activity.resendButton.setText("重发短信");
			}
			break;
		}
	}
}
