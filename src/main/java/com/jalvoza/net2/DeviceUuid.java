package com.jalvoza.net2;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.UUID;

public class DeviceUuid {

	private final Context context;

	public DeviceUuid(Context context) {
		this.context = context;
	}

	// 本机固定的设备标识：首次生成后保存
	public String getUuid() {
		SharedPreferences prefs = context.getSharedPreferences("device_id", Context.MODE_PRIVATE);
		String uuid = prefs.getString("device_id", null);
		if (uuid == null) {
			String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			if (androidId != null && androidId.length() > 0) {
				uuid = UUID.nameUUIDFromBytes(androidId.getBytes()).toString();
			} else {
				uuid = UUID.randomUUID().toString();
			}
			prefs.edit().putString("device_id", uuid).commit();
		}
		return uuid;
	}
}
