/*
 * Probes a URL with a GET on a worker thread and signals success only: a 200 reply posts an empty
 * message what 9, with no body read or attached. Other statuses and network errors post nothing,
 * so the receiver cannot tell a failure from a reply that is still pending.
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

class StatusCheckThread extends Thread {
	private final String url;
	private final Handler handler;

	StatusCheckThread(String url, Handler handler) {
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
				Message msg = this.handler.obtainMessage(9);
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
