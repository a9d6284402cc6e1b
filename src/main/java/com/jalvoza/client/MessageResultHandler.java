/*
 * Main-thread side of the message-detail fetch, with arg2 carrying the list row. For what 100 it
 * opens the row's target screen, for 0 it shows a busy toast, and for 101 it deletes the row and
 * shows the server's text.
 */
package com.jalvoza.client;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.jalvoza.andong.MainDataManager;
import com.jalvoza.net2.WebApi;


import java.util.HashMap;
import java.util.Iterator;

@SuppressLint("HandlerLeak")
class MessageResultHandler extends Handler {
	final MessageDetailActivity activity;
	
	MessageResultHandler(MessageDetailActivity activity){
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		int positon = msg.arg2;
		switch (msg.what) {
		case 100:
			String packageName = (String) ((HashMap) activity.detailList
					.get(positon)).get("packageName");
			String activityName = (String) ((HashMap) activity.detailList
					.get(positon)).get("activityName");
			// The row's "param" text is trimmed and parsed by WebApi.parseXmlTags into key/value
			// pairs, each copied into the intent next to "pushnotice" = "1".
			HashMap<String, String> paramMap = WebApi
					.parseXmlTags(((String) ((HashMap) activity.detailList
							.get(positon)).get("param")).trim());
			Iterator<String> paramIterator = paramMap
					.keySet().iterator();
			Intent intent = new Intent();
			intent.putExtra("pushnotice", "1");
			while (paramIterator.hasNext()) {
				String key = paramIterator.next();
				intent.putExtra(key, paramMap.get(key));
			}
			// Opens the row's packageName and activityName through MainDataManager.
			MainDataManager.getInstance().openActivityWith(activity.context24,
					intent, packageName, activityName,
					"0");
			break;
		case 0:
			activity.showToast("服务器繁忙，请稍后再试！");
			break;
		case 101:
			// The row is deleted before the toast; the position from arg2 must still be valid in
			// detailList.
			String id = (String) ((HashMap) activity.detailList
			.get(positon)).get("id");
			activity.deleteDetails(id);

			String result = String.valueOf(msg.obj);
			activity.showToast(result);
			break;
		default:
			break;
		}
	}
}
