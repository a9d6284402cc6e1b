/*
 * Shared constants for preference names, response codes and an image cache directory on external
 * storage, plus helpers that save and read a device ID in the private settings preferences.
 */
package com.bellafen;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import java.io.File;

public class Constants {
	public final static String SETTINGS_PREFERENCE = "settings_preference";
	public static final String IMEI = "imei";
	public static final String RESTAPP = "restapp";

	public static final int REQUEST_SUCCESS_CODE = 100;
	public static final int REQUEST_SUCCESS_PARAM_ERROR_CODE = 102;
	public static final int REQUEST_SUCCESS_NO_FOUND_CODE = 103;
	/**
	 * Computed once, when the class is initialized, from the external storage root.
	 */
	public static final String IMAGE_LOADER_CASH = Environment
			.getExternalStorageDirectory().getAbsolutePath()
			+ File.separator
			+ "凤凰画报"
			+ File.separator + "cache";

	public static void setDeviceID(Context context, String deviceId) {
		SharedPreferences sp = context.getSharedPreferences(SETTINGS_PREFERENCE, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(IMEI, deviceId);
		editor.commit();
	}

	public static String getDeviceID(Context context) {
		SharedPreferences sp = context.getSharedPreferences(SETTINGS_PREFERENCE, Context.MODE_PRIVATE);
		// Returns an empty string when no ID has been saved yet.
		return sp.getString(IMEI, "");
	}

}
