/*
 * Background first load for the controller. It decides, from the bound number in prefs and the age
 * of stored data, whether to show cached data or query again. It never touches views; every
 * outcome is posted as a status code to GprsPanelController.handler for StatusHandler to apply.
 */
package com.jalvoza.gprs;

import android.os.Message;

import com.jalvoza.net2.WebApi;
import com.jalvoza.util.CqmcUtils;

class LoadTask implements Runnable {

	final GprsPanelController controller;
	Message message = null;
	LoadTask(GprsPanelController controller){
		this.controller=controller;
	}

	@Override public void run() {
		try {
			String telnoApp = GprsPanelController.prefs.getString("telno_app", null);
			// The offline check only posts -100; execution then continues into the branches below.
			if (!WebApi.isNetworkConnected(GprsPanelController.context)) {
				postStatus(-100);
			}
			if (telnoApp == null) { // 未绑定
				postStatus(0);
				// A serial number of "-1" ends with the failure code. Otherwise, 100 asks
				// StatusHandler to broadcast before the query runs.
				if(WebApi.fetchSerialNumber(GprsPanelController.context).equals("-1")){
					postStatus(-1);
				}else{
				postStatus(100);
				queryStatus();
				}
				} else {
				GprsPanelController.dataList = GprsDataStore.getInstance().getSortList(GprsPanelController.context);
				if (GprsPanelController.dataList != null) {
					// Staleness is judged by the first record's time. Data older than 60 seconds
					// is rendered at once (300) and then refreshed; for example, a record 90 s old
					// posts 300, then 0, then runs the query.
					long lastTime = CqmcUtils.parseDateTime(
							GprsPanelController.dataList.get(0).getTime());
							if (System.currentTimeMillis()
							- lastTime > 60 * 1000L) {
								postStatus(300);
								postStatus(0);
								queryStatus();
							} else {
								postStatus(101);
							}
					
				} else {
					// With no cached list, the task goes straight to a query without posting the
					// loading state (0).
					queryStatus();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			postStatus(-1);
		}
	}

	// 查询流量数据
	public void queryStatus() {
		try {
			// Code 100 maps to 101 (success), -1 maps to 102, and anything else, or an exception,
			// maps to 103.
			int code = GprsDataStore.getInstance().syncQuotaData(GprsPanelController.context, 0);
			if (code == 100) {
				postStatus(101);
			} else if (code == -1) {
				postStatus(102);
			} else {
				postStatus(103);
			}
		} catch (Exception e) {
			e.printStackTrace();
			postStatus(103);
		}
	}

	public void postStatus(int status) {
		message = GprsPanelController.handler.obtainMessage();
		message.what = status;
		GprsPanelController.handler.sendMessage(message);
	}

}
