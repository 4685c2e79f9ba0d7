/*
 * On message 1, parses the survey reply with InvestigateActivity.parseSurveys and shows the result
 * in the activity's list view through a new InvestigateAdapter.
 */
package com.galvetor;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

class InvestigateHandler extends Handler {
	final InvestigateActivity owner;

	InvestigateHandler(InvestigateActivity owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			if (owner == null)
			    return;
			
			String responseStr = (String) msg.obj;
			ArrayList surveys = (ArrayList) InvestigateActivity.parseSurveys(responseStr);
			
			// 用自定义的Adapter
			InvestigateAdapter adapter = new InvestigateAdapter(owner, surveys);
			owner.listView.setAdapter(adapter);
			break;
		}
	}
}
