package com.jalvoza.client;

import android.content.ContentValues;
import android.content.Context;

import com.jalvoza.andong.home.HomeTab1Binder;
import com.jalvoza.db.CacheDao;
import com.jalvoza.net2.WebApi;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads the home tab's data from the server: balance (broadcast as getBalance), ring-back tones,
 * the weather (broadcast as getWeather), the dynamic module (broadcast as getDynamicModule), smart
 * sales and the pushed messages (kept in t_cd_msg; the first POPS one is the start-up popup).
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
		String pushed = WebApi.pushAppMsg(context, null);
		saveMessages(context, pushed);
		activity.handler.obtainMessage(Tab1Handler.SHOW_POPUPS, pushed).sendToTarget();
	}

	/**
	 * Keeps the pushed messages not seen before in t_cd_msg, unread: the message centre lists them,
	 * the home badge counts them and the start-up popup (type POPS) is chosen among them.
	 */
	private void saveMessages(Context context, String response) {
		try {
			JSONObject res = new JSONObject(response);
			JSONArray msgs = new JSONArray(res.getString("msg"));
			CacheDao dao = new CacheDao(context);
			for (int i = 0; i < msgs.length(); i++) {
				JSONObject msg = msgs.getJSONObject(i);
				if (dao.query("noticeid=?", new String[] { msg.getString("msgid") }, null, null, null).size() > 0) {
					continue;
				}
				ContentValues values = new ContentValues();
				values.put("noticeid", msg.getString("msgid"));
				values.put("title", msg.getString("title"));
				values.put("detail", msg.getString("detail"));
				values.put("time", res.getString("current_date"));
				values.put("create_time", res.getString("current_date"));
				values.put("icon", msg.getString("icon"));
				values.put("param", msg.getString("param"));
				values.put("packageName", msg.getString("packageName"));
				values.put("activityName", msg.getString("activityName"));
				values.put("type", msg.getString("mark"));
				values.put("is_delete", "n");
				values.put("is_read", "n");
				dao.insert("t_cd_msg", null, values);
			}
			dao.close();
		} catch (Exception e) {
		}
	}
}
