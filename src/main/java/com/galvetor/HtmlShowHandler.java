/*
 * For message 1, loads the HTML string carried in the message into HtmlShow's static web view on
 * the handler's thread.
 */
package com.galvetor;

import android.os.Handler;
import android.os.Message;

class HtmlShowHandler extends Handler {
	final HtmlShow owner;
	HtmlShowHandler(HtmlShow owner) {
		this.owner = owner;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			String html = (String) msg.obj;
			HtmlShow.webView.loadData(html, "text/html; charset=UTF-8", null);
			break;
		}
	}
}
