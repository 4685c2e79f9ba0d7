/*
 * Fetches the advert list with a GET on a worker thread, parses a 200 body through
 * ApiClient.parseAdverts and posts the resulting list as message what 2, the shape LoginHandler's
 * case 2 casts to ArrayList. Failures and non-200 replies post nothing, so the receiver's state
 * stays as it was.
 */
package com.galvetor;

import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

class GetListThread extends Thread {
	private final String url;
	private final Handler handler;

	GetListThread(String url, Handler handler) {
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
				// Parsing runs here on the worker thread, so the handler receives a ready list.
				ArrayList adverts = ApiClient.parseAdverts(body);

				Message msg = this.handler.obtainMessage(2, adverts);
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
