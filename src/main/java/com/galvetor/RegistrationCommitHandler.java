/*
 * After a commit reply (message 1), returns to the registration list only when Message.Code is
 * "1". Any other code leaves this screen open with no message.
 */
package com.galvetor;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class RegistrationCommitHandler extends Handler {
	final RegistrationCommitActivity activity;

	RegistrationCommitHandler(RegistrationCommitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(final Message msg) {
		switch (msg.what) {
		case 1:
			String response = (String) msg.obj;
			String res = ApiClient.getNestedString(response, "Message", "Code");
			if (res.equals("1")) {
				Intent viewIntent = new Intent(activity,
						RegistrationActivity.class);
				// CLEAR_TOP reuses an existing RegistrationActivity and drops the screens above
				// it.
				viewIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				activity.startActivity(viewIntent);
				activity.finish();
			}
			break;
		}

	}

}
