/*
 * Loads any link the page opens in the same web view and returns true to mark it handled.
 */
package com.galvetor;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class HomeworkWebClient extends WebViewClient {
	final HomeworkHtmlShow owner;

	HomeworkWebClient(HomeworkHtmlShow owner) {
		this.owner = owner;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);

		return true;
	}
}
