/*
 * Parses message 1's reply into the activity's items list. If the list is empty it shows a toast
 * saying no evaluations came back; otherwise it builds an EvaluateAdapter over that same list and
 * attaches it to the list view.
 */
package com.galvetor;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class EvaluateHandler extends Handler {

	final EvaluateActivity activity;

	EvaluateHandler(EvaluateActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1: {
			activity.items = ApiClient.parseSettings((String) msg.obj);
			if(activity.items.size() == 0) {
				Toast.makeText(activity, "没有获得评价", Toast.LENGTH_SHORT).show();
			} else {
				activity.adapter = new EvaluateAdapter(activity, activity.items);
				activity.listView.setAdapter(activity.adapter);
			}
		}
		break;
		default:
			break;
		}
	}
}
