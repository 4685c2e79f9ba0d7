/*
 * Runs one GET request on a background thread. When the status code is 200, it reads the entity
 * into a string and queues it on the handler as what 1, to be handled on that handler's thread.
 * Non-200 replies and thrown exceptions are only logged as stack traces.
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

class ResponseFetchThread extends Thread {
	private final String url;
	private final Handler handler;

	ResponseFetchThread(String url, Handler handler) {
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
