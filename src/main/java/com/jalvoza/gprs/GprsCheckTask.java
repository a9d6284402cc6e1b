/*
 * Runs a status check off the UI thread. It posts what 0, fetches url with a 30 s timeout, then
 * posts an outcome code to the given handler. A "-1" body, a code other than "100", or JSON that
 * fails to parse gives -100. Code "100" gives 100, or -1 when silent is set. These are among the
 * codes GprsPanelHandler handles.
 */
package com.jalvoza.gprs;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.jalvoza.net2.HttpUtil;

import org.json.JSONException;
import org.json.JSONObject;

class GprsCheckTask implements Runnable {

	private final boolean silent;
	private final Handler handler;
	private final String url;
	Message message = null;
	final NotifySettings owner;
	private final Context context;

	GprsCheckTask(NotifySettings owner, Handler handler, Context context, String url, boolean silent) {
		this.owner = owner;
		this.handler = handler;
		this.context = context;
		this.url = url;
		this.silent = silent;
	}

	@Override
	public void run() {
		// 执行前 通知
		message = handler.obtainMessage();
		message.what = 0;
		handler.sendMessage(message);
		String json = HttpUtil.httpGet(this.context, this.url, 30000, "UTF-8", true);
		if (json.equals("-1")) {
			message = handler.obtainMessage();
			message.what = -100;
			handler.sendMessage(message);
			return;
		}
		try {
			JSONObject info = new JSONObject(json);
			// json is reused to hold the code field; the cast expects that field to be a string.
			json = (String) info.get("code");
			if (json.equals("100")) {
				if (silent) {
					message = handler.obtainMessage();
					message.what = -1;
				} else {
					// 登录成功
					message = handler.obtainMessage();
					message.what = 100;
				}
				handler.sendMessage(message);
			} else {
				message = handler.obtainMessage();
				message.what = -100;
				handler.sendMessage(message);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			message = handler.obtainMessage();
			message.what = -100;
			handler.sendMessage(message);
		}
	}

}
