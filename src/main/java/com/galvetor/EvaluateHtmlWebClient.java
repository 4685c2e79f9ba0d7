/*
 * Keeps link clicks inside the same web view: each requested URL is loaded there and reported as
 * handled.
 */
package com.galvetor;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class EvaluateHtmlWebClient extends WebViewClient {
	final EvaluateHtmlShow owner;

	EvaluateHtmlWebClient(EvaluateHtmlShow owner) {
		this.owner = owner;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);

		return true;
	}
}
