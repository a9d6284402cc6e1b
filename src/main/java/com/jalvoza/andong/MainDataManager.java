package com.jalvoza.andong;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;

import com.jalvoza.db.CacheDao;
import com.jalvoza.db.CdSend;
import com.jalvoza.net2.DesCrypto;
import com.jalvoza.net2.HttpUtil;
import com.jalvoza.net2.WebApi;
import com.jalvoza.util.CqmcApplication;
import com.jalvoza.util.CqmcUtils;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 界面跳转（含登录检查）、注销、数据记录的缓存与上传、启动广告缓存等公用功能
 * 
 */
public class MainDataManager {
	private static final String LOGIN_ACTIVITY = "com.jalvoza.client.LoginActivity";
	// 数据记录上传地址
	private static final String RECORD_URL = "http://wap.carrier.example/appclient/app/saverecord.do";

	private static MainDataManager instance;

	private MainDataManager() {
	}

	public static MainDataManager getInstance() {
		if (instance == null)
			instance = new MainDataManager();
		return instance;
	}

	private void start(Context context, Intent intent) {
		if (!(context instanceof Activity))
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	// 打开本应用的界面
	public void openActivity(Context context, Intent intent, String activityName) {
		intent.setClassName(context, activityName);
		start(context, intent);
	}

	/**
	 * 打开界面，login 为 "1" 且未登录时改为打开登录界面
	 * 目标应用不存在时抛出 ActivityNotFoundException，由调用方处理
	 */
	public void openActivityWith(Context context, Intent intent, String packageName, String activityName, String login) {
		if ("1".equals(login) && !WebApi.isLoggedIn(context)) {
			intent.setClassName(context, LOGIN_ACTIVITY);
		} else {
			intent.setClassName(packageName, activityName);
		}
		start(context, intent);
	}

	// 打开本应用的界面并带上跳转方式 method
	public void openActivityWithFlag(Context context, Intent intent, String activityName, String method, boolean login) {
		if (method != null)
			intent.putExtra("method", method);
		if (login && !WebApi.isLoggedIn(context))
			activityName = LOGIN_ACTIVITY;
		intent.setClassName(context, activityName);
		start(context, intent);
	}

	// 参数串 <key>value</key>... 逐项放入意图后打开
	public void launchActivityWithParams(Context context, Intent intent, String packageName, String activityName,
			String params, String login) {
		HashMap<String, String> map = WebApi.parseXmlTags(params);
		Iterator<String> keys = map.keySet().iterator();
		while (keys.hasNext()) {
			String key = keys.next();
			intent.putExtra(key, map.get(key));
		}
		openActivityWith(context, intent, packageName, activityName, login);
	}

	// 注销：清除登录信息和会话，清空账户数据，通知各界面
	public void logout(Context context) {
		WebApi.clearLoginState(context);
		CqmcUtils.clearMySettings(context);
		CqmcApplication app = (CqmcApplication) context.getApplicationContext();
		app.setUserBalance("");
		app.setUserPoint("");
		app.setFlowToday("");
		app.setUserPlan("");
		app.setGiftNum(0);
		Intent intent = new Intent("TAB1_RECEIVER");
		intent.putExtra("type", "Logout");
		intent.setPackage(context.getPackageName());
		context.sendBroadcast(intent);
	}

	// 缓存一条数据记录（点赞、反馈、错误、流量），由后台服务上传
	public void saveRecord(Context context, String type, String data) {
		try {
			ContentValues values = new ContentValues();
			values.put("type", type);
			values.put("data", data.getBytes("UTF-8"));
			new CacheDao(context).insert("t_cd_send", null, values);
		} catch (Exception e) {
		}
	}

	// 上传缓存的数据记录，上传成功的删除
	public void sendCachedRecords(Context context, boolean pullFlag) {
		try {
			if (!WebApi.isNetworkConnected(context))
				return;
			List<CdSend> records = new CacheDao(context).queryCdSends(null, null, null, null, null);
			for (int i = 0; i < records.size(); i++) {
				CdSend record = records.get(i);
				JSONObject json = new JSONObject();
				json.put("type", record.getType());
				json.put("data", new String(record.getData(), "UTF-8"));
				json.put("imsi", WebApi.getImsi(context));
				json.put("imei", WebApi.getImei(context));
				json.put("version_name", WebApi.getVersionName(context));
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("msg", DesCrypto.encryptDes(json.toString())));
				String response = HttpUtil.httpPost(context, RECORD_URL, params, 10000, "UTF-8", true);
				if ("100".equals(new JSONObject(response).optString("code"))) {
					new CacheDao(context).delete("t_cd_send", "id=?", new String[] { String.valueOf(record.getId()) });
				}
			}
		} catch (Exception e) {
		}
	}

	// 白天（8点到22点）才做后台的流量检查和配置更新
	public boolean isSendTime() {
		int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		return hour >= 8 && hour < 22;
	}

	// 屏幕宽度的 part/whole
	public int scaleToScreenWidth(Activity activity, int whole, int part) {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics.widthPixels * part / whole;
	}

	// 解析菜单配置中的 <item>
	public ArrayList<HashMap<String, Object>> parseMenuItems(String xml) {
		ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		List<String> items = WebApi.extractAllTags("item", xml);
		for (int i = 0; i < items.size(); i++) {
			String item = items.get(i);
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("type", "common");
			map.put("title", WebApi.extractTag("title", item));
			String url = WebApi.extractTag("url", item);
			map.put("url", url);
			if (url.equals("sub")) {
				map.put("content", item);
			}
			map.put("img", WebApi.extractTag("img", item));
			map.put("detail", WebApi.extractTag("detail", item));
			map.put("login", WebApi.extractTag("login", item));
			map.put("package_name", WebApi.extractTag("package_name", item));
			map.put("activity_name", WebApi.extractTag("activity_name", item));
			list.add(map);
		}
		return list;
	}

	/**
	 * 缓存下次启动显示的广告：目标存入 com.jalvoza.client.adv，图片存入 t_splash_img
	 * adv 为 "1" 时有广告；adv_is_click 不为 "1" 时广告不可点击
	 */
	public void showAdvert(final Context context, final String adv, final String advImg, String isClick,
			String packageName, String activityName, String param, String login) {
		boolean clickable = "1".equals(isClick);
		SharedPreferences.Editor editor = context.getSharedPreferences("com.jalvoza.client.adv", Context.MODE_PRIVATE).edit();
		editor.putString("adv", adv);
		editor.putString("adv_img", advImg);
		editor.putString("adv_is_click", isClick);
		editor.putString("adv_package_name", clickable ? packageName : "");
		editor.putString("adv_activity_name", clickable ? activityName : "");
		editor.putString("adv_param", clickable ? param : "");
		editor.putString("adv_login", login);
		editor.commit();
		new Thread(new Runnable() {
			@Override
			public void run() {
				byte[] image = null;
				if ("1".equals(adv)) {
					image = download(advImg);
					if (image == null)
						return;
				}
				new CacheDao(context).delete("t_splash_img", null, null);
				if (image != null) {
					ContentValues values = new ContentValues();
					values.put("byte_img", image);
					new CacheDao(context).insert("t_splash_img", null, values);
				}
			}
		}).start();
	}

	private static byte[] download(String url) {
		HttpURLConnection conn = null;
		InputStream in = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			if (conn.getResponseCode() != 200)
				return null;
			in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) != -1)
				out.write(buf, 0, n);
			in.close();
			return out.toByteArray();
		} catch (Exception e) {
			return null;
		} finally {
			try {
				if (in != null)
					in.close();
			} catch (Exception e) {
			}
			if (conn != null)
				conn.disconnect();
		}
	}
}
