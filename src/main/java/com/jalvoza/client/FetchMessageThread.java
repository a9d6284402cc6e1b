/*
 * Requests one message's detail off the main thread. It calls WebApi.readMsg with the prepared
 * parameters and parses the reply as JSON. It then posts the outcome to the activity's
 * progressDialog2 handler, with the list position in arg2 so the receiver can find the row.
 */
package com.jalvoza.client;

import android.os.Message;

import com.jalvoza.net2.WebApi;

import org.json.JSONObject;

class FetchMessageThread extends Thread{
	final MessageDetailActivity activity;
	
	private final String requestParams;
	private final int position;
	
	FetchMessageThread(MessageDetailActivity activity,
			String requestParams, int position){
		super();
		this.activity = activity;
		this.requestParams = requestParams;
		this.position = position;
	}
	@Override
	public void run() {
		// The message is obtained before the try block, so the catch block can still post a
		// failure with it.
		Message messageApply = activity.progressDialog2.obtainMessage();
		try {
			String str = WebApi.readMsg(
					activity.context24, requestParams);
			JSONObject jsonObject = new JSONObject(str);
			// Code "100" becomes what 100 with the result text, and "300" or any exception becomes
			// what 0. Any other code becomes what 101 with the result text. These values match the
			// cases MessageResultHandler handles.
			if (jsonObject.getString("code").equals("100")) {
				messageApply.what = 100;
				messageApply.arg2 = position;
				messageApply.obj = String.valueOf(jsonObject
						.getString("result"));

				activity.progressDialog2.sendMessage(messageApply);
			} else if (jsonObject.getString("code").equals("300")) {
				messageApply.what = 0;
				activity.progressDialog2.sendMessage(messageApply);
			} else {
				messageApply.arg2 = position;
				messageApply.obj = String.valueOf(jsonObject
						.getString("result"));
				messageApply.what = 101;
				activity.progressDialog2.sendMessage(messageApply);
			}
		} catch (Exception e) {
			messageApply.what = 0;
			activity.progressDialog2.sendMessage(messageApply);
		}

	}
}
