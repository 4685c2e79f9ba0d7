package com.galvetor;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class NoticeDetailHandler extends Handler {
	final NoticeDetailActivity activity;
	NoticeDetailHandler(NoticeDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// what 1 carries newly fetched notices as JSON; what 2 reloads the list from local
		// storage with the current filter.
		switch (msg.what) {
		case 1:
			final ArrayList notices = ApiClient.parseNotices((String) msg.obj, AppData.userProfile.loginName);
			if (notices.size() > 0) {
				String recvIds = "";
				// Each new notice is saved locally, then the list is reloaded from the store so its
				// rows carry their database ids and the chosen type filter.
				for (NoticeItem item : (ArrayList<NoticeItem>) notices) {
					LoginActivity.accountManager.saveNotice(item);
				}
				activity.loadNotices(activity.selectedIndex);
				try {
					JSONArray array = new JSONObject((String) msg.obj).getJSONArray("Content");
					for (int i = 0; i < array.length(); i++) {
						JSONObject value = array.getJSONObject(i);
						// Ids are joined with commas; for ids 7 and 9 this gives "7,9" once the
						// trailing comma is cut below.
						recvIds += value.getString("Id") + ",";
					}
					recvIds = recvIds.substring(0, recvIds.length() - 1);
				} catch (JSONException e) {
					e.printStackTrace();
				}
		    	ArrayList paramsList = new ArrayList();
		    	paramsList.add(new BasicNameValuePair("uId", AppData.userProfile.userId));
		    	paramsList.add(new BasicNameValuePair("flag", "2"));
		    	paramsList.add(new BasicNameValuePair("ids", recvIds));
		    	// Reports the received ids with flag "2"; sent only when at least one notice was
		    	// parsed.
		    	ApiClient.tellSuccess(activity.handler, paramsList);
			}
			break;
		case 2:
			activity.loadNotices(activity.selectedIndex);
			break;
		}
	}
}
