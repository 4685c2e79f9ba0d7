/*
 * For message 1, loads the HTML string carried in the message into HomeworkHtmlShow's static web
 * view on the handler's thread.
 */
package com.galvetor;

import android.os.Handler;
import android.os.Message;

class HomeworkHtmlHandler extends Handler {
	final HomeworkHtmlShow owner;
	HomeworkHtmlHandler(HomeworkHtmlShow owner) {
		this.owner = owner;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			String html = (String) msg.obj;
			HomeworkHtmlShow.webView.loadData(html, "text/html; charset=UTF-8", null);
			break;
		}
	}
}
