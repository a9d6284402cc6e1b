package com.jalvoza.device;

import android.content.Context;

import com.jalvoza.net2.WebApi;

public class DeviceInfo {

	// 登录的手机号码
	public static String getTelNo(Context context) {
		return WebApi.getTelno(context);
	}

	// 设备型号
	public static String getDevice(Context context) {
		return android.os.Build.MODEL;
	}

	public static String getImei(Context context) {
		return WebApi.getImei(context);
	}
}
