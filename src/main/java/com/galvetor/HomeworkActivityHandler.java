/*
 * On message 1, parses the response into the activity's homework list; an empty list only shows a
 * toast, otherwise a new EvaluateAdapter over that list fills the list view.
 */
package com.galvetor;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class HomeworkActivityHandler extends Handler {
	final HomeworkActivity owner;

	HomeworkActivityHandler(HomeworkActivity owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			owner.homeworks = ApiClient.parseSettings((String) msg.obj);
			if (owner.homeworks.size() == 0) {
				Toast.makeText(owner, "此用户不属于这个班级！",
						Toast.LENGTH_SHORT).show();
			} else {
				owner.homeworkAdapter = new EvaluateAdapter(owner,
						owner.homeworks);
				owner.listView.setAdapter(owner.homeworkAdapter);
			}
			break;
		}
	}
}
