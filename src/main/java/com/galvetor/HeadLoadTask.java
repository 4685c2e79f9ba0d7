package com.galvetor;

import android.text.TextUtils;
import android.widget.Toast;

class HeadLoadTask implements Runnable
{
	final SheduleCourseActivity activity;
	HeadLoadTask(SheduleCourseActivity activity)
	{
		this.activity = activity;
	}
	public void run()
	{
		// Set first, because getEdgeTeachDate reads it here and the handler reads it later to prepend.
		// The last argument is "1" here and "2" in BottomLoadTask.
		activity.loadDirection = LoadPosition.HEAD;
		String beginTime = activity.getEdgeTeachDate(activity.loadDirection);
		// An empty anchor means no request is sent.
		if (TextUtils.isEmpty(beginTime)) {
			Toast.makeText(this.activity, "提示\r\n没有更多课程", Toast.LENGTH_SHORT).show();
			activity.finishRefresh();
			return;
		}
		ApiClient.requestSchedule(activity.handler, 
				AppData.userProfile.userId, 
				activity.courseId, beginTime, "3", "1");
	}
}
