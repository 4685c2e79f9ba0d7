/*
 * Applies a schedule reply (message 1) to SheduleCourseActivity. The reply is parsed and the
 * refresh is ended. The courses then replace, prepend to or append to activity.items, depending on
 * the loadDirection the load task set before the request.
 */
package com.galvetor;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.ArrayList;

//define the handler
class ScheduleCourseHandler extends Handler
{
	final SheduleCourseActivity activity;
	
	ScheduleCourseHandler(SheduleCourseActivity activity)
	{
		this.activity = activity;
	}
	
	public void handleMessage(final Message msg)
	{
		switch(msg.what)
		{
		case 1:
			ArrayList itemList = ApiClient.parseClassSchedules((String)msg.obj);
			// Refresh ends before the empty check, so the indicator stops even when nothing
			// arrives.
			activity.finishRefresh();
			if(itemList.size() <= 0)
			{
				Toast.makeText(activity, "提示\r\n没有更多课程", Toast.LENGTH_SHORT).show();
				
				return;
			}
			
			if(activity.loadDirection == LoadPosition.MIDDLE)
			{
				activity.items = itemList;
	
			} else if(activity.loadDirection == LoadPosition.HEAD)
			{
				activity.items.addAll(0, itemList);
			} else 
			{
				activity.items.addAll(activity.items.size(), itemList);
			}
			
			// A new adapter is built after every merge instead of notifying the old one.
			activity.adapter = new CourseTableAdapter(activity, activity.items);
			activity.listView.setAdapter(activity.adapter);
			break;
		}
	}
}
