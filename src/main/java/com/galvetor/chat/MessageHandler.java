/*
 * Takes ApiClient replies on the thread that owns it. When what is 1, the message is the reply to
 * a send, and the sent text that SendClickListener left in activity.messageText is saved and shown
 * as a side-0 row. When what is 2, the message is a poll reply: each received message is saved and
 * shown as a side-1 row, and the server is then told which MsgIds arrived. Both branches go on
 * only when Message.Code in the JSON is "1".
 */
package com.galvetor.chat;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.galvetor.AppData;
import com.galvetor.LoginActivity;
import com.galvetor.R;
import com.galvetor.ApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MessageHandler extends Handler {

	private ChatActivity activity;

	MessageHandler(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1: // 发送消息
			String sendCode = ApiClient.getNestedString((String) msg.obj,
					"Message", "Code");
			if (sendCode.equals("1")) {
				String time = ApiClient.getNestedString((String) msg.obj,
						"Content", "SendTime");
				if (!TextUtils.isEmpty(time)) {
					int loginId = LoginActivity.accountManager.findUserId(AppData.userProfile.userId);
					int toId = LoginActivity.accountManager.findUserId(ChatActivity.receiverId);
					// The result is stored as 1 or 0 for the database and also sets whether the
					// row shows its time.
					boolean ifShow = LoginActivity.accountManager.isOneMinutePassed(time);
					int showTime = ifShow ? 1 : 0;
					Map<String, Object> msgMap = new HashMap<String, Object>();
					msgMap.put("whoChat", loginId);
					msgMap.put("content", activity.messageText);
					msgMap.put("dt", time);
					msgMap.put("strDT", time);
					msgMap.put("showTime", showTime);
					msgMap.put("loginID", loginId);
					msgMap.put("toWhoID", toId);
					LoginActivity.accountManager.saveTalkContent(msgMap);
					String fmtTime = "";
					// Drops everything after the last colon, so "h:m:s" becomes "h:m". With no
					// colon the time is empty, and ChatMessage then shows nothing.
					if (time.lastIndexOf(":") != -1) {
						fmtTime = time.substring(0, time.lastIndexOf(":"));
					}
					activity.adapter.addMessage(new ChatMessage(
							activity.messageText, R.drawable.me, fmtTime, 0,
							ifShow));
					activity.messageList.setSelection(activity.adapter.getCount() - 1);
				}
			}
			break;
		// Content must be an array of objects that each have SendTime, MsgId and Msg. Entries with
		// an empty SendTime are skipped and are not acknowledged.
		case 2:
			String receivedCode = ApiClient.getNestedString((String) msg.obj, "Message",
					"Code");
			if (receivedCode.equals("1")) {
				try {
					JSONObject jsonObject = new JSONObject((String) msg.obj);
					JSONArray array = jsonObject.getJSONArray("Content");
					if (array != null && array.length() != 0) {
						String ids = "";
						for (int i = 0; i < array.length(); i++) {
							JSONObject obj = array.getJSONObject(i);
							String time = obj.getString("SendTime");
							if (TextUtils.isEmpty(time))
								continue;

							int loginId = LoginActivity.accountManager.findUserId(AppData.userProfile.userId);
							// The receiver id is saved before the lookup on the next line, which
							// reads it back.
							LoginActivity.accountManager.saveUserId(ChatActivity.receiverId);
							int otherId = LoginActivity.accountManager.findUserId(ChatActivity.receiverId);
							// The ids build up with a trailing comma, which is removed below. For
							// example, MsgIds 7 and 9 give "7,9," and then "7,9".
							ids += obj.getString("MsgId") + ",";
							boolean ifShow = LoginActivity.accountManager.isOneMinutePassed(time);
							int showTime = ifShow ? 1 : 0;
							String received = obj.getString("Msg");
							Map<String, Object> msgMap = new HashMap<String, Object>();
							msgMap.put("whoChat", otherId);
							msgMap.put("content", received);
							msgMap.put("dt", time);
							msgMap.put("strDT", time);
							msgMap.put("showTime", showTime);
							msgMap.put("loginID", loginId);
							msgMap.put("toWhoID", otherId);
							LoginActivity.accountManager.saveTalkContent(msgMap);
							String fmtDt = "";
							if (time.lastIndexOf(":") != -1) {
								fmtDt = time.substring(0, time.lastIndexOf(":"));
							}
							activity.adapter.addMessage(new ChatMessage(
									received, R.drawable.you,
									fmtDt, 1, ifShow));
							activity.messageList.setSelection(activity.adapter.getCount() - 1);
						}
						// Nothing was stored, so there is nothing to acknowledge.
						if (ids.length() == 0)
							break;
						ids = ids.substring(0, ids.length() - 1);
						List<NameValuePair> pairs = new ArrayList<NameValuePair>();
						pairs.add(new BasicNameValuePair("uId",
								AppData.userProfile.userId));
						// Sent with flag "1" together with the comma-separated ids. The reply
						// comes back through this same handler.
						pairs.add(new BasicNameValuePair("flag", "1"));
						pairs.add(new BasicNameValuePair("ids", ids));
						ApiClient.tellSuccess(activity.messageHandler, pairs);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			break;
		default:
			System.out.println("2 here");
			break;
		}
	}
}
