/*
 * For message what 1, parses the reply body and requires Content.Version, then shows and saves a
 * fixed version string. A JSON error leaves both the label and the stored version unchanged.
 */
package com.galvetor;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

class VersionHandler extends Handler {

	final MyAngliVersionActivity activity;

	VersionHandler(MyAngliVersionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		default:
			break;
		case 1:
			try {
				JSONObject contentObject = new JSONObject((String) message.obj).getJSONObject("Content");
				// The reply is only validated; the shown version is the built-in one
				contentObject.getString("Version");
				String versionName = "V" + "2.3.1";
				this.activity.versionText.setText(versionName);
				LoginActivity.accountManager.saveDbVersion("2.3.1");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
