/*
 * Passes what-1 messages, whose obj is the raw news response string, to NewsActivity.parseNews on
 * the main thread; other codes are ignored.
 */
package com.galvetor;

import android.os.Handler;
import android.os.Message;

/**
 * 新闻handler
 */
class NewsActivityHandler extends Handler {
	final NewsActivity activity;
	
	NewsActivityHandler(NewsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.parseNews((String) msg.obj);
			break;
		}
	}
}
