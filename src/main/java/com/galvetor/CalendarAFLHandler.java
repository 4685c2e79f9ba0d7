/*
 * On message 1, checks Message.Code in the reply. Code "1" closes this screen and opens the daily
 * schedule for the activity's year, month and day; other codes show a parameter-error toast.
 */
package com.galvetor;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class CalendarAFLHandler extends Handler {
	final CalendarAFLActivity activity;

	CalendarAFLHandler(final CalendarAFLActivity activity) {
		this.activity = activity;
	}
	@Override
	public void handleMessage(final Message msg) {
		switch (msg.what) {
		case 1:
			String response = (String) msg.obj;
			String code = ApiClient.getNestedString(response, "Message", "Code");
			if (code.equals("1")) {
				activity.finish();
				// The fields are still readable after finish, so the selected date passes to the
				// new screen.
				DailyScheduleActivity.start(activity, activity.year,activity.month,activity.day);
			} 
			else
			{
				Toast.makeText(activity, "参数错误", Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}
}
