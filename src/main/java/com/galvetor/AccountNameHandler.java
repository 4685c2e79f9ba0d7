/*
 * Turns background results from the account-name recovery screen into UI work on the main thread.
 * Message what 2 carries a JSON response string, and its Message.Code chooses between opening
 * AccountNameShow with the returned login name and showing an error toast. Message what 3 is one
 * tick of the resend countdown kept on AccountNameGet.
 */
package com.galvetor;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 找回账号结果及重发倒计时handler
 */
class AccountNameHandler extends Handler {
	final AccountNameGet activity;
	
	AccountNameHandler(AccountNameGet activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 2:
			String code = ApiClient.getNestedString((String) msg.obj, "Message", "Code");
			
			// Code "1" is the only success path, and only then is Content.loginName read from the
			// same response string.
			if (code.equals("1")) {
				String loginName = ApiClient.getNestedString((String) msg.obj, "Content", "loginName");
				AccountNameShow.start(activity, loginName);
			} else if (code.equals("-1")) {
				// 参数错误
				Toast.makeText(activity, "错误\r\n参数错误!", Toast.LENGTH_SHORT).show();
			} else {
				// Codes 2 to 7 each set a message; any other code falls through with the empty
				// prompt.
				String prompt = "";
				if (code.equals("2")) {
					prompt = "错误\r\n未找到匹配账号!";
				} else if (code.equals("3")) {
					prompt = "错误\r\n账号信息错误;未找到与之匹配的手机号!";
				} else if (code.equals("4")) {
					prompt = "错误\r\n账号与手机号不匹配!";
				} else if (code.equals("5")) {
					prompt = "错误\r\n验证码错误!";
				} else if (code.equals("6")) {
					prompt = "错误\r\n验证码已过期!";
				} else if (code.equals("7")) {
					prompt = "错误\r\n未设置登录名!"; 
				}
				Toast.makeText(activity, prompt, Toast.LENGTH_SHORT).show();
			}
			break;
		case 3:
			// The shared count is lowered before the label is set, so a count of 60 first shows
			// "59秒后重发". At zero the button is enabled again, turned red and relabelled, and
			// resending is set true to mark the countdown as finished.
			activity.countdown--;
			activity.resendButton.setText(activity.countdown + "秒后重发");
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
