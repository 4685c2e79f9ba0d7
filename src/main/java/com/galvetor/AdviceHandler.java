/*
 * Turns a feedback submission reply into a message for the user: for message what 1 it reads
 * Message.Code from the JSON body string, then either toasts success and closes the activity on
 * "1" or toasts failure.
 */
package com.galvetor;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class AdviceHandler extends Handler {
	final MyAngliAdviceActivity activity;

	AdviceHandler(MyAngliAdviceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		// Any other message code is ignored.
		default:
			break;
		case 1:
			String errorCode = ApiClient.getNestedString((String) message.obj, "Message", "Code");
			if (errorCode.equals("1")) {
				Toast.makeText(this.activity, "意见反馈成功!\r\n感谢您对星辰的支持！", Toast.LENGTH_SHORT).show();
				this.activity.finish();
			} else {
				Toast.makeText(this.activity, "对不起，意见反馈失败!", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
