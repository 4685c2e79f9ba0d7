/*
 * Drives the password screen on its handler thread. Message what 1 is a countdown tick for the
 * resend-code button. Message what 2 carries a reply body whose Message.Code either opens
 * AccountPwdShow or selects an error toast.
 */
package com.galvetor;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class PasswordHandler extends Handler {

	final MyAngliPwdActivity activity;

	PasswordHandler(MyAngliPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		default:
			break;
		case 1:
			// Starting from 3, ticks show 2 and then 1; the tick that reaches 0 re-enables the
			// button, relabels it and sets codeSent, which makes ResendCodeTimerTask stop sending
			// ticks.
			this.activity.countdownSeconds -= 1;
			this.activity.sendCodeButton.setText(this.activity.countdownSeconds + "秒后重发");
			if (this.activity.countdownSeconds <= 0) {
				this.activity.sendCodeButton.setEnabled(true);
				this.activity.codeSent = true;
				this.activity.sendCodeButton.setText("重发短信");
				this.activity.sendCodeButton.setBackgroundColor(Color.parseColor("#ff6633"));
			}
			break;
		case 2:
			String errorCode = ApiClient.getNestedString((String) message.obj, "Message", "Code");
			if (errorCode.equals("1")) {
				AccountPwdShow.start(this.activity);
				// Returning here skips the error toast below.
				return;
			}
			String errorMessage = "";
			if (errorCode.equals("-1")) {
				errorMessage = "错误\r\n参数错误!";
			} else if (errorCode.equals("2")) {
				errorMessage = "错误\r\n未找到匹配账号!";
			} else if (errorCode.equals("3")) {
				errorMessage = "错误\r\n该账号已设置登录名与密码!";
			} else if (errorCode.equals("4")) {
				errorMessage = "错误\r\n验证码错误!";
			} else if (errorCode.equals("5")) {
				errorMessage = "错误\r\n 验证码过期!";
			} else if (errorCode.equals("6")) {
				errorMessage = "错误\r\n账号信息错误,未找到与之匹配的手机号!";
			} else if (errorCode.equals("7")) {
				errorMessage = "错误\r\n账号与手机号不匹配!";
			}
			Toast.makeText(this.activity, errorMessage, Toast.LENGTH_SHORT).show();
		}
	}
}
