/*
 * Posts an encrypted user JSON built for "float_win" to the product-list endpoint and relays the
 * reply's img, url, method, islogin and activityName fields as a "getFloatBanner" broadcast on
 * FLOAT_RECEIVER, scoped to this app's package. The work runs on a thread started by
 * FlowService.queryFloatBanner. A failed request, bad JSON or a missing field throws into the
 * empty catch, so nothing is sent.
 */
package com.jalvoza.net2;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import com.jalvoza.net.Logger;

class FloatBannerTask implements Runnable {
	private final Context context;
	
	FloatBannerTask(FlowService service, Context context) {
		this.context = context;
	}

	@Override
	public void run() {
		try {
			String json = WebApi.buildUserJson(context, "float_win", false);
			List<NameValuePair> pairs = new ArrayList<NameValuePair>();
			// The JSON goes out as the single form field msg, after DesCrypto.encryptDes has
			// encrypted it.
			pairs.add(new BasicNameValuePair("msg", DesCrypto.encryptDes(json)));
			String text = HttpUtil.httpPost(context, "http://wap.carrier.example/appclient/app/productmorelist.do", pairs, 15000, "UTF-8", true);
			text=text.replace("\n", "").replace("\r", "");
			Logger.logInfo("浮窗广告图片", "Response: " + text);
			// getString throws if any of the five keys is absent, so a partial reply gives no
			// broadcast at all rather than a broadcast with some extras missing.
			JSONObject jsonObject = new JSONObject(text);
			String imgUrl = jsonObject.getString("img");
			String param = jsonObject.getString("url");
			Intent intent = new Intent("FLOAT_RECEIVER");
			intent.putExtra("type", "getFloatBanner");
			intent.putExtra("img", imgUrl);
			intent.putExtra("param", param);
			intent.putExtra("method", jsonObject.getString("method"));
			intent.putExtra("islogin", jsonObject.getString("islogin"));
			intent.putExtra("activityName", jsonObject.getString("activityName"));
			intent.setPackage(context.getPackageName());
			context.sendBroadcast(intent);	
		} catch(Exception ex) {
			
		}	
	}

}
