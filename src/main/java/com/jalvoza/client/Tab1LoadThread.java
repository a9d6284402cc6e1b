package com.jalvoza.client;

import android.content.Context;

import com.jalvoza.andong.home.HomeTab1Binder;
import com.jalvoza.net2.WebApi;

/**
 * Loads the home tab's data from the server: balance (broadcast as getBalance), ring-back tones,
 * the weather (broadcast as getWeather), the dynamic module (broadcast as getDynamicModule), smart
 * sales and the start-up popup.
 */
class Tab1LoadThread extends Thread {

	// 天气预报（未指定地区时为默认地区）
	private static final String WEATHER_URL = "http://wap.carrier.example/services/NewWeatherReportApp.jsp?region_id=";

	final Tab1Activity activity;
	private final boolean balanceOnly;

	Tab1LoadThread(Tab1Activity activity, boolean balanceOnly) {
		this.activity = activity;
		this.balanceOnly = balanceOnly;
	}

	@Override
	public void run() {
		Context context = activity.context;
		if (!WebApi.isNetworkConnected(context)) {
			return;
		}
		if (WebApi.isLoggedIn(context)) {
			String readuserType = context.getSharedPreferences("com.jalvoza.client.readuser_type",
					Context.MODE_PRIVATE).getString("readuser_type", "1");
			if (readuserType.equals("2")) {
				HomeTab1Binder.getInstance().handleBalanceResponse(context, WebApi.getSerial(context));
			} else {
				HomeTab1Binder.getInstance().handleBalanceInfo(context, WebApi.fetchUserInfo(context));
			}
			if (balanceOnly) {
				return;
			}
			String tone = WebApi.fetchToneBox(context);
			if (!tone.equals("-1") && !tone.equals("")) {
				activity.handler.obtainMessage(Tab1Handler.SHOW_TONE, tone).sendToTarget();
			}
		}
		if (balanceOnly) {
			return;
		}
		HomeTab1Binder.getInstance().fetchRemoteData(context, WEATHER_URL, "getWeather");
		WebApi.fetchDynamicModule(context);
		activity.handler.obtainMessage(Tab1Handler.SHOW_SMART_SALES, WebApi.fetchSmartMarket(context, "home")).sendToTarget();
		activity.handler.obtainMessage(Tab1Handler.SHOW_POPUPS, WebApi.pushAppMsg(context, null)).sendToTarget();
	}
}
