/*
 * On message 1, reads Message.Code from the leave-request reply. Code "1" opens the course
 * schedule and closes this screen; any other code shows a parameter-error toast.
 */
package com.galvetor;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class AskForLeaveHandler extends Handler {
	final AskForLeaveActivity activity;

	AskForLeaveHandler(final AskForLeaveActivity activity) {
		this.activity = activity;
	}
		@Override
	public void handleMessage(final Message msg) {
		switch (msg.what) {
		case 1:
			String response = (String) msg.obj;
			String code = ApiClient.getNestedString(response, "Message", "Code");
			if (code.equals("1")) {
				Intent viewIntent = new Intent(activity, SheduleCourseActivity.class);
				// FLAG_ACTIVITY_CLEAR_TOP brings an existing schedule activity forward and removes
				// the ones above it.
				viewIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				activity.startActivity(viewIntent);
				activity.finish();
			} 
			else
			{
				Toast.makeText(activity, "参数错误", Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}
}
