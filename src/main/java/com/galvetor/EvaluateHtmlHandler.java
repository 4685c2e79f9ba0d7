/*
 * Runs on the handler's thread and, for message 1, loads the HTML string carried in the message
 * into EvaluateHtmlShow's static web view.
 */
package com.galvetor;

import android.os.Handler;
import android.os.Message;

class EvaluateHtmlHandler extends Handler {
	final EvaluateHtmlShow owner;

	EvaluateHtmlHandler(EvaluateHtmlShow owner) {
		this.owner = owner;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			String html = (String) msg.obj;
			EvaluateHtmlShow.webView.loadData(html, "text/html; charset=UTF-8", null);
			break;
		}
	}
}
