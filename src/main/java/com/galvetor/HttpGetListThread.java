/*
 * Performs one GET on its own thread, parses a 200 response body into a user list with
 * ApiClient.parseUsers and posts that list to the handler as message 1.
 */
package com.galvetor;

import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

class HttpGetListThread extends Thread {
	private final String url;
	private final Handler handler;

	HttpGetListThread(String url, Handler handler) {
		this.url = url;
		this.handler = handler;
	}

	@Override
	public void run() {
		HttpClient httpClient = new DefaultHttpClient();
		HttpGet httpGet = new HttpGet(url);
		try {
			HttpResponse httpResponse = httpClient.execute(httpGet);
			int statusCode = httpResponse.getStatusLine().getStatusCode();
			// Any other status, and any thrown I/O error, posts nothing, so the handler gets no
			// message for that request.
			if (statusCode == HttpStatus.SC_OK) {
				HttpEntity entity = httpResponse.getEntity();
				String responseStr = EntityUtils.toString(entity);
				ArrayList users = ApiClient.parseUsers(responseStr);

				Message msg = handler.obtainMessage(1, users);
				handler.sendMessage(msg);
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Runs on success and failure alike, so each request's connections are released with
			// its client.
			httpClient.getConnectionManager().shutdown();
		}
	}
}
