/*
 * Uploads multipart form parts with an HTTP POST on a background thread and reports to an optional
 * UploadListener on the UI thread. The request returns "success" for a 2xx status and "error"
 * otherwise, including on IOException. Progress flows through publishUploadProgress to
 * onProgressUpdate, and onPostExecute maps the result to onSuccess or onError.
 */
package com.jalvoza.util;

import android.os.AsyncTask;
import android.text.TextUtils;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.FormBodyPart;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;

public class UploadTask extends AsyncTask<HttpResponse, Integer, String> {

	private static final String LOG_TAG = UploadTask.class.getSimpleName();

	/**
	 * Total body length in bytes, which ProgressForwarder reads to compute percentages.
	 */
	long contentLength;

	private String url;
	private String charset = "UTF-8";
	private FormBodyPart[] requests;
	private UploadListener listener;

	public UploadTask(String url, String charset, FormBodyPart... requests) {
		this.url = url;
		this.requests = requests;
		// A null or empty charset falls back to UTF-8.
		this.charset = TextUtils.isEmpty(charset) ? "UTF-8" : charset;
	}

	@Override
	protected void onPreExecute() {
		if (listener != null) {
			listener.onStart();
		}
	}

	/**
	 * Execute the request.
	 *
	 * @param responses
	 *            unused
	 */
	protected String sendRequest(HttpResponse... responses) {
		String ret = "error";

		HttpClient mHttpClient = new DefaultHttpClient();
		BasicHttpContext httpContext = new BasicHttpContext();
		HttpPost httpPost = new HttpPost(url);

		try {
			ProgressHttpEntity entity = new ProgressHttpEntity(
					new ProgressForwarder(this));
			for (FormBodyPart r : this.requests) {
				entity.addPart(r);
			}
			// Read after all parts are added, so the length covers the whole body.
			contentLength = entity.getContentLength();
			httpPost.setEntity(entity);
			HttpResponse response = mHttpClient.execute(httpPost, httpContext);
			int status = response.getStatusLine().getStatusCode();
			// Consuming the body releases the connection before the client is shut down.
			if (response.getEntity() != null) {
				response.getEntity().consumeContent();
			}

			if (status >= 200 && status < 300) {
				ret = "success";
			}
		} catch (IOException e) {
		} finally {
			// Runs on both success and failure, shutting down the client created for this call.
			mHttpClient.getConnectionManager().shutdown();
		}
		return ret;
	}

	protected void reportProgress(Integer... progress) {
		if (listener != null) {
			// Only the first value is forwarded; publishUploadProgress sends one percent at a
			// time.
			listener.onProgress(progress[0]);
		}
	}

	// Lets the entity's progress callback reach the protected publishProgress.
	void publishUploadProgress(int percent) {
		publishProgress(percent);
	}

	@Override
	protected void onPostExecute(String result) {
		handleResult(result);
	}

	protected void handleResult(String ret) {
		if (listener != null) {
			if (ret.equals("success")) {
				listener.onSuccess(ret);
			}
			else if (ret.equals("error")) {
				listener.onError(ret);
			}
			else {
				listener.onError("error");
			}
		}
	}

	/**
	 * Must be set before execute, because onPreExecute reads the listener to call onStart.
	 */
	public void setListener(UploadListener listener) {
		this.listener = listener;
	}

	@Override
	protected String doInBackground(HttpResponse... responses) {
		return sendRequest(responses);
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		reportProgress(values);
	}
}
