package com.galvetor;

import android.os.Handler;

/**
 * Fetches getbaseinfo and posts the parsed BookInfo (avatar loaded on this thread) as message 4.
 */
class FetchBookInfoThread extends HttpGetThread {

	FetchBookInfoThread(String url, Handler handler) {
		super(url, handler, 4);
	}

	@Override
	Object parse(String body) {
		return ApiClient.parseUserInfo(body);
	}
}
