/*
 * On message 1, parses the reply into activity.scores and binds it through a new EvaluateAdapter.
 * An empty list shows a toast and keeps the previous adapter.
 */
package com.galvetor;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ScoreHandler extends Handler
{
	final ScoreActivity activity;
	
	ScoreHandler(ScoreActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg)
	{
		switch(msg.what)
		{
		case 1:
			String res = (String)msg.obj;
			// The list is stored before the empty check, so ScoreItemClickListener indexes this
			// new list even when it is empty.
			activity.scores = ApiClient.parseSettings(res);
			if(activity.scores.size() == 0)
			{
				Toast.makeText(activity, "没有测试成绩", Toast.LENGTH_SHORT).show();
				return;
			}
			
			activity.scoreAdapter = new EvaluateAdapter(activity, activity.scores);
			activity.listView.setAdapter(activity.scoreAdapter); 
			break;
		}
	}
}
