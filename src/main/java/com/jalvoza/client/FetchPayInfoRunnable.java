/*
 * Fetches promotion data for a serial number on the calling thread and reports the outcome through
 * the activity's handler. On code "100" with a non-empty pay_info array, the first entry's amount,
 * name and value are written onto the activity before message 200 is sent, so the handler can read
 * them. Any other code, an empty array, or any exception sends 201 instead. Every message carries
 * the amount value as a string in obj.
 */
package com.jalvoza.client;

import android.os.Message;

import com.jalvoza.net2.WebApi;

import java.text.DecimalFormat;

import org.json.JSONArray;
import org.json.JSONObject;

class FetchPayInfoRunnable implements Runnable {
	
	final ChargeActivity activity;
	
	private final String serialNumber;
	private final int amountValue;
	
	FetchPayInfoRunnable(final ChargeActivity activity, final int value, final String number) {
		this.activity = activity;
		amountValue = value;
		serialNumber = number;
	}

	@Override
	public void run() {
		activity.handler.obtainMessage();
		final Message msg = activity.handler.obtainMessage();
		msg.obj = String.valueOf(amountValue);
		
		try {
			final String response = WebApi.fetchPromotion(activity.context, this.serialNumber);
			final JSONObject jsonResponse = new JSONObject(response);
			final String code = jsonResponse.getString("code");
			if (code.equals("100")) {
				// Only the first pay_info entry is used; any later entries are ignored.
				final JSONArray array = (JSONArray)jsonResponse.get("pay_info");
				if (array.length() > 0) {
					final JSONObject jsonObject = array.getJSONObject(0);
					final DecimalFormat df = new DecimalFormat("######0.00");
					activity.amountText = jsonObject.getString("amount");
					activity.productName = jsonObject.getString("name");
					// The value is reformatted to two decimals, so "12.5" becomes "12.50". A
					// non-numeric value throws here and ends in message 201.
					activity.valueText = df.format(Double.parseDouble(jsonObject.getString("value")));
					msg.what = 200;
					activity.handler.sendMessage(msg);
				} else {
					msg.what = 201;
					activity.handler.sendMessage(msg);
				}
			} else {
				msg.what = 201;
				activity.handler.sendMessage(msg);
			}
		} catch (final Exception e) {
			msg.what = 201;
			activity.handler.sendMessage(msg);
		}
		
	}
	
}
