package com.galvetor;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Posts the given pairs as a UTF-8 form body; with no handler, the caller is never told the
 * outcome.
 */
class HttpPostThread extends Thread {

	private final String url;
	private final ArrayList params;

	HttpPostThread(String url, ArrayList formData) {
		this.url = url;
		this.params = formData;
	}

	@Override
	public void run() {
		HttpClient httpClient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(this.url);

		try {
			// The list must hold NameValuePair entries, as UrlEncodedFormEntity requires.
			httppost.setEntity(new UrlEncodedFormEntity(this.params, "UTF-8"));
			HttpResponse response = httpClient.execute(httppost);
			response.getStatusLine().getStatusCode();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
