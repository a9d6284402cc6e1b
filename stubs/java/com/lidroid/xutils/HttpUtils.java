// Stand-in for xUtils' HttpUtils (com.lidroid.xutils): sends a POST form with org.apache.http on a
// background thread and hands the response body (as text), or the failure, to the callback on the main
// thread.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.a.b.b_2;
import com.lidroid.xutils.a.e;
import com.lidroid.xutils.a.g;
import com.lidroid.xutils.exception.HttpException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class HttpUtils {

	private static final Handler handler = new Handler(Looper.getMainLooper());

	public <T> void send(final b_2 method, final String url, final e params, final com.lidroid.xutils.a.a.d<T> callback) {
		new Thread() {
			public void run() {
				try {
					HttpPost request = new HttpPost(url);
					request.setEntity(new UrlEncodedFormEntity(params.fields, params.charset));
					HttpClient client = new DefaultHttpClient();
					try {
						HttpResponse response = client.execute(request);
						int status = response.getStatusLine().getStatusCode();
						String body = response.getEntity() == null ? "" : EntityUtils.toString(response.getEntity(), params.charset);
						if (status >= 300) {
							fail(callback, new HttpException(response.getStatusLine().toString()), body);
						} else {
							@SuppressWarnings("unchecked")
							final g<T> info = new g<T>((T) body);
							handler.post(new Runnable() {
								public void run() {
									callback.a(info);
								}
							});
						}
					} finally {
						client.getConnectionManager().shutdown();
					}
				} catch (Exception ex) {
					fail(callback, new HttpException(ex), ex.getMessage());
				}
			}
		}.start();
	}

	private static void fail(final com.lidroid.xutils.a.a.d<?> callback, final HttpException exception, final String message) {
		handler.post(new Runnable() {
			public void run() {
				callback.a(exception, message);
			}
		});
	}
}
