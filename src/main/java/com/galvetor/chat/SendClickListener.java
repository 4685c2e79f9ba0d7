/*
 * Sends the typed text when the send button is clicked. Empty input and a missing network each
 * show a toast and send nothing. Otherwise the trimmed text is stored in activity.messageText, and
 * MessageHandler shows it from there once the send reply arrives.
 */
package com.galvetor.chat;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.galvetor.AppData;
import com.galvetor.LoginActivity;
import com.galvetor.ApiClient;
import com.galvetor.net.AppUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class SendClickListener implements View.OnClickListener {
	
	final ChatActivity activity;
	
	SendClickListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Stored on the activity, not passed along, because the send reply handled later reads
		// this field to save and show the message.
		activity.messageText = activity.inputEdit.getText().toString().trim();
		if (TextUtils.isEmpty(activity.messageText)) {
			Toast.makeText(activity.getApplicationContext(), "发送内容不能为空 !",
					Toast.LENGTH_SHORT).show();
		} else if (!AppUtil.isNetworkAvailable(activity)) {
			Toast.makeText(activity.getApplicationContext(), "提示\r\n网络错误 !",
					Toast.LENGTH_SHORT).show();
		} else {
			List<NameValuePair> pairs = new ArrayList<NameValuePair>();
			pairs.add(new BasicNameValuePair("sender", AppData.userProfile.userId));
			pairs.add(new BasicNameValuePair("receiver", ChatActivity.receiverId));
			pairs.add(new BasicNameValuePair("msg", activity.messageText));
			LoginActivity.accountManager.saveUserId(ChatActivity.receiverId);
			ApiClient.sendConsultMessage(activity.messageHandler, pairs);
			// The input is cleared as soon as the request is handed off, before any reply. A
			// failed send is therefore not restored to the box.
			activity.inputEdit.setText("");
		}
	}
}
