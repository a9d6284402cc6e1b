package com.jalvoza.util;

import com.jalvoza.andong.MainDataManager;
import com.jalvoza.client.R;
import com.jalvoza.net2.WebApi;

import org.json.JSONObject;

class CrashReportThread extends Thread {
	private final String message;
	final CrashHandler crashHandler;

	CrashReportThread(CrashHandler crashHandler, String errorMsg) {
		this.crashHandler = crashHandler;
		message = errorMsg;
	}

	public void run() {
		try {
			String jsonStr = "{\"sdkVersion\":\""
					+ WebApi.getSdkVersion() + "\",\"appVersion\":\""
					+ WebApi.getVersionName(crashHandler.context)
					+ "\",\"device\":\""
					+ WebApi.getDeviceModel(crashHandler.context)
					+ "\",\"channel\":\""
					+ crashHandler.context
							.getString(R.string.app_version_info)
					+ "\",\"errorMsg\":" + JSONObject.quote(message) + "}";
			MainDataManager.getInstance().saveRecord(crashHandler.context,
					"error", jsonStr);

		} catch (Exception e) {
		}
	}
}
