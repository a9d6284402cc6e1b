/*
 * Fills the activity's code field from an incoming SMS. It acts only on the SMS_RECEIVED action
 * and reads each PDU in the "pdus" extra. For a message from one fixed sender whose body has both
 * the one-minute validity phrase and the code marker, it copies the six characters after the
 * marker.
 */
package com.jalvoza.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

class SmsReceiver extends BroadcastReceiver {
    final GprsPresentActivity activity;

    SmsReceiver(GprsPresentActivity a) {
        this.activity = a;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!intent.getAction().equals("android.provider.Telephony.SMS_RECEIVED"))
            return;
        Bundle localBundle = intent.getExtras();
        if (localBundle == null)
            return;
        Object[] arrayOfObject = (Object[]) (Object[]) localBundle.get("pdus");
        int i = arrayOfObject.length;
        for (int j = 0;; ++j) {
            if (j >= i)
                return;
            SmsMessage localSmsMessage = SmsMessage.createFromPdu((byte[]) arrayOfObject[j]);
            if (localSmsMessage.getOriginatingAddress().equals("1008688")) {
                String str1 = localSmsMessage.getMessageBody();
                if ((str1.indexOf("1分钟内有效") < 0) || (str1.indexOf("您的随机验证码是：") < 0))
                    continue;
                int k = str1.indexOf("您的随机验证码是：");
                // Example: the marker (9 characters) at index 3 gives substring(12, 18), the six
                // characters that follow it; a later matching PDU overwrites the earlier text.
                String str2 = str1.substring("您的随机验证码是：".length() + k, k + "您的随机验证码是：".length() + 6);
                activity.codeInput.setText(str2);
            }
        }
    }
}
