package com.galvetor;

import android.os.Handler;

import java.io.IOException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * Posts the given pairs as a UTF-8 form body; with no handler, the caller is never told the
 * outcome, else a 200 body goes to the handler as the given message code.
 */
class HttpPostThread extends Thread {

	private final String url;
	private final List params;
	private final Handler handler;
	private final int what;

	HttpPostThread(String url, List formData) {
		this(url, formData, null, 0);
	}

	HttpPostThread(String url, List formData, Handler handler, int what) {
		this.url = url;
		this.params = formData;
		this.handler = handler;
		this.what = what;
	}

	@Override
	public void run() {
		HttpClient httpClient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(this.url);

		try {
			// The list must hold NameValuePair entries, as UrlEncodedFormEntity requires.
			httppost.setEntity(new UrlEncodedFormEntity(this.params, "UTF-8"));
			HttpResponse response = httpClient.execute(httppost);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK && this.handler != null) {
				this.handler.sendMessage(this.handler.obtainMessage(this.what, EntityUtils.toString(response.getEntity())));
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
