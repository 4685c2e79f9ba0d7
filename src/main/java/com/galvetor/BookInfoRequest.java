package com.galvetor;

import android.os.Handler;

/**
 * Fetches the bookable items and posts, as message 7, how many are still free to book.
 */
class BookInfoRequest extends HttpGetThread {

	BookInfoRequest(String url, Handler handler) {
		super(url, handler, 7);
	}

	@Override
	Object parse(String body) {
		return CountIncompleteThread.countContent(body, "BookFlag", "0");
	}
}
