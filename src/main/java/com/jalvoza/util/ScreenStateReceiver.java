package com.jalvoza.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalvoza.gprs.NotifySettings;

/**
 * 监听屏幕
 * 
 */
class ScreenStateReceiver extends BroadcastReceiver {
	final CqmcService service;

	ScreenStateReceiver(CqmcService cqmcService) {
		service = cqmcService;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals(Intent.ACTION_SCREEN_OFF)) {
			try {
				NotifySettings.getInstance().updateLockScreenTraffic(service);
			} catch (Exception e) {
			}
		}
		if (action.equals(Intent.ACTION_SCREEN_ON)) {
			try {
				NotifySettings.getInstance().checkLockScreenTraffic(service);
			} catch (Exception e) {
			}
		}
	}
}
