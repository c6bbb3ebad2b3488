package com.t4t.jsoncalls;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * GETs the URL it is executed with and hands the body to the listener on the main thread; an
 * empty body when the call fails.
 */
public class CallWSTask extends AsyncTask<String, Void, String> {
	private final GetJSONListener listener;

	public CallWSTask(Activity activity, GetJSONListener listener) {
		this.listener = listener;
	}

	@Override
	protected String doInBackground(String... urls) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int length;
			while ((length = in.read(buffer)) != -1) {
				body.write(buffer, 0, length);
			}
			in.close();
			connection.disconnect();
			return body.toString("UTF-8");
		} catch (Exception e) {
			Log.e("CallWSTask", "GET " + urls[0] + " failed", e);
			return "";
		}
	}

	@Override
	protected void onPostExecute(String result) {
		listener.onRemoteCallComplete(result);
	}
}
