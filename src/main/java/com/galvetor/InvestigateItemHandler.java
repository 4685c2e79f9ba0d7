/*
 * Reacts to the survey page's two replies on the handler's thread: the question list and the
 * submission result.
 */
package com.galvetor;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class InvestigateItemHandler extends Handler {
	final InvestigateItemActivity owner;
	InvestigateItemHandler(InvestigateItemActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// Message 1 carries the question list JSON for the activity to render.
		case 1:
			String response = (String) msg.obj;
			owner.renderQuestions(response);
			break;
		case 2:
			String responseStr = (String) msg.obj;
			String code = ApiClient.getNestedString(responseStr, "Message", "Code");
			// Success is a Message.Code of "1": the page shows a toast and closes; any other code
			// only shows a toast and stays open.
			if (code.equals("1")) {
				Toast.makeText(owner, "提交成功", Toast.LENGTH_SHORT).show();
				owner.finish();
			} else {
				Toast.makeText(owner, "参数错误", Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}
}
