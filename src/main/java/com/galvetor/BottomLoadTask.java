package com.galvetor;

import android.text.TextUtils;
import android.widget.Toast;

class BottomLoadTask implements Runnable
{
	final SheduleCourseActivity activity;
	BottomLoadTask(SheduleCourseActivity activity)
	{
		this.activity = activity;
	}
	public void run()
	{
		// Set first, because getEdgeTeachDate reads it here and the handler reads it later to append. The
		// last argument is "2" here and "1" in HeadLoadTask.
		activity.loadDirection = LoadPosition.BOTTOM;
		String beginTime = activity.getEdgeTeachDate(activity.loadDirection);
		// An empty anchor means no request is sent.
		if (TextUtils.isEmpty(beginTime)) {
			Toast.makeText(this.activity, "提示\r\n没有更多课程", Toast.LENGTH_SHORT).show();
			activity.finishRefresh();
			return;
		}
		ApiClient.requestSchedule(activity.handler, 
				AppData.userProfile.userId, 
				activity.courseId, beginTime, "3", "2");
	}
}
