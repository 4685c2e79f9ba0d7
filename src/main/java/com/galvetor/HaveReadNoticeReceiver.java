/*
 * When the have-read notice broadcast arrives, requests the current user's notices again, with the
 * reply going to the first page's handler.
 */
package com.galvetor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class HaveReadNoticeReceiver extends BroadcastReceiver {

	final FirstPage owner;

	HaveReadNoticeReceiver(FirstPage owner) {
		this.owner = owner;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("GALVETOR_BROADCAST_HAVEUAREAD_NOTICE".equals(intent.getAction())) {
			ApiClient.requestNotices(owner.handler, AppData.userProfile.userId);
		}

	}

}
