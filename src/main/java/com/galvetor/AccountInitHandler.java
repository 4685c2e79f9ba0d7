/*
 * Turns the account-init reply into navigation or an error toast. Message 1 carries the reply text
 * in msg.obj; code "1" under Message opens AccountInitTwo with Content.UId and the activity's
 * phone, then finishes the activity.
 */
package com.galvetor;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class AccountInitHandler extends Handler {

	final AccountInit activity;

	AccountInitHandler(AccountInit activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			String status = ApiClient.getNestedString((String) msg.obj,
					"Message", "Code");
			if (status.equals("1")) {
				String uId = ApiClient.getNestedString((String) msg.obj,
						"Content", "UId");
				AccountInitTwo.start(activity, uId, activity.phone);
				activity.finish();
			} else {
				// Codes other than -1, 2 and 3 leave this empty, so the toast shows no text.
				String errorMsg = "";
				if (status.equals("-1")) {
					errorMsg = "错误\r\n" + "参数错误!";
				} else if (status.equals("2")) {
					errorMsg = "错误\r\n" + "姓名和手机不匹配!";
				} else if (status.equals("3")) {
					errorMsg = "错误\r\n" + "该账号已存在!";
				}
				Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}

}
