/*
 * Fills the score detail screen from message 1. The parsed group's name becomes the subtitle, and
 * each of its items is added to the container as an AttenceItemView.
 */
package com.galvetor;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

class ScoreDetailHandler extends Handler {
	final ScoreDetailActivity activity;
	
	ScoreDetailHandler(ScoreDetailActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(final Message msg)
	{
		switch(msg.what)
		{
		case 1:
			String res = (String)msg.obj;
			GroupItem score = ApiClient.parseChargeDetail(res);
			activity.subtitleView.setText(score.name);
			// Elements of score.items are cast to ScoreDetailItem, so any other type fails inside
			// the loop.
			for(ScoreDetailItem item : (ArrayList<ScoreDetailItem>) score.items)
			{
				AttenceItemView itemView = new AttenceItemView(activity, item);
				activity.container.addView(itemView);
			}
    		break;
		}
	}
	
}
