package com.galvetor;

import android.os.Handler;
import android.os.Message;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * Runs one GET off the calling thread and posts the response body to the handler as message 1,
 * or as the message code given.
 */
class HttpGetThread extends Thread {
	private final String url;
	private final Handler handler;
	private final int what;

	HttpGetThread(String url, Handler handler) {
		this(url, handler, 1);
	}

	HttpGetThread(String url, Handler handler, int what) {
		this.url = url;
		this.handler = handler;
		this.what = what;
	}

	/** The object posted for a 200 body; the body itself unless a subclass reads it. */
	Object parse(String body) {
		return body;
	}

	@Override
	public void run() {
		// A new client is made for each request, so nothing is shared between threads.
		HttpClient httpClient = new DefaultHttpClient();
		HttpGet httpGet = new HttpGet(url);
		try {
			HttpResponse httpResponse = httpClient.execute(httpGet);
			int statusCode = httpResponse.getStatusLine().getStatusCode();
			// Only status 200 is delivered. Other statuses and I/O errors post nothing, so the
			// handler gets no message at all.
			if (statusCode == HttpStatus.SC_OK) {
				HttpEntity entity = httpResponse.getEntity();
				String responseStr = EntityUtils.toString(entity);

				Message msg = handler.obtainMessage(what, parse(responseStr));
				handler.sendMessage(msg);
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
