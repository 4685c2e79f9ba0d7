/*
 * Keeps navigation inside the same web view: each clicked URL is loaded there and marked handled.
 */
package com.galvetor;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class HtmlShowWebClient extends WebViewClient {
	final HtmlShow owner;

	HtmlShowWebClient(HtmlShow owner) {
		this.owner = owner;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);

		return true;
	}
}
