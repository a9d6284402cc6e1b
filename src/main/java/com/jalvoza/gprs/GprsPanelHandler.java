/*
 * Applies GprsPanel updates for status codes posted from background tasks. 0 starts the spinner
 * and hides the tip. 101 and 300 stop the spinner and show traffic data. 103, -1 and -100 stop it
 * and show a toast, and -1 also shows the login link. 100 and 102 broadcast
 * CQMC_GPRS_REFSTATUS_ACTOIN. Unknown codes are ignored.
 */
package com.jalvoza.gprs;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.jalvoza.model.MGprsData;

class GprsPanelHandler extends Handler {

	final GprsPanel panel;

	GprsPanelHandler(GprsPanel panel) {
		this.panel = panel;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		// 状态检测开始
		case 0:
			this.panel.setLoading(true);
			// 隐藏提示
			this.panel.showLoginTip(false);
			break;
		// 登录成功，则发送广播更新状态
		case 100:
			Intent data = new Intent("CQMC_GPRS_REFSTATUS_ACTOIN");
			this.panel.context.sendBroadcast(data);
			break;
		// 获取流量数据详情成功，则显示数据
		case 101:
			// 显示数据
			this.panel.setLoading(false);
			this.panel.gprsData = GprsDataStore.getInstance()
					.getSumData(this.panel.context);
			this.panel.gprsList = GprsDataStore.getInstance().getSortList(this.panel.context);
			// Only the summary is null-checked; gprsList goes to showData exactly as the store
			// returns it.
			if (this.panel.gprsData != null) {
				this.panel.showData(this.panel.gprsData, this.panel.gprsList, true);
			}
			break;
		// 清除本地缓存，重新刷新状态
		case 102:
			this.panel.setLoading(false);
			SharedPreferences spEntry;
			int sdkVersion = Build.VERSION.SDK_INT;
			if (sdkVersion <= 8) {
				spEntry = this.panel.context.getSharedPreferences(
						"com.jalvoza.client.my", 0);
			} else {
				spEntry = this.panel.context.getSharedPreferences(
						"com.jalvoza.client.my", Context.MODE_MULTI_PROCESS);
			}
			SharedPreferences.Editor cli = spEntry.edit();
			// commit writes synchronously, so the prefs are already cleared when the refresh
			// broadcast is sent.
			cli.clear();
			cli.commit();
			// data was declared under case 100. The switch body is one scope, so this assignment
			// compiles even when case 100 did not run, and moving that declaration would break it.
			data = new Intent("CQMC_GPRS_REFSTATUS_ACTOIN");
			this.panel.context.sendBroadcast(data);
			break;
		// 获取流量数据详情失败，提示
		case 103:
			this.panel.setLoading(false);
			Toast toast = Toast.makeText(this.panel.context.getApplicationContext(),
					"获取流量数据失败.", Toast.LENGTH_SHORT);
			toast.show();
			break;
		// 获取到详情，显示
		case 300:
			// 显示数据
			this.panel.setLoading(false);
			Bundle bn = msg.getData();
			// Unlike case 101, this parcelable is not null-checked before it is passed to
			// showData.
			this.panel.gprsData = (MGprsData) bn.getParcelable("gprsData");
			this.panel.gprsList = GprsDataStore.getInstance().getSortList(this.panel.context);
			this.panel.showData(this.panel.gprsData, this.panel.gprsList, false);
			break;
		// 异步获取--用户数据失败
		case -1:
			this.panel.setLoading(false);
			// toast reuses the declaration from case 103 in the same way.
			toast = Toast.makeText(this.panel.context.getApplicationContext(),
					"获取用户数据失败", Toast.LENGTH_SHORT);
			toast.show();
			this.panel.showLoginTip(true);
			break;
		// 网络异常
		case -100:
			this.panel.setLoading(false);
			toast = Toast.makeText(this.panel.context.getApplicationContext(), "网络异常",
					Toast.LENGTH_SHORT);
			toast.show();
			break;
		}
	}
}
