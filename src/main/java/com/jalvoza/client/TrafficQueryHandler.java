/*
 * Receives the single result code posted by TrafficQueryThread. It hides the loading dialog and
 * either opens the detail list or shows a toast for the outcome. Codes are acted on only while the
 * activity's rememberChecked is true.
 */
package com.jalvoza.client;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

@SuppressLint("HandlerLeak")
public class TrafficQueryHandler extends Handler {
	
	final TrafficViolationActivity activity;
	
	public TrafficQueryHandler(TrafficViolationActivity a) {
		activity = a;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// When rememberChecked is false, the message is dropped entirely and the loading dialog
		// stays visible.
		if (activity.rememberChecked) {
			switch (msg.what) {
			case 0: //无交通违法
				activity.loadingDialog.dismiss();
				activity.showToast("\u6682\u65e0\u4ea4\u901a\u8fdd\u7ae0\u8bb0\u5f55");
			break;
			case 1: {//查询成功
				activity.loadingDialog.dismiss();
				// statusText holds the raw JSON reply, which is passed on unparsed under "jtcx".
				Intent intent = new Intent();
				intent.putExtra("title", activity.plateNumber);
				intent.putExtra("jtcx", activity.statusText);
				activity.navigate(activity.context, intent, "com.jalvoza.client.TrafficViolationDetailListActivity");
			}
	    	break;
			case -2: //出错
				activity.loadingDialog.dismiss();
				activity.showToast("\u7cfb\u7edf\u8d85\u65f6\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
			break;
			case -1://无车辆信息
				activity.loadingDialog.dismiss();
				activity.showToast("\u6682\u65e0\u6b64\u8f66\u8f86\u4fe1\u606f");
			break;
			// TrafficQueryThread posts only 0, 1, -1 or -2, so this branch serves codes from any
			// other sender.
			default: //超时
				activity.loadingDialog.dismiss();
				activity.showToast("\u7cfb\u7edf\u8d85\u65f6\u6216\u8005\u4fe1\u606f\u8f93\u5165\u9519\u8bef\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
			}
		}
	}
}
