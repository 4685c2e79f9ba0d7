package com.galvetor;

import android.os.Handler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the survey list and posts, as message 6, how many surveys are not completed yet.
 */
class CountIncompleteThread extends HttpGetThread {

	CountIncompleteThread(String url, Handler handler) {
		super(url, handler, 6);
	}

	@Override
	Object parse(String body) {
		return countContent(body, "IsCompleted", "0");
	}

	/** The number of Content entries whose key holds the value, as decimal text. */
	static String countContent(String body, String key, String value) {
		int count = 0;
		try {
			JSONArray content = new JSONObject(body).getJSONArray("Content");
			for (int i = 0; i < content.length(); i++) {
				if (value.equals(content.getJSONObject(i).optString(key))) {
					count++;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return String.valueOf(count);
	}
}
