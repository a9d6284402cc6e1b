package com.jalvoza.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

/** 收到短信：1008688 的登录随机码交给登录界面，95555 的短信交给网页界面 */
public class SmsCodeReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		if (bundle == null)
			return;
		Object[] pdus = (Object[]) bundle.get("pdus");
		for (int i = 0; i < pdus.length; i++) {
			SmsMessage message = SmsMessage.createFromPdu((byte[]) pdus[i]);
			String address = message.getOriginatingAddress();
			String body = message.getMessageBody();
			String marker = "您的随机验证码是：";
			int k = body.indexOf(marker) + marker.length();
			if (address.equals("1008688") && k >= marker.length() && body.length() >= k + 6) {
				Intent sms = new Intent("SMS_RECEIVER");
				sms.putExtra("type", "random_code");
				sms.putExtra("sms", body.substring(k, k + 6));
				context.sendBroadcast(sms);
			} else if (address.equals("95555")) {
				Intent sms = new Intent("SUBPAGE_RECEIVER");
				sms.putExtra("type", "cmb_random_code");
				sms.putExtra("sms", body);
				context.sendBroadcast(sms);
			}
		}
	}
}
