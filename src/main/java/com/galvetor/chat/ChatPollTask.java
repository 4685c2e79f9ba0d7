/*
 * On each Timer run, asks ApiClient for messages from the current receiver, passing the activity's
 * handler to take the reply.
 */
package com.galvetor.chat;

import com.galvetor.AppData;
import com.galvetor.ApiClient;

import java.util.TimerTask;

class ChatPollTask extends TimerTask {
	
	final ChatActivity activity;
	
	ChatPollTask(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() { 
		ApiClient.requestContactMsg(activity.messageHandler,
				AppData.userProfile.userId, ChatActivity.receiverId);
	}
}
