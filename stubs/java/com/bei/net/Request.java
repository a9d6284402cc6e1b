// Stand-in for the com.bei HTTP helper library's Request: sends a POST (with a URL-encoded form)
// with org.apache.http on a background thread, and hands the answer parsed by Gson, or the failure, to
// the callback on the main thread.
package com.bei.net;

import android.os.Handler;
import android.os.Looper;

import com.bei.AppException;
import com.bei.net.callback.JsonCallback;
import com.google.gson.Gson;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

import java.util.List;

public class Request {

	public enum RequestMethod {
		POST
	}

	private static final Handler handler = new Handler(Looper.getMainLooper());

	private final String url;
	private List<NameValuePair> form;
	private JsonCallback callback;

	public Request(String url, RequestMethod method) {
		this.url = url;
	}

	public void setUrlEncodedFormEntity(List<NameValuePair> form) {
		this.form = form;
	}

	public void setCallback(JsonCallback callback) {
		this.callback = callback;
	}

	public void execute() {
		Object cached = callback.onPreRequest();
		if (cached != null) {
			callback.onSuccess(cached);
			return;
		}
		new Thread() {
			public void run() {
				try {
					HttpPost request = new HttpPost(url);
					if (form != null) {
						request.setEntity(new UrlEncodedFormEntity(form, "UTF-8"));
					}
					HttpClient client = new DefaultHttpClient();
					try {
						HttpResponse response = client.execute(request);
						if (response.getStatusLine().getStatusCode() >= 300) {
							throw new AppException(response.getStatusLine().toString());
						}
						String body = EntityUtils.toString(response.getEntity(), "UTF-8");
						final Object result = new Gson().fromJson(body, callback.getReturnClass());
						handler.post(new Runnable() {
							public void run() {
								callback.onSuccess(result);
							}
						});
					} finally {
						client.getConnectionManager().shutdown();
					}
				} catch (final Exception e) {
					handler.post(new Runnable() {
						public void run() {
							callback.onFailure(e instanceof AppException ? (AppException) e : new AppException(e));
						}
					});
				}
			}
		}.start();
	}
}
