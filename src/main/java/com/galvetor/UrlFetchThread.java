/*
 * Fetches the given URL once with a fresh DefaultHttpClient on a worker thread and posts the
 * response body as message what 1 only when the status is 200. Non-200 replies and protocol or I/O
 * exceptions are swallowed after a stack trace. The client is shut down whether or not the request
 * succeeded.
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

class UrlFetchThread extends Thread {
	private final String url;
	private final Handler handler;

	UrlFetchThread(String url, Handler handler) {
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
			httpClient.getConnectionManager().shutdown();
		}
	}
}
