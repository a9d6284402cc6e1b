/*
 * Whenever the call state is anything other than idle, it broadcasts a TAB1_RECEIVER intent with
 * type mp3Player and action stop through the activity's context.
 */
package com.jalvoza.client;

import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

class MainPagePhoneStateListener extends PhoneStateListener {

	final MainPageActivity activity;

	MainPagePhoneStateListener(MainPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCallStateChanged(int state, String incomingNumber) {
		if (state != TelephonyManager.CALL_STATE_IDLE) {
			Intent i = new Intent("TAB1_RECEIVER");
			i.putExtra("type", "mp3Player");
			i.putExtra("action", "stop");
			activity.context.sendBroadcast(i);
		}
	}

}
