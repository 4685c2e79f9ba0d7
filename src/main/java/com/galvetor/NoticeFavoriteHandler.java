/*
 * Handles what 2, sent after a delete, by re-reading the user's favorite notices and setting a
 * fresh adapter on the list; other codes are ignored.
 */
package com.galvetor;

import android.os.Handler;
import android.os.Message;

class NoticeFavoriteHandler extends Handler {
	final NoticeFavoriteActivity activity;
	NoticeFavoriteHandler(NoticeFavoriteActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 2:
			activity.favorites = LoginActivity.accountManager.getFavoriteNotices(AppData.userProfile.loginName);
			activity.adapter = new NoticeListAdapter(activity, activity.favorites);
			
			activity.listView.setAdapter(activity.adapter);
			break;
		}
	}
}
