/*
 * Applies results of background work to the first page on the handler's thread, chosen by message
 * code. Code 1 stores parsed notices, reports their ids back and refreshes the notice count; 2 and
 * 9 attach the slideshow adapter and start its timer; 3 reloads items; 4 replaces the shared base
 * info; 5 moves the slideshow on; 6 and 7 set the survey and sign-up counts from text.
 */
package com.galvetor;

import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FirstPageHandler extends Handler {
	final FirstPage owner;

	FirstPageHandler(FirstPage owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			ArrayList items = ApiClient.parseNotices((String) msg.obj,
					AppData.userProfile.loginName);
			if (items.size() > 0) {
				String ids = "";
				for (Object noticeItem : items) {
					NoticeItem item = (NoticeItem) noticeItem;
					LoginActivity.accountManager.saveNotice(item);
				}
				
				// Ids come from the raw JSON's Content array, not from the parsed items; for ids 4
				// and 7 the loop builds "4,7," and the substring drops the trailing comma.
				try {
					JSONObject obj = new JSONObject((String) msg.obj);
					JSONArray arr = obj.getJSONArray("Content");
					for (int i = 0; i < arr.length(); i++) {
						JSONObject object = arr.getJSONObject(i);
						ids = ids+object.getString("Id")+",";
					}
					ids = ids.substring(0, ids.length()-1);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				ArrayList<NameValuePair> apiParams = new ArrayList<NameValuePair>();
				apiParams.add(new BasicNameValuePair("uId", AppData.userProfile.userId));
				apiParams.add(new BasicNameValuePair("flag", "2"));
				apiParams.add(new BasicNameValuePair("ids", ids));
				
				ApiClient.tellSuccess(owner.handler, apiParams);
				owner.refreshNoticeCount();
			}
			break;
		case 2:
			AppData.galleryItems = (ArrayList) msg.obj;
			owner.gallery.setAdapter(new GalleryImageAdapter(owner));
			owner.gallery.setOnItemClickListener(owner.itemClickListener);
			// First advance after 4000 ms, then one every 4000 ms.
			owner.timer.schedule(owner.timerTask, 4000, 4000);
			break;
		case 9:
			owner.gallery.setAdapter(new GalleryImageAdapter(owner));
			owner.gallery.setOnItemClickListener(owner.itemClickListener);
			owner.timer.schedule(owner.timerTask, 4000, 4000);
			break;
		case 3:
			owner.loadItems();
			break;
		case 4:
			AppData.baseInfo = (BaseInfo) msg.obj;
			break;
		case 5:
			owner.gallery.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null); // 模拟右方向键，切换到下一张
			break;
		case 6:
			// The count arrives as text; a non-numeric value throws NumberFormatException here.
			int surveyCount = Integer.parseInt((String) msg.obj);
			owner.setSurveyCount(surveyCount);
			break;
		case 7:
			int enlistCount = Integer.parseInt((String) msg.obj);
			owner.setEnlistCount(enlistCount);
			break;
		}
	}
}
