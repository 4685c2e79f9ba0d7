/*
 * Downloads a URL with an HTTP GET off the UI thread and hands the body string to the handler as
 * message what 1, but only for a status of exactly 200. Any other status, or an exception,
 * produces no message and only a printed stack trace.
 */
package com.galvetor;

import android.os.Handler;
import android.os.Message;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

class PageFetchThread extends Thread {
	private final String url;
	private final android.os.Handler handler;

	PageFetchThread(String url, android.os.Handler handler) {
		this.url = url;
		this.handler = handler;
	}

	@Override
	public void run() {

		HttpClient httpClient = new DefaultHttpClient();

		HttpGet httpGet = new HttpGet(this.url);

		try {
			HttpResponse response = httpClient.execute(httpGet);
			if (response.getStatusLine().getStatusCode() == 200) {
				String body = EntityUtils.toString(response.getEntity());
				Message msg = this.handler.obtainMessage(1, body);
				this.handler.sendMessage(msg);
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Runs on every path so the per-request client frees its connections.
			httpClient.getConnectionManager().shutdown();
		}
	}
}
