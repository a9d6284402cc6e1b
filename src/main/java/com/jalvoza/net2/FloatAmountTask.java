/*
 * Requests the account balance on its own thread and, only when the JSON reply has code "100" and
 * the expected info text, broadcasts the trimmed "amout" value as a "getAmount" event on
 * FLOAT_RECEIVER for this app's package. Any other reply or any failure ends quietly, with no
 * broadcast.
 */
package com.jalvoza.net2;

import android.content.Context;
import android.content.Intent;

import org.json.JSONObject;

import com.jalvoza.net.Logger;

class FloatAmountTask implements Runnable {
	private final Context context;
	
	FloatAmountTask(FlowService service, Context context) {
		this.context = context;
	}

	@Override
	public void run() {
		try {
			String url = "http://wap.carrier.example/floatwin.jsp?listener=getAmount";
			String text = HttpUtil.httpGet(context, url, 10000, "UTF-8", true);
			text = text.trim();
			text=text.replace("\n", "").replace("\r", "");
			Logger.logInfo("话费余额查询", "Response: " + text);
			// On failure HttpUtil.httpGet returns "-1", which is not a JSON object, so parsing
			// throws and the empty catch ends the task.
			JSONObject json = new JSONObject(text);
			if (!json.getString("code").equals("100") || !json.getString("info").equals("查询成功")) {
				return;
			}
			Intent intent = new Intent("FLOAT_RECEIVER");
			intent.putExtra("type", "getAmount");
			intent.putExtra("money", json.getString("amout").trim());
			intent.setPackage(context.getPackageName());
			context.sendBroadcast(intent);	
		} catch(Exception ex) {
			
		}
	}
}
