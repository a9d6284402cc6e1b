/*
 * Runs the background work behind Tab2's refresh. When online and logged in it loads balance data
 * through HomeTab1Binder. It then always posts one message to the handler so the UI can stop
 * refreshing.
 */
package com.jalvoza.client;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.jalvoza.andong.home.HomeTab1Binder;
import com.jalvoza.net2.WebApi;

class Tab2SyncRunnable implements Runnable {

	final Tab2TaskStarter starter;
	private final Handler handler;

	Tab2SyncRunnable(Tab2TaskStarter starterParam,Handler handlerParam) {

		starter = starterParam;
		handler = handlerParam;

	}

	@Override
	public void run() {

		if (WebApi.isNetworkConnected(starter.activity.tabContext)) {
			SharedPreferences sp = starter.activity.tabContext
					.getSharedPreferences("com.jalvoza.client.readuser_type",
							Context.MODE_PRIVATE);
			// readuser_type defaults to "1". Value 1 fetches user info, then calls
			// handleBalanceInfo. Value 2 uses the serial with handleBalanceResponse, and value 3
			// uses the serial with handleBalanceInfo. Any other value loads nothing.
			String readuser_type = sp.getString("readuser_type", "1");
			if (WebApi.isLoggedIn(starter.activity.tabContext)) {
				if(readuser_type.equals("1")){
					String userPhone = WebApi.fetchUserInfo(starter.activity.tabContext);
					HomeTab1Binder.getInstance().handleBalanceInfo(starter.activity.tabContext, userPhone);
				}else if(readuser_type.equals("2")){
					String userPhone = WebApi.getSerial(starter.activity.tabContext);
					HomeTab1Binder.getInstance().handleBalanceResponse(starter.activity.tabContext, userPhone);
				}else if(readuser_type.equals("3")){
					String userPhone = WebApi.getSerial(starter.activity.tabContext);
					HomeTab1Binder.getInstance().handleBalanceInfo(starter.activity.tabContext, userPhone);
				}
			}
		}

		// Sent even when offline or logged out, so the refresh always ends.
		Message msg = handler.obtainMessage(0, "new Text");
		handler.sendMessage(msg);
	}

}
