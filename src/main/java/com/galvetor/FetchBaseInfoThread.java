package com.galvetor;

import android.os.Handler;

/**
 * Fetches getbaseinfo and posts the parsed BaseInfo (avatar loaded on this thread) as message 4.
 */
class FetchBaseInfoThread extends HttpGetThread {

	FetchBaseInfoThread(String url, Handler handler) {
		super(url, handler, 4);
	}

	@Override
	Object parse(String body) {
		return ApiClient.parseUserInfo(body);
	}
}
