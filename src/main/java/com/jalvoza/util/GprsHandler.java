/*
 * Handles data messages for the floating monitor on the handler's thread. For what 101 it takes
 * usage data from the message bundle or from the store and shows the down/up ratio as a
 * percentage. For 102 and 103 it shows the service's usage percent.
 */
package com.jalvoza.util;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.jalvoza.gprs.GprsDataStore;
import com.jalvoza.model.MGprsData;

class GprsHandler extends Handler {

	final FloatViewService service;

	GprsHandler(FloatViewService service) {
		super();
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case 101:
				Bundle bundle = msg.getData();
				// Falls back to the stored summed data when the message carries no gprsData
				// parcel.
				if (bundle.getParcelable("gprsData") == null) {
					service.lastData = GprsDataStore.getInstance().getSumData(service.service);
				}
				else {
					service.lastData = (MGprsData) bundle.getParcelable("gprsData");
				}
				if (service.lastData != null) {
					// The ratio string is parsed and scaled by 100; for example, "0.456" becomes
					// 45.6, which rounds to 46%.
					String speedall = CqmcUtils.formatRatio(service.lastData.getSpeedDownTenths(), service.lastData.getSpeedUpTenths());
					double speedl = Double.parseDouble(speedall);
					speedl = 100 * speedl / 1;
					long usageNumstr = Math.round(speedl);
					String usageNum = usageNumstr + "%";
					service.monitor.setText(usageNum);
				}
				else {
					String usageNum = service.getUsagePercent();
					service.monitor.setText(usageNum);
				}
				break;
			case 102:
				String usageNum = service.getUsagePercent();
				service.monitor.setText(usageNum);
				break;
			case 103:
				usageNum = service.getUsagePercent();
				service.monitor.setText(usageNum);
				break;
		}
	}
}
