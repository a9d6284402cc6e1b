/*
 * Static helpers that the client uses to reach the carrier's web endpoints and to keep login and
 * menu state on the device. Most request methods build a URL, form pairs or a small JSON payload
 * carrying device identifiers and app version, send it through HttpUtil, log the reply and return
 * the raw text. JSON payloads go as a DES-encrypted "msg" field. The login flows
 * (fetchSerialNumber, bindSerialNumber, createSession) write the agreement, phone number and
 * session into the shared "com.jalvoza.client.my" preferences, and isLoggedIn, getAgreement and
 * getTelno read them back. checkMenuUpdate compares a server config version with a stored one and
 * calls syncAllConfigs, which fills named preference files and an SQLite icon table; several
 * methods then broadcast "TAB1_RECEIVER" intents so listeners refresh.
 */
package com.jalvoza.net2;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.jalvoza.client.R;
import com.jalvoza.db.DatabaseHelper;

import com.jalvoza.net.Logger;
import com.jalvoza.net.Result;
import com.jalvoza.util.CqmcApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static and the class keeps no instance fields. State that must outlive a call is
 * kept in SharedPreferences files, in the "CQMCDB" database, or in the application object.
 */
public class WebApi {

	// 获取SDK版本号
	public static String getSdkVersion() {
		String result = "";
		try {
			// Build.VERSION.SDK is a string, so it is parsed to an int and turned back into text.
			// If parsing throws NumberFormatException, the empty string set above is returned.
			int sdkVer = Integer.valueOf(android.os.Build.VERSION.SDK);
			result = String.valueOf(sdkVer);
		} catch (NumberFormatException e) {
		}
		return result;
	}

	// URL追加参数
	public static String appendQueryParam(String url, String paramName,
			String paramValue) {
		String result = "";
		// Only the value is encoded, using the single-argument URLEncoder form. For example "a b"
		// becomes "a+b". The parameter name is inserted as given, so it must already be URL-safe.
		String value = URLEncoder.encode(paramValue);
		// The separator depends on whether the URL already has a query string. For example
		// "x.jsp?listener=y" plus si_app=0 gives "x.jsp?listener=y&si_app=0", while "x.jsp" gives
		// "x.jsp?si_app=0".
		if (url.indexOf("?") >= 0) {
			result = url + "&" + paramName + "=" + value;
		} else {
			result = url + "?" + paramName + "=" + value;
		}
		return result;
	}

	// 尝试获取手机号码
	public static String fetchSerialNumber(Context context) {

		// Returns the phone number the server reports for this connection, or the empty string on
		// any failure. Failures include a network error, a non-JSON reply, a missing field or a
		// code other than "100".
		String result = "";

		try {
			// The base URL already contains "?", so each appendQueryParam call below adds its pair
			// with "&".
			String url = "https://wap.carrier.example/pagehandler.jsp?listener=getSerialNumber";

			url = appendQueryParam(url, "si_app", "0");
			url = appendQueryParam(url, "versionName", getVersionName(context));
			url = appendQueryParam(url, "channel", getVersionInfo(context));
			url = appendQueryParam(url, "name_app", "CqmcClient");

			// Uses an 8-second timeout, shorter than the 10 to 20 seconds most other calls here
			// use. The reply is trimmed before it is compared or parsed.
			String response = HttpUtil.httpGet(context, url, 8000, "UTF-8", true)
					.trim();

			Logger.logInfo("", "Response: " + response);
			Logger.logToFileIfEnabled("", response + url);

			if (response == "-1") {
				result = "";
			} else {
				// A reply that is not a JSON object makes the constructor throw. The catch at the
				// end turns that into the empty result.
				JSONObject obj = new JSONObject(response);
				// The code field is cast to String. A numeric JSON code would throw
				// ClassCastException, which the outer catch also turns into "".
				String code = (String) obj.get("code");
				if (code.equals("0")) {
					result = "";
				} else if (code.equals("100")) {

					// The three saves run in this order and each commits at once. If a later
					// getString throws because a field is missing, the earlier values are already
					// stored even though the method returns "".
					saveAgreement(context, obj.getString("agreement_app"));
					saveTelno(context, obj.getString("serial_number"));
					saveSession(context, obj.getString("session_app"), 1);

					HttpUtil.logHttp("自动登录会话成功:",
							obj.getString("session_app"), "", context, true);

					// Returns the same serial_number value that saveTelno just stored in encrypted
					// form.
					result = obj.getString("serial_number");
				} else {
					result = "";
				}
			}
		} catch (Exception e) {
			result = "";
		}

		return result;
	}

	// 从XML解析标签
	public static String extractTag(String tag, String xmlStr) {
		// Returns the trimmed text between the first literal "<tag>" and the next "</tag>", or ""
		// when the opening tag is absent. Tags with attributes are not matched because the search
		// is for the exact "<tag>" string.
		String result = "";
		int pos = xmlStr.indexOf("<" + tag + ">");
		if (pos < 0) {
			result = "";
		} else {
			// The offset skips "<", the tag name and ">". For tag "code" and input "<code> 100
			// </code>", pos is 0, begin is 6, the rest is " 100 </code>", end is 5 and the result
			// is "100".
			int begin = pos + tag.length() + 2;
			xmlStr = xmlStr.substring(begin);
			// If the closing tag is missing, end is -1 and substring throws
			// StringIndexOutOfBoundsException. The callers here run inside try blocks.
			int end = xmlStr.indexOf("</" + tag + ">");
			result = xmlStr.substring(0, end).trim();
		}
		return result;
	}

	// 从XML解析标签（多个）
	public static List<String> extractAllTags(String tag, String xmlStr) {
		String result = "";
		// Collects the trimmed contents of every top-level "<tag>…</tag>" occurrence in document
		// order. It returns an empty list when none exist.
		List<String> list = new ArrayList<String>();
		while (true) {
			int pos = xmlStr.indexOf("<" + tag + ">");
			if (pos >= 0) {
				// result holds everything after the opening tag, trimmed, so end below is measured
				// from the start of the element's content.
				result = xmlStr.substring(pos + tag.length() + 2).trim();
				int end = result.indexOf("</" + tag + ">");
				// Drops the consumed element: end plus the tag length plus 3 (for "</" and ">")
				// moves past the closing tag. For "<a>1</a><a>2</a>", the first pass adds "1" and
				// leaves "<a>2</a>" for the next pass.
				xmlStr = result.substring(end + tag.length() + 3).trim();
				list.add(result.substring(0, end).trim().trim());
			} else {
				break;
			}
		}
		return list;
	}

	// 获取APP全名
	public static String getAppFullName(Context context) {
		// Reads the display name from string resources. A missing resource throws
		// Resources.NotFoundException to the caller.
		return context.getString(R.string.app_name_fullname);
	}

	// 判断当前是否网络连接
	public static boolean isNetworkConnected(Context context) {
		// Returns true as soon as any interface reports CONNECTED. If the connectivity service or
		// its list is null, the result stays false.
		boolean result = false;
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm != null) {
			NetworkInfo[] info = cm.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						result = true;
						break;
					}
				}
			}
		}
		return result;
	}

	// 获取IMEI号
	public static String getImei(Context context) {
		// Returns the device ID with spaces replaced by "_" and then URL-encoded. Any exception,
		// such as a SecurityException without the phone permission or a null ID, leaves "".
		String imeiStr = "";
		try {
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			imeiStr = URLEncoder.encode(tm.getDeviceId().replaceAll(" ", "_"));
		} catch (Exception e) {
		}
		return imeiStr;
	}

	// 获取IMSI号
	public static String getImsi(Context context) {
		String imsiStr = "";
		try {
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			// Unlike getImei, the subscriber ID is neither space-replaced nor encoded. Whatever
			// getSubscriberId returns, null included, is passed back and later concatenated into
			// request JSON.
			imsiStr = tm.getSubscriberId();
		} catch (Exception e) {
		}
		return imsiStr;
	}

	// 获取设备型号
	public static String getDeviceModel(Context context) {
		String result = "";
		try {
			String model = android.os.Build.MODEL;
			// String.valueOf turns a null model into the text "null" before the spaces are
			// replaced and the value is encoded.
			result = URLEncoder.encode(String.valueOf(model).replaceAll(" ",
					"_"));
		} catch (Exception e) {
		}
		return result;
	}

	// 获取客户端版本号
	public static String getVersionName(Context context) {
		// Any exception from the package lookup leaves "". A null versionName is returned as null.
		String result = "";
		try {
			PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0);
			String version = packageInfo.versionName;
			result = version;
		} catch (Exception e) {
		}
		return result;
	}

	// 获取客户端版本标识
	public static String getVersionCode(Context context) {
		// Only NameNotFoundException is caught here; other exceptions reach the caller. On a miss
		// the result is "".
		String result = "";
		try {
			PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0);
			int version = packageInfo.versionCode;
			result = String.valueOf(version);
		} catch (PackageManager.NameNotFoundException e) {
		}
		return result;
	}

	// 获取客户端渠道标识
	public static String getVersionInfo(Context context) {
		String result = "";
		try {
			// Reads the channel string from resources. It is sent as "channel" in form requests
			// and as "down_type" in createSession.
			result = context.getString(R.string.app_version_info);
		} catch (Exception e) {
		}
		return result;
	}

	// 构造错误的JSON字符串
	static String buildErrorJson(String errorCode, String errorMessage) {
		// Both values are inserted verbatim, with no JSON escaping. Callers here always pass "" as
		// the message, so ("300", "") yields {"code":"300","info":""}. That is the shape most
		// request methods return when sending throws.
		return "{\"code\":\"" + errorCode + "\",\"info\":\"" + errorMessage
				+ "\"}";
	}

	// 获取应用的初始化数据
	public static String fetchInitPage(Context context) {

		// Parameters are passed to httpPostPairs as "name=value" strings with a 20-second timeout.
		// The trimmed raw reply goes back to the caller without parsing.
		String url = "http://wap.carrier.example/app?service=page/sometest&listener=initPage";
		String[] params = { "versionName=" + getVersionName(context),
				"channel=" + getVersionInfo(context) };
		String response = HttpUtil.httpPostPairs(context, url, params, 20000,
				"UTF-8", true).trim();

		Logger.logInfo("", "Response: " + response);

		return response;
	}

	// 按 readcfg 下发的地址（readuser_load）读取用户余额等信息，readuser_type 为 2、3 时使用
	public static String getSerial(Context context) {
		// The target URL comes from preferences rather than a constant. If "readuser_load" has
		// never been stored, httpGet receives an empty URL. The reply is returned untrimmed.
		String url = context.getSharedPreferences("com.jalvoza.client.readuser_type",
				Context.MODE_PRIVATE).getString("readuser_load", "");
		String response = HttpUtil.httpGet(context, url, 20000, "UTF-8", true);
		Logger.logInfo("", "Response: " + response);
		return response;
	}

	// 获取用户信息
	public static String fetchUserInfo(Context context) {

		String url = "http://wap.carrier.example/appclient/open/showuser.do";

		String result = null;
		try {
			// The JSON is built by string concatenation, so IMSI, IMEI and version values go in
			// without escaping.
			String text = "{\"imsi\":\"";
			text += getImsi(context);
			text += "\",\"imei\":\"";
			text += getImei(context);
			// The osinfo resource text is appended directly after the IMEI value, before the quote
			// that the next line adds. Its content therefore lands inside the JSON exactly as
			// written.
			text += context.getString(R.string.osinfo);
			text += "\",\"plat\":\"common\",\"version_code\":\"";
			text += getVersionCode(context);
			text += "\",\"version_name\":\"";
			text += getVersionName(context);
			text += "\"}";

			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// The whole JSON text is DES-encrypted and sent as the single form field "msg".
			params.add(new BasicNameValuePair("msg", DesCrypto
					.encryptDes(text)));

			result = HttpUtil.httpPost(context, url, params, 20000, "UTF-8",
					true);
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception from encryption or the HTTP call becomes the fixed error JSON with
			// code "300".
			result = buildErrorJson("300", "");
		}
		return result;
	}

	// 发送随机密码
	public static String sendRandomPassword(Context context, String telno) {
		String url = "https://wap.carrier.example/pagehandler.jsp?listener=sendRandomPwd";
		// Sends the number and fixed app name. The last HttpUtil argument is false here, while
		// most calls in this class pass true.
		String[] params = { "telno_app=" + telno, "name_app=CqmcClient" };
		String response = HttpUtil.httpPostPairs(context, url, params, 20000,
				"UTF-8", false).trim();
		Logger.logInfo("", "Response: " + response);
		return response;
	}

	// 绑定号码
	public static boolean bindSerialNumber(Context context, String telno,
			String smscode) {

		// Starts at true; every path except a "100" code sets it to false.
		boolean result = true;

		String url = "https://wap.carrier.example/pagehandler.jsp?listener=bandingSerialNumber";
		String[] params = { "telno_app=" + telno, "randcode_app=" + smscode,
				"versionName=" + getVersionName(context),
				"channel=" + getVersionInfo(context),
				"name_app=CqmcClient" };
		String response = HttpUtil.httpPostPairs(context, url, params, 10000,
				"UTF-8", true).trim();

		Logger.logInfo("", "Response: " + response);

		try {
			// HttpUtil's "-1" reply is treated as failure without attempting to parse JSON.
			if (response.equals("-1")) {
				result = false;
			} else {
				JSONObject obj = new JSONObject(response);
				String code = (String) obj.get("code");
				if (code.equals("0")) {
					result = false;
				} else if (code.equals("100")) {
					saveAgreement(context, obj.getString("agreement_app"));
					// Stores the number the user typed rather than a value taken from the reply.
					// fetchSerialNumber, by contrast, stores the server's serial_number.
					saveTelno(context, telno);
					saveSession(context, obj.getString("session_app"), 1);

					HttpUtil.logHttp("手动登录会话成功:",
							obj.getString("session_app"), "", context, true);
				} else {
					result = false;
				}
			}
		} catch (JSONException e) {
			result = false;
		}

		return result;
	}

	// 保存Agreement
	private static void saveAgreement(Context context, String agreement) {

		// MODE_MULTI_PROCESS is chosen above API 8 so other processes reading this file see new
		// values. The agreement is AES-encrypted with the fetchMapKey value, so getAgreement must
		// decrypt with that same key.
		SharedPreferences settings = context.getSharedPreferences("com.jalvoza.client.my",
				android.os.Build.VERSION.SDK_INT > 8 ? Context.MODE_MULTI_PROCESS
						: Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("agreement_app",
				AesCrypto.encrypt(agreement, fetchMapKey(context)));
		editor.commit();

	}

	// 保存电话号码
	private static void saveTelno(Context context, String telno) {

		SharedPreferences settings = context.getSharedPreferences("com.jalvoza.client.my",
				android.os.Build.VERSION.SDK_INT > 8 ? Context.MODE_MULTI_PROCESS
						: Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		// Stored encrypted with the same key as the agreement. getTelno and isLoggedIn depend on
		// decrypting it back to the 11-character number.
		editor.putString("telno_app",
				AesCrypto.encrypt(telno, fetchMapKey(context)));
		editor.commit();
		// 首次登录日期，引导页据此显示"您的加入"
		SharedPreferences first = context.getSharedPreferences("FIRST_LOGIN_TIME", Context.MODE_PRIVATE);
		// The first-login day is written only if the key is absent, as an eight-digit
		// year-month-day string. Later logins leave the original value in place.
		if (!first.contains("firstLoginTime"))
			first.edit().putString("firstLoginTime", new SimpleDateFormat("yyyyMMdd").format(new Date())).commit();

	}

	// 保存Session
	public static void saveSession(Context context, String session, int type) {

		SharedPreferences settings = context.getSharedPreferences("com.jalvoza.client.my",
				android.os.Build.VERSION.SDK_INT > 8 ? Context.MODE_MULTI_PROCESS
						: Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		// Type 0 writes the "cookie" slot and type 1 writes the "session_app" slot, each with a
		// millisecond timestamp. Any other type opens an editor but commits nothing. Clearing a
		// slot writes "" and also refreshes its timestamp.
		if (type == 0) {
			editor.putString("cookie", session);
			editor.putLong("cookie_time", System.currentTimeMillis());
			editor.commit();
		} else if (type == 1) {
			editor.putString("session_app", session);
			editor.putLong("session_app_time", System.currentTimeMillis());
			editor.commit();
		}
	}

	// 获取Agreement
	public static String getAgreement(Context context) {
		SharedPreferences settings = context.getSharedPreferences("com.jalvoza.client.my",
				android.os.Build.VERSION.SDK_INT > 8 ? Context.MODE_MULTI_PROCESS
						: Context.MODE_PRIVATE);
		// A missing key yields "", which is still passed through AesCrypto.decrypt.
		String result = settings.getString("agreement_app", "");
		String shift = fetchMapKey(context);
		result = AesCrypto.decrypt(result, shift);
		return result;
	}

	// 获取电话号码
	public static String getTelno(Context context) {
		SharedPreferences settings = context.getSharedPreferences("com.jalvoza.client.my",
				android.os.Build.VERSION.SDK_INT > 8 ? Context.MODE_MULTI_PROCESS
						: Context.MODE_PRIVATE);
		String result = settings.getString("telno_app", "");
		// Reads and decrypts with the fetchMapKey value. If the key resource changes, previously
		// stored numbers no longer decrypt to the original text.
		result = AesCrypto.decrypt(result, fetchMapKey(context));
		return result;
	}

	// 获取Session
	public static String getSavedSession(Context context, int type) {
		// Sessions are stored in plain text, unlike the agreement and number. Types other than 0
		// and 1 return "".
		String session = "";
		if (type == 0) {
			SharedPreferences settings = context.getSharedPreferences("com.jalvoza.client.my",
					android.os.Build.VERSION.SDK_INT > 8 ? Context.MODE_MULTI_PROCESS
							: Context.MODE_PRIVATE);
			session = settings.getString("cookie", "");
		} else if (type == 1) {
			SharedPreferences settings = context.getSharedPreferences("com.jalvoza.client.my",
					android.os.Build.VERSION.SDK_INT > 8 ? Context.MODE_MULTI_PROCESS
							: Context.MODE_PRIVATE);
			session = settings.getString("session_app", "");
		}
		return session;
	}

	// 查询历史缴费记录
	public static String queryPayHistory(Context context, String month) {

		String url = "http://wap.carrier.example/services/inquiry/payhistory.jsp";

		String response = "";

		// A non-empty month is sent as "month=…"; an empty month sends a null parameter array. A
		// null month throws NullPointerException here.
		if (!month.equals("")) {

			String param = "month=" + month;

			response = HttpUtil.httpPostPairs(context, url,
					new String[] { param }, 10000, "UTF-8", true).trim();

			Logger.logInfo("", "Response: " + response);

		} else {
			String[] param = null;

			response = HttpUtil.httpPostPairs(context, url, param, 10000,
					"UTF-8", true).trim();

			Logger.logInfo("", "Response: " + response);
		}

		return response;
	}

	// 查询话费余额
	public static String queryRemaining(Context context) {
		String url = "http://wap.carrier.example/services/inquiry/remaining.jsp";
		// Passes null as the parameter array, so only the URL and session state that HttpUtil adds
		// identify the request.
		String response = HttpUtil.httpPostPairs(context, url, null, 10000,
				"UTF-8", true).trim();
		Logger.logInfo("", "Response: " + response);
		return response;
	}

	// 查询消费返还常用信息
	public static String queryCostReturnDetail(Context context) {
		String url = "http://wap.carrier.example/services/inquiry/costreturndetail.jsp";
		String response = HttpUtil.httpPostPairs(context, url, null, 10000,
				"UTF-8", true).trim();
		Logger.logInfo("", "Response: " + response);
		return response;
	}

	// 删除订单
	public static String removeOrder(Context context, String telno, String orderno) {
		String url = "http://wap.carrier.example/mobile/pagehandler.jsp?listener=removeOrder";
		// The phone number and order number are passed as typed. httpPostPairs receives them as
		// raw "name=value" strings.
		String[] params = { "app_contact_telnum=" + telno,
				"app_order_no=" + orderno };
		String response = HttpUtil.httpPostPairs(context, url, params, 10000,
				"UTF-8", true).trim();
		Logger.logInfo("", "Response: " + response);
		return response;
	}

	// 退单
	public static String doRepeal(Context context, String telno, String orderno) {
		String url = "http://wap.carrier.example/mobile/pagehandler.jsp?listener=doRepeal";
		// Same fields as removeOrder plus a fixed cause value "app".
		String[] params = { "app_contact_telnum=" + telno,
				"app_order_no=" + orderno, "app_cause=app" };
		String response = HttpUtil.httpPostPairs(context, url, params, 10000,
				"UTF-8", true).trim();
		Logger.logInfo("", "Response: " + response);
		return response;
	}

	// 查询订单列表
	public static String listOrders(Context context, String telno) {
		String url = "http://wap.carrier.example/mobile/pagehandler.jsp?listener=listOrders";
		String[] params = { "app_contact_telnum=" + telno };
		String response = HttpUtil.httpPostPairs(context, url, params, 10000,
				"UTF-8", true).trim();
		Logger.logInfo("", "Response: " + response);
		return response;
	}

	// 查询订单详细
	public static String getOrderDetail(Context context, String telno, String orderno) {
		String url = "http://wap.carrier.example/mobile/pagehandler.jsp?listener=orderDetail";
		String[] params = { "app_contact_telnum=" + telno,
				"app_order_no=" + orderno };
		String response = HttpUtil.httpPostPairs(context, url, params, 10000,
				"UTF-8", true).trim();
		Logger.logInfo("", "Response: " + response);
		return response;
	}
	
	// 查询详细账单
	public static String queryBill(Context context, String month, String queryParam) {
		String url = "http://wap.carrier.example/services/inquiry/billInquiry.jsp";
		String response = null;
		// Both branches send the sn value. The month pair is added in front only when month is
		// non-empty, and a null month throws.
		if (!month.equals("")) {
			String[] params = { "month=" + month, "sn=" + queryParam };
			response = HttpUtil.httpPostPairs(context, url, params, 10000,
					"UTF-8", true).trim();
			Logger.logInfo("", "Response: " + response);
		} else {
			String[] params = { "sn=" + queryParam };

			response = HttpUtil.httpPostPairs(context, url, params, 10000,
					"UTF-8", true).trim();

			Logger.logInfo("", "Response: " + response);
		}
		return response;
	}

	// 直充
	public static String directPay(Context context, String mobile, String amount,
			String bank) {
		String url = "http://wap.carrier.example/payment/directpay.jsp";
		// The version field is fixed at "2.0"; the bank argument is sent as given.
		String[] params = { "mobile=" + mobile, "amount=" + amount,
				"bank=" + bank, "version=2.0" };
		String response = HttpUtil.httpPostPairs(context, url, params, 10000,
				"UTF-8", true).trim();
		Logger.logInfo("", "Response: " + response);
		return response;
	}

	// 特权查询
	public static String queryPrivilege(Context context, String qtype) {
		String url = "http://wap.carrier.example/services/inquiry/privilege.jsp";
		String[] params = { "qtype=" + qtype };
		// Uses a 15-second timeout, longer than the other inquiry calls.
		String response = HttpUtil.httpPostPairs(context, url, params, 15000,
				"UTF-8", true).trim();
		Logger.logInfo("已订业务查询", "Response: " + response);
		return response;
	}

	// 获取支付页面的数据
	public static String fetchPaymentPage(Context context) {
		// Delegates with category "payment" and returns the unparsed productmorelist reply, which
		// can be the code "300" error JSON.
		return fetchProductMoreList(context, "payment", null);
	}

	// 同步所有Tab的配置
	private static boolean syncAllConfigs(Context context) {
		boolean result = false;

		// All six config groups are requested in one call as a comma-separated type string. The
		// reply is passed through unescapeXml, so escaped "&lt;" markup is restored before tags
		// are searched.
		String type = "tab1_config,tab3_config,tab5_config,busi_query,busi_deal,busi_menu2";
		String response = unescapeXml(fetchProductMoreList(context, type, null));
		Logger.logToFile("", "" + response);
		if (response.equals("-1")) {
			result = false;
		} else {

			try {
				String xml = response.trim();
				// The code check and every save below work only on the contents of <body>. A reply
				// without a <body> tag gives "" and a code of "", so the method returns false.
				xml = extractTag("body", xml);
				String code = extractTag("code", xml);

				// The saves run in sequence. All except saveTemporaryInfo swallow their own
				// exceptions, so true can be returned even if one section was not stored. An
				// exception from saveTemporaryInfo skips saveSubpageConfig and makes the outer
				// catch return false.
				if (code.equals("100")) {
					saveTab1Config(context, xml);
					saveTab3Config(context, xml);
					saveTab4Config(context, xml);
					saveTab5Config(context, xml);
					saveBusinessConfig(context, xml);
					saveBusinessTab23Config(context, xml);

					// 保存查询标签
					saveQueryConfig(context, xml);

					// 保存温馨提示信息
					saveTemporaryInfo(context, xml);

					// 保存二级页面配置
					saveSubpageConfig(context, xml);

					// Success means only that the body code was "100" and nothing escaped to this
					// level. Callers such as checkMenuUpdate then record the new menu version.
					result = true;
				} else {
					result = false;
				}
			} catch (Exception e) {
				result = false;
			}

		}
		return result;
	}

	// 保存查询标签配置
	private static void saveQueryConfig(Context context, String xml) {
		try {
			// Each section saver follows the same pattern: clear the preference file and store one
			// "xml" value. A section tag absent from the body stores "", replacing any earlier
			// content.
			String v = extractTag("query", xml);
			SharedPreferences settings = context.getSharedPreferences(
					"INFO1_QUERY", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			editor.clear();
			editor.putString("xml", v);
			editor.commit();
		} catch (Exception e) {

		}
	}

	// 保存二级页面配置信息
	private static void saveSubpageConfig(Context context, String xml) {
		try {
			// The "domainpass" section is stored in "INFO1_SUBPAGE".
			String v = extractTag("domainpass", xml);
			SharedPreferences settings = context.getSharedPreferences(
					"INFO1_SUBPAGE", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			editor.clear();
			editor.putString("xml", v);
			editor.commit();
		} catch (Exception e) {

		}
	}

	// 保存Tab1的配置
	private static void saveTab1Config(Context context, String xml) {
		try {
			// Any failure in this method, including a ClassCastException if the application object
			// is not CqmcApplication, is swallowed and skips the icon refresh.
			String v = extractTag("tab1", xml);

			SharedPreferences settings = context.getSharedPreferences(
					"INFO1_TAB1", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			editor.clear();
			editor.putString("xml", v);
			editor.commit();

			// The same tab1 fragment is handed to the application object through setPushToken
			// before the icon table is rebuilt from it.
			CqmcApplication app = (CqmcApplication)context.getApplicationContext();
			app.setPushToken(v);

			saveTab1Icons(v, context);

		} catch (Exception e) {

		}
	}

	// 保存Tab1的图标配置
	private static void saveTab1Icons(String v, Context context) {

		try {

			// Opens a writable handle through the DatabaseHelper instance for "CQMCDB". The handle
			// is closed only on the normal path at the end.
			SQLiteDatabase db = DatabaseHelper
					.getInstance(context, "CQMCDB")
					.getWritableDatabase();

			// 如果表不存在，创建表
			String tbname = "T_tab1_icon";

			// The table is created on first use. sid is UNIQUE, so a second insert with an
			// existing sid fails instead of adding a duplicate.
			String createtable = "CREATE TABLE IF NOT EXISTS " + tbname + " ("
					+ "id integer primary key autoincrement, "
					+ "sid varchar(10) UNIQUE,"
					+ "title varchar(20),"
					+ "is_allow_del varchar(6),"
					+ "orderid interger,"
					+ "is_visible interger,"
					+ "img_url varchar(100),"
					+ "target_url varchar(100),"
					+ "package_name varchar(50),"
					+ "activity_name varchar(50),"
					+ "login varchar(6),"
					+ "ncontent1 varchar(30),"
					+ "ncontent2 varchar(30))";

			// The schema is applied on every sync; IF NOT EXISTS makes repeat runs harmless, and
			// the index on sid serves the update and delete lookups below.
			db.execSQL(createtable);

			// 创建索引
			db.execSQL("CREATE INDEX IF NOT EXISTS " + tbname
					+ "_idx on " + tbname + "(sid)");

			// Each <menu> element becomes one icon row. An empty list skips every delete, insert
			// and update, so the table keeps its old rows.
			List<String> items = WebApi.extractAllTags("menu", v);

			if (items.size() > 0) {
				// 占位符列表及对应的sid参数
				String xml = "";
				// Builds one "?" per item plus the matching sid array. Three items give "?,?,?"
				// with sids {s0,s1,s2}, and the delete then removes every row whose sid the server
				// no longer lists.
				String[] sids = new String[items.size()];
				for (int i = 0; i < items.size(); i++) {
					sids[i] = extractTag("sid", items.get(i));
					xml += (i < (items.size() - 1) ? "?," : "?");
				}

				// 删除已删除的Icon
				db.execSQL("delete from " + tbname
						+ " where sid not in (" + xml + ")", sids);

				// 从无到有的情况，首次更新（全部添加Icon）
				if (db.rawQuery("select id from " + tbname, null).getCount() == 0) {

					// This branch runs only when the table is empty after the delete, meaning a
					// first fill. Items 0 to 14 get orderid equal to their index and are visible;
					// items from index 15 on get orderid 9999 and are hidden. For example, the
					// 16th item (i = 15) is hidden at 9999.
					for (int i = 0; i < items.size(); i++) {

						int orderid_s = i;
						int orderid_i = 9999;
						int is_visible_s = 1;
						int is_visible_i = 0;

						try {
							ContentValues values = new ContentValues();
							values.put("title", extractTag("title", items.get(i)));
							values.put("sid", extractTag("sid", items.get(i)));
							values.put("orderid",
									(i <= 14 ? orderid_s : orderid_i));
							values.put("is_visible", (i <= 14 ? is_visible_s
									: is_visible_i));
							values.put(
									"img_url",
									extractTag("img",
											items.get(i)));
							values.put(
									"target_url",
									extractTag("url", items.get(i)));
							values.put(
									"package_name",
									extractTag("package_name",
											items.get(i)));
							values.put(
									"activity_name",
									extractTag("activity_name",
											items.get(i)));
							values.put("login",
									extractTag("login", items.get(i)));
							// A failed insert of one item is caught per item, so the remaining
							// items are still written.
							db.insert(tbname, null, values);
						} catch (Exception ex) {

							ex.printStackTrace();

						}

					}

				} else {
					// 存在要修改的Icon
					for (int i = 0; i < items.size(); i++) {
						try {
							// For an existing table, rows are refreshed by sid without touching
							// orderid or is_visible. This keeps the order and visibility the user
							// may have set.
							ContentValues values = new ContentValues();
							values.put("title", extractTag("title", items.get(i)));
							values.put(
									"img_url",
									extractTag("img",
											items.get(i)));
							values.put(
									"target_url",
									extractTag("url", items.get(i)));
							values.put(
									"package_name",
									extractTag("package_name",
											items.get(i)));
							values.put(
									"activity_name",
									extractTag("activity_name",
											items.get(i)));
							values.put("login",
									extractTag("login", items.get(i)));

							// An item whose sid has no row updates nothing here; the insert loop
							// below adds it.
							db.update(tbname, values, "sid=?",
									new String[] { extractTag("sid",
											items.get(i)) });
						} catch (Exception ex) {

							ex.printStackTrace();

						}
					}

					// 新添加的Icon（默认放在最后且不可见）
					for (int i = 0; i < items.size(); i++) {
						try {
							// Every item is offered for insert, but sid is UNIQUE, so
							// SQLiteDatabase.insert returns -1 for sids already present. Only new
							// icons are added, placed last (orderid 9999) and hidden.
							int orderid_value = 9999;
							int is_visible_value = 0;

							ContentValues values = new ContentValues();
							values.put("title", extractTag("title", items.get(i)));
							values.put("sid", extractTag("sid", items.get(i)));
							values.put("orderid", orderid_value);
							values.put("is_visible", is_visible_value);
							values.put(
									"img_url", extractTag("img", items.get(i)));
							values.put(
									"target_url", extractTag("url", items.get(i)));
							values.put(
									"package_name", extractTag("package_name", items.get(i)));
							values.put(
									"activity_name", extractTag("activity_name", items.get(i)));
							values.put("login", extractTag("login", items.get(i)));

							db.insert(tbname, null, values);
						} catch (Exception ex) {

							ex.printStackTrace();

						}
					}
				}
			}

			// The handle is closed only when no exception escaped above. The outer catch just
			// prints the stack trace.
			db.close();

		} catch (Exception e) {

			e.printStackTrace();

		}
	}

	// Tab1的图标是否存在
	private static boolean hasTab1Icons(Context context) {

		boolean result = false;

		// 表是否存在
		SQLiteDatabase db = DatabaseHelper.getInstance(
				context, "CQMCDB").getWritableDatabase();

		try {
			// sqlite_master is checked first so that querying a table that does not exist yet
			// cannot throw. The result is true only when the table exists and holds at least one
			// row.
			Cursor exists = db.rawQuery("select count(*) as c from sqlite_master where type ='table' and name ='T_tab1_icon'", null);
			if (exists.moveToNext()) {
				int count = exists.getInt(0);
				// Every branch closes the database before returning, including the exception path
				// below.
				if (count > 0) {
					//表存在，表内是否有记录
					if (db.rawQuery("select id from T_tab1_icon", null).getCount() == 0) {
						db.close();
					} else {
						db.close();
						result = true;
					}
				} else {
					db.close();
				}
			} else {
				db.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			db.close();
		}

		return result;
	}

	// 保存Tab3的配置
	private static void saveTab3Config(Context context, String xml) {
		try {

			String v = extractTag("tab3", xml);
			SharedPreferences settings = context.getSharedPreferences(
					"INFO1_TAB3", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			editor.clear();
			editor.putString("xml", v);
			editor.commit();

		} catch (Exception e) {

		}
	}

	// 保存Tab4的配置
	private static void saveTab4Config(Context context, String xml) {
		try {

			String v = extractTag("tab4", xml);
			SharedPreferences settings = context.getSharedPreferences(
					"INFO1_TAB4", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			editor.clear();
			editor.putString("xml", v);
			editor.commit();

		} catch (Exception e) {

		}
	}

	// 保存Tab5的配置
	private static void saveTab5Config(Context context, String xml) {
		try {

			String v = extractTag("tab5", xml);
			SharedPreferences settings = context.getSharedPreferences(
					"INFO1_TAB5", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			editor.clear();
			editor.putString("xml", v);
			editor.commit();

		} catch (Exception e) {

		}
	}

	// 保存温馨提示信息
	private static void saveTemporaryInfo(Context context, String xml) {
		String temporary_info = extractTag("temporary_info", xml);
		SharedPreferences settings = context.getSharedPreferences("TEMPORARY",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.clear();
		editor.putString("xml", temporary_info);
		editor.commit();
	}

	// 保存业务大厅的配置
	private static void saveBusinessConfig(Context context, String xml) {
		try {

			String v = extractTag("business", xml);

			SharedPreferences settings = context.getSharedPreferences(
					"INFO1_BUSINESS", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			editor.clear();
			editor.putString("xml", v);
			editor.commit();

		} catch (Exception e) {

		}
	}

	// 保存业务大厅中Tab2、Tab3的配置信息
	private static void saveBusinessTab23Config(Context context, String xml) {
		try {

			String v = extractTag("busimenu2", xml);

			SharedPreferences settings = context.getSharedPreferences(
					"INFO1_BUSINESS_Tab23", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			editor.clear();
			editor.putString("xml", v);
			editor.commit();

		} catch (Exception e) {

		}
	}

	// 菜单版本更新
	public static boolean checkMenuUpdate(Context context) {
		// Returns true when the stored config is current and complete, or when a sync succeeds. It
		// returns false when a sync fails or the reply cannot be parsed.
		boolean result = true;

		// Asks readcfg with type "update" and no location. The reply is expected to be JSON with
		// "code" and an integer "configv".
		String response = readConfig(context, null, "update");

		Logger.logInfo("", "Response: " + response);

		try {
			JSONObject obj = new JSONObject(response);
			String code = obj.getString("code");
			if (code.equals("100")) {

				int newVersion = obj.getInt("configv");

				SharedPreferences vs = context.getSharedPreferences(
						"MENU_VERSION", Context.MODE_PRIVATE);

				// -1 means no version has been stored yet. A stored value of 0 or below is treated
				// the same way and forces a full sync.
				int oldVersion = vs.getInt("menu_version", -1);

				if (oldVersion > 0) {
					// With matching versions, a sync still runs if the Tab23 business XML was
					// never saved (default "-") or the icon table is missing or empty.
					if (oldVersion == newVersion) {

						// 版本一致，检查配置信息是否存在
						String businessTab23Xml = context.getSharedPreferences("INFO1_BUSINESS_Tab23", Context.MODE_PRIVATE).getString("xml", "-");
						//检查Tab1的Icon是否存在
						boolean has_tab1_icon = hasTab1Icons(context);

						// The version is written only after a successful sync, so a failed sync is
						// retried on the next call.
						if (businessTab23Xml.equals("-") || !has_tab1_icon) {
							result = syncAllConfigs(context);

							if (result) {
								SharedPreferences.Editor editor = vs.edit();
								editor.clear();
								editor.putInt("menu_version", newVersion);
								editor.commit();
							}
						}
					} else {
						// A version change always triggers a full sync.
						result = syncAllConfigs(context);

						if (result) {
							SharedPreferences.Editor editor = vs.edit();
							editor.clear();
							editor.putInt("menu_version", newVersion);
							editor.commit();
						}
					}
				} else {
					result = syncAllConfigs(context);

					if (result) {
						SharedPreferences.Editor editor = vs.edit();
						editor.clear();
						editor.putInt("menu_version", newVersion);
						editor.commit();
					}
				}
			} else {
				// A non-"100" code still syncs, but no version is stored, so the next call checks
				// again.
				result = syncAllConfigs(context);
			}
		} catch (Exception e) {
			// A non-JSON reply, such as the error JSON lacking "configv" or a "-1" string, ends
			// here as false.
			result = false;
		}

		return result;
	}

	// 将dp转换为px单位
	public static int dpToPx(Context context, float value) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds to the nearest pixel. For example, 7 dp at density
		// 1.5 gives 10.5 + 0.5 = 11.0, which becomes 11.
		float f = (value * scale + 0.5f);
		return (int) f;
	}

	// 判断软件是否安装
	public static boolean hasPackageInstalled(Context context,
			String packageName) {
		boolean result = false;
		PackageManager packageManager = context.getPackageManager();
		// Scans the full installed-package list for an exact name match. Cost grows with the
		// number of installed apps.
		List<PackageInfo> list = packageManager.getInstalledPackages(0);

		if (list != null) {

			for (int i = 0; i < list.size(); i++) {
				String pname = list.get(i).packageName;
				if (pname != null && pname.equals(packageName)) {
					result = true;
					break;
				}
			}
		}
		return result;
	}

	// 解析XML标签
	public static HashMap<String, String> parseXmlTags(String xml) {
		// Parses a flat run of <key>value</key> pairs into a map. For example "<a>1</a><b>2</b>"
		// gives {a=1, b=2}. Nested tags are kept as raw text inside the value.
		HashMap<String, String> hashMap = new HashMap<String, String>();
		try {

			while (true) {
				if (xml.length() == 0 || xml == null) {
					break;
				}

				// The key is the text between the first "<" and the first ">" of the remaining
				// input. Any leftover text without a tag, even whitespace, makes substring throw,
				// and the method then returns null rather than a partial map.
				int spos = xml.indexOf("<");
				int epos = xml.indexOf(">");
				String tag = xml.substring(spos + 1, epos);
				String intag = "<" + tag + ">";
				String outtag = "</" + tag + ">";
				spos = xml.indexOf(intag);
				epos = xml.indexOf(outtag);
				String value = xml.substring(spos + intag.length(), epos);
				hashMap.put(tag, value);
				// Continues with the text after the closing tag. A repeated key overwrites the
				// earlier value in the map.
				xml = xml.substring(epos + outtag.length(), xml.length());

			}
		} catch (Exception e) {
			hashMap = null;
		}
		return hashMap;
	}

	// 格式化电话显示
	public static String formatPhoneNumber(String telno) {
		String s = telno;

		// Only 11-character input is grouped 3-4-4, so "12345678901" becomes "123 4567 8901". Any
		// other length is returned unchanged, and null throws.
		if (telno.length() == 11) {
			s = telno.substring(0, 3) + " " + telno.substring(3, 7) + " "
					+ telno.subSequence(7, 11);
		}

		return s;
	}

	// 获取百度地图秘钥
	public static String fetchMapKey(Context context) {
		String result = "";
		
		try {

			// The string resource is DES-decrypted. The result is the AES key used for the stored
			// agreement and phone number. Any failure leaves "".
			String key = context.getString(R.string.baidu_map);
			key = DesCrypto.decryptDes(key);
			result = key;
		} catch (Exception e) {

		}
		
		return result;
	}

	// 是否登录
	public static boolean isLoggedIn(Context context) {

		boolean result = false;

		String agreement = getAgreement(context);

		// Logged in means the decrypted agreement is non-empty and the decrypted number is exactly
		// 11 characters long. Session values are not checked.
		if (!agreement.equals("")) {

			String telno = getTelno(context);
			if (!telno.equals("") && telno.length() == 11) {
				result = true;
			} else {
				result = false;
			}
		} else {
			result = false;
		}

		return result;

	}

	// 城市编码映射
	public static String mapCityCode(String code) {
		String areaId = code;

		// Matching is exact string equality and the first equal branch wins. Codes listed in this
		// chain return "", and any other code, including text such as "023", is returned
		// unchanged. A null code throws NullPointerException.
		if (code.equals("23")) {
			areaId = "";
		} else if (code.equals("16")) {
			areaId = "";
		} else if (code.equals("6")) {
			areaId = "";
		} else if (code.equals("7")) {
			areaId = "";
		} else if (code.equals("17")) {
			areaId = "";
		} else if (code.equals("24")) {
			areaId = "";
		} else if (code.equals("21")) {
			areaId = "";
		} else if (code.equals("25")) {
			areaId = "";
		} else if (code.equals("2")) {
			areaId = "";
		} else if (code.equals("30")) {
			areaId = "";
		} else if (code.equals("15")) {
			areaId = "";
		} else if (code.equals("26")) {
			areaId = "";
		} else if (code.equals("18")) {
			areaId = "";
		} else if (code.equals("31")) {
			areaId = "";
		} else if (code.equals("9")) {
			areaId = "";
		} else if (code.equals("19")) {
			areaId = "";
		} else if (code.equals("22")) {
			areaId = "";
		} else if (code.equals("20")) {
			areaId = "";
		} else if (code.equals("11")) {
			areaId = "";
		} else if (code.equals("8")) {
			areaId = "";
		} else if (code.equals("10")) {
			areaId = "";
		} else if (code.equals("27")) {
			areaId = "";
		} else if (code.equals("32")) {
			areaId = "";
		} else if (code.equals("12")) {
			areaId = "";
		} else if (code.equals("13")) {
			areaId = "";
		} else if (code.equals("28")) {
			areaId = "";
		} else if (code.equals("29")) {
			areaId = "";
		} else if (code.equals("131")) {
			areaId = "";
		} else if (code.equals("332")) {
			areaId = "";
		} else if (code.equals("150")) {
			areaId = "";
		} else if (code.equals("265")) {
			areaId = "";
		} else if (code.equals("148")) {
			areaId = "";
		} else if (code.equals("151")) {
			areaId = "";
		} else if (code.equals("266")) {
			areaId = "";
		} else if (code.equals("307")) {
			areaId = "";
		} else if (code.equals("264")) {
			areaId = "";
		} else if (code.equals("207")) {
			areaId = "";
		} else if (code.equals("149")) {
			areaId = "";
		} else if (code.equals("191")) {
			areaId = "";
		} else if (code.equals("208")) {
			areaId = "";
		} else if (code.equals("176")) {
			areaId = "";
		} else if (code.equals("355")) {
			areaId = "";
		} else if (code.equals("357")) {
			areaId = "";
		} else if (code.equals("356")) {
			areaId = "";
		} else if (code.equals("290")) {
			areaId = "";
		} else if (code.equals("237")) {
			areaId = "";
		} else if (code.equals("238")) {
			areaId = "";
		} else if (code.equals("328")) {
			areaId = "";
		} else if (code.equals("367")) {
			areaId = "";
		} else if (code.equals("368")) {
			areaId = "";
		} else if (code.equals("327")) {
			areaId = "";
		} else if (code.equals("321")) {
			areaId = "";
		} else if (code.equals("229")) {
			areaId = "";
		} else if (code.equals("123")) {
			areaId = "";
		} else if (code.equals("297")) {
			areaId = "";
		} else if (code.equals("64")) {
			areaId = "";
		} else if (code.equals("283")) {
			areaId = "";
		} else if (code.equals("61")) {
			areaId = "";
		} else if (code.equals("169")) {
			areaId = "";
		} else if (code.equals("168")) {
			areaId = "";
		} else if (code.equals("62")) {
			areaId = "";
		} else if (code.equals("63")) {
			areaId = "";
		} else if (code.equals("230")) {
			areaId = "";
		} else if (code.equals("58")) {
			areaId = "";
		} else if (code.equals("167")) {
			areaId = "";
		} else if (code.equals("320")) {
			areaId = "";
		} else if (code.equals("184")) {
			areaId = "";
		} else if (code.equals("227")) {
			areaId = "";
		} else if (code.equals("282")) {
			areaId = "";
		} else if (code.equals("166")) {
			areaId = "";
		} else if (code.equals("281")) {
			areaId = "";
		} else if (code.equals("59")) {
			areaId = "";
		} else if (code.equals("351")) {
			areaId = "";
		} else if (code.equals("228")) {
			areaId = "";
		} else if (code.equals("60")) {
			areaId = "";
		} else if (code.equals("280")) {
			areaId = "";
		} else if (code.equals("319")) {
			areaId = "";
		} else if (code.equals("53")) {
			areaId = "";
		} else if (code.equals("55")) {
			areaId = "";
		} else if (code.equals("56")) {
			areaId = "";
		} else if (code.equals("183")) {
			areaId = "";
		} else if (code.equals("165")) {
			areaId = "";
		} else if (code.equals("57")) {
			areaId = "";
		} else if (code.equals("52")) {
			areaId = "";
		} else if (code.equals("51")) {
			areaId = "";
		} else if (code.equals("54")) {
			areaId = "";
		} else if (code.equals("48")) {
			areaId = "";
		} else if (code.equals("41")) {
			areaId = "";
		} else if (code.equals("46")) {
			areaId = "";
		} else if (code.equals("43")) {
			areaId = "";
		} else if (code.equals("45")) {
			areaId = "";
		} else if (code.equals("50")) {
			areaId = "";
		} else if (code.equals("40")) {
			areaId = "";
		} else if (code.equals("42")) {
			areaId = "";
		} else if (code.equals("47")) {
			areaId = "";
		} else if (code.equals("49")) {
			areaId = "";
		} else if (code.equals("39")) {
			areaId = "";
		} else if (code.equals("44")) {
			areaId = "";
		} else if (code.equals("38")) {
			areaId = "";
		} else if (code.equals("289")) {
			areaId = "";
		} else if (code.equals("315")) {
			areaId = "";
		} else if (code.equals("317")) {
			areaId = "";
		} else if (code.equals("316")) {
			areaId = "";
		} else if (code.equals("348")) {
			areaId = "";
		} else if (code.equals("224")) {
			areaId = "";
		} else if (code.equals("161")) {
			areaId = "";
		} else if (code.equals("347")) {
			areaId = "";
		} else if (code.equals("162")) {
			areaId = "";
		} else if (code.equals("223")) {
			areaId = "";
		} else if (code.equals("346")) {
			areaId = "";
		} else if (code.equals("160")) {
			areaId = "";
		} else if (code.equals("276")) {
			areaId = "";
		} else if (code.equals("277")) {
			areaId = "";
		} else if (code.equals("179")) {
			areaId = "";
		} else if (code.equals("180")) {
			areaId = "";
		} else if (code.equals("178")) {
			areaId = "";
		} else if (code.equals("334")) {
			areaId = "";
		} else if (code.equals("294")) {
			areaId = "";
		} else if (code.equals("293")) {
			areaId = "";
		} else if (code.equals("333")) {
			areaId = "";
		} else if (code.equals("243")) {
			areaId = "";
		} else if (code.equals("245")) {
			areaId = "";
		} else if (code.equals("244")) {
			areaId = "";
		} else if (code.equals("292")) {
			areaId = "";
		} else if (code.equals("127")) {
			areaId = "";
		} else if (code.equals("129")) {
			areaId = "";
		} else if (code.equals("126")) {
			areaId = "";
		} else if (code.equals("250")) {
			areaId = "";
		} else if (code.equals("358")) {
			areaId = "";
		} else if (code.equals("253")) {
			areaId = "";
		} else if (code.equals("337")) {
			areaId = "";
		} else if (code.equals("130")) {
			areaId = "";
		} else if (code.equals("252")) {
			areaId = "";
		} else if (code.equals("189")) {
			areaId = "";
		} else if (code.equals("128")) {
			areaId = "";
		} else if (code.equals("370")) {
			areaId = "";
		} else if (code.equals("251")) {
			areaId = "";
		} else if (code.equals("298")) {
			areaId = "";
		} else if (code.equals("188")) {
			areaId = "";
		} else if (code.equals("299")) {
			areaId = "";
		} else if (code.equals("190")) {
			areaId = "";
		} else if (code.equals("300")) {
			areaId = "";
		} else if (code.equals("194")) {
			areaId = "";
		} else if (code.equals("195")) {
			areaId = "";
		} else if (code.equals("254")) {
			areaId = "";
		} else if (code.equals("134")) {
			areaId = "";
		} else if (code.equals("255")) {
			areaId = "";
		} else if (code.equals("133")) {
			areaId = "";
		} else if (code.equals("193")) {
			areaId = "";
		} else if (code.equals("192")) {
			areaId = "";
		} else if (code.equals("163")) {
			areaId = "";
		} else if (code.equals("225")) {
			areaId = "";
		} else if (code.equals("350")) {
			areaId = "";
		} else if (code.equals("349")) {
			areaId = "";
		} else if (code.equals("164")) {
			areaId = "";
		} else if (code.equals("279")) {
			areaId = "";
		} else if (code.equals("365")) {
			areaId = "";
		} else if (code.equals("318")) {
			areaId = "";
		} else if (code.equals("278")) {
			areaId = "";
		} else if (code.equals("226")) {
			areaId = "";
		} else if (code.equals("364")) {
			areaId = "";
		} else if (code.equals("288")) {
			areaId = "";
		} else if (code.equals("236")) {
			areaId = "";
		} else if (code.equals("354")) {
			areaId = "";
		} else if (code.equals("172")) {
			areaId = "";
		} else if (code.equals("174")) {
			areaId = "";
		} else if (code.equals("326")) {
			areaId = "";
		} else if (code.equals("287")) {
			areaId = "";
		} else if (code.equals("286")) {
			areaId = "";
		} else if (code.equals("325")) {
			areaId = "";
		} else if (code.equals("175")) {
			areaId = "";
		} else if (code.equals("173")) {
			areaId = "";
		} else if (code.equals("124")) {
			areaId = "";
		} else if (code.equals("234")) {
			areaId = "";
		} else if (code.equals("372")) {
			areaId = "";
		} else if (code.equals("366")) {
			areaId = "";
		} else if (code.equals("235")) {
			areaId = "";
		} else if (code.equals("353")) {
			areaId = "";
		} else if (code.equals("268")) {
			areaId = "";
		} else if (code.equals("210")) {
			areaId = "";
		} else if (code.equals("153")) {
			areaId = "";
		} else if (code.equals("213")) {
			areaId = "";
		} else if (code.equals("267")) {
			areaId = "";
		} else if (code.equals("215")) {
			areaId = "";
		} else if (code.equals("152")) {
			areaId = "";
		} else if (code.equals("211")) {
			areaId = "";
		} else if (code.equals("209")) {
			areaId = "";
		} else if (code.equals("155")) {
			areaId = "";
		} else if (code.equals("344")) {
			areaId = "";
		} else if (code.equals("212")) {
			areaId = "";
		} else if (code.equals("309")) {
			areaId = "";
		} else if (code.equals("154")) {
			areaId = "";
		} else if (code.equals("214")) {
			areaId = "";
		} else if (code.equals("308")) {
			areaId = "";
		} else if (code.equals("269")) {
			areaId = "";
		} else if (code.equals("218")) {
			areaId = "";
		} else if (code.equals("311")) {
			areaId = "";
		} else if (code.equals("216")) {
			areaId = "";
		} else if (code.equals("270")) {
			areaId = "";
		} else if (code.equals("156")) {
			areaId = "";
		} else if (code.equals("122")) {
			areaId = "";
		} else if (code.equals("217")) {
			areaId = "";
		} else if (code.equals("310")) {
			areaId = "";
		} else if (code.equals("157")) {
			areaId = "";
		} else if (code.equals("271")) {
			areaId = "";
		} else if (code.equals("362")) {
			areaId = "";
		} else if (code.equals("371")) {
			areaId = "";
		} else if (code.equals("373")) {
			areaId = "";
		} else if (code.equals("1713")) {
			areaId = "";
		} else if (code.equals("1293")) {
			areaId = "";
		} else if (code.equals("2654")) {
			areaId = "";
		} else if (code.equals("2734")) {
			areaId = "";
		} else if (code.equals("158")) {
			areaId = "";
		} else if (code.equals("222")) {
			areaId = "";
		} else if (code.equals("313")) {
			areaId = "";
		} else if (code.equals("159")) {
			areaId = "";
		} else if (code.equals("273")) {
			areaId = "";
		} else if (code.equals("220")) {
			areaId = "";
		} else if (code.equals("219")) {
			areaId = "";
		} else if (code.equals("312")) {
			areaId = "";
		} else if (code.equals("272")) {
			areaId = "";
		} else if (code.equals("275")) {
			areaId = "";
		} else if (code.equals("314")) {
			areaId = "";
		} else if (code.equals("363")) {
			areaId = "";
		} else if (code.equals("221")) {
			areaId = "";
		} else if (code.equals("274")) {
			areaId = "";
		} else if (code.equals("257")) {
			areaId = "";
		} else if (code.equals("137")) {
			areaId = "";
		} else if (code.equals("340")) {
			areaId = "";
		} else if (code.equals("140")) {
			areaId = "";
		} else if (code.equals("303")) {
			areaId = "";
		} else if (code.equals("138")) {
			areaId = "";
		} else if (code.equals("302")) {
			areaId = "";
		} else if (code.equals("198")) {
			areaId = "";
		} else if (code.equals("139")) {
			areaId = "";
		} else if (code.equals("338")) {
			areaId = "";
		} else if (code.equals("301")) {
			areaId = "";
		} else if (code.equals("141")) {
			areaId = "";
		} else if (code.equals("339")) {
			areaId = "";
		} else if (code.equals("200")) {
			areaId = "";
		} else if (code.equals("199")) {
			areaId = "";
		} else if (code.equals("197")) {
			areaId = "";
		} else if (code.equals("119")) {
			areaId = "";
		} else if (code.equals("187")) {
			areaId = "";
		} else if (code.equals("201")) {
			areaId = "";
		} else if (code.equals("259")) {
			areaId = "";
		} else if (code.equals("258")) {
			areaId = "";
		} else if (code.equals("261")) {
			areaId = "";
		} else if (code.equals("305")) {
			areaId = "";
		} else if (code.equals("142")) {
			areaId = "";
		} else if (code.equals("304")) {
			areaId = "";
		} else if (code.equals("295")) {
			areaId = "";
		} else if (code.equals("204")) {
			areaId = "";
		} else if (code.equals("145")) {
			areaId = "";
		} else if (code.equals("341")) {
			areaId = "";
		} else if (code.equals("361")) {
			areaId = "";
		} else if (code.equals("203")) {
			areaId = "";
		} else if (code.equals("260")) {
			areaId = "";
		} else if (code.equals("143")) {
			areaId = "";
		} else if (code.equals("202")) {
			areaId = "";
		} else if (code.equals("144")) {
			areaId = "";
		} else if (code.equals("125")) {
			areaId = "";
		} else if (code.equals("121")) {
			areaId = "";
		} else if (code.equals("1644")) {
			areaId = "";
		} else if (code.equals("2358")) {
			areaId = "";
		} else if (code.equals("1215")) {
			areaId = "";
		} else if (code.equals("2758")) {
			areaId = "";
		} else if (code.equals("1216")) {
			areaId = "";
		} else if (code.equals("2634")) {
			areaId = "";
		} else if (code.equals("1214")) {
			areaId = "";
		} else if (code.equals("1641")) {
			areaId = "";
		} else if (code.equals("2757")) {
			areaId = "";
		} else if (code.equals("2033")) {
			areaId = "";
		} else if (code.equals("2359")) {
			areaId = "";
		} else if (code.equals("1642")) {
			areaId = "";
		} else if (code.equals("2032")) {
			areaId = "";
		} else if (code.equals("1643")) {
			areaId = "";
		} else if (code.equals("1217")) {
			areaId = "";
		} else if (code.equals("2031")) {
			areaId = "";
		} else if (code.equals("132")) {
			areaId = "";
		} else if (code.equals("75")) {
			areaId = "";
		} else if (code.equals("78")) {
			areaId = "";
		} else if (code.equals("81")) {
			areaId = "";
		} else if (code.equals("331")) {
			areaId = "";
		} else if (code.equals("74")) {
			areaId = "";
		} else if (code.equals("240")) {
			areaId = "";
		} else if (code.equals("329")) {
			areaId = "";
		} else if (code.equals("330")) {
			areaId = "";
		} else if (code.equals("248")) {
			areaId = "";
		} else if (code.equals("79")) {
			areaId = "";
		} else if (code.equals("291")) {
			areaId = "";
		} else if (code.equals("77")) {
			areaId = "";
		} else if (code.equals("186")) {
			areaId = "";
		} else if (code.equals("241")) {
			areaId = "";
		} else if (code.equals("369")) {
			areaId = "";
		} else if (code.equals("76")) {
			areaId = "";
		} else if (code.equals("239")) {
			areaId = "";
		} else if (code.equals("242")) {
			areaId = "";
		} else if (code.equals("185")) {
			areaId = "";
		} else if (code.equals("73")) {
			areaId = "";
		} else if (code.equals("80")) {
			areaId = "";
		} else if (code.equals("146")) {
			areaId = "";
		} else if (code.equals("147")) {
			areaId = "";
		} else if (code.equals("262")) {
			areaId = "";
		} else if (code.equals("263")) {
			areaId = "";
		} else if (code.equals("205")) {
			areaId = "";
		} else if (code.equals("343")) {
			areaId = "";
		} else if (code.equals("206")) {
			areaId = "";
		} else if (code.equals("342")) {
			areaId = "";
		} else if (code.equals("306")) {
			areaId = "";
		} else if (code.equals("104")) {
			areaId = "";
		} else if (code.equals("249")) {
			areaId = "";
		} else if (code.equals("106")) {
			areaId = "";
		} else if (code.equals("112")) {
			areaId = "";
		} else if (code.equals("336")) {
			areaId = "";
		} else if (code.equals("114")) {
			areaId = "";
		} else if (code.equals("108")) {
			areaId = "";
		} else if (code.equals("110")) {
			areaId = "";
		} else if (code.equals("105")) {
			areaId = "";
		} else if (code.equals("107")) {
			areaId = "";
		} else if (code.equals("177")) {
			areaId = "";
		} else if (code.equals("109")) {
			areaId = "";
		} else if (code.equals("111")) {
			areaId = "";
		} else if (code.equals("116")) {
			areaId = "";
		} else if (code.equals("113")) {
			areaId = "";
		} else if (code.equals("115")) {
			areaId = "";
		} else if (code.equals("100")) {
			areaId = "";
		} else if (code.equals("99")) {
			areaId = "";
		} else if (code.equals("97")) {
			areaId = "";
		} else if (code.equals("102")) {
			areaId = "";
		} else if (code.equals("101")) {
			areaId = "";
		} else if (code.equals("103")) {
			areaId = "";
		} else if (code.equals("98")) {
			areaId = "";
		} else if (code.equals("233")) {
			areaId = "";
		} else if (code.equals("232")) {
			areaId = "";
		} else if (code.equals("171")) {
			areaId = "";
		} else if (code.equals("323")) {
			areaId = "";
		} else if (code.equals("170")) {
			areaId = "";
		} else if (code.equals("284")) {
			areaId = "";
		} else if (code.equals("352")) {
			areaId = "";
		} else if (code.equals("231")) {
			areaId = "";
		} else if (code.equals("324")) {
			areaId = "";
		} else if (code.equals("285")) {
			areaId = "";
		} else if (code.equals("36")) {
			areaId = "";
		} else if (code.equals("33")) {
			areaId = "";
		} else if (code.equals("34")) {
			areaId = "";
		} else if (code.equals("35")) {
			areaId = "";
		} else if (code.equals("196")) {
			areaId = "";
		} else if (code.equals("118")) {
			areaId = "";
		} else if (code.equals("117")) {
			areaId = "";
		} else if (code.equals("359")) {
			areaId = "";
		} else if (code.equals("37")) {
			areaId = "";
		} else if (code.equals("135")) {
			areaId = "";
		} else if (code.equals("136")) {
			areaId = "";
		} else if (code.equals("256")) {
			areaId = "";
		} else if (code.equals("182")) {
			areaId = "";
		} else if (code.equals("247")) {
			areaId = "";
		} else if (code.equals("66")) {
			areaId = "";
		} else if (code.equals("69")) {
			areaId = "";
		} else if (code.equals("67")) {
			areaId = "";
		} else if (code.equals("70")) {
			areaId = "";
		} else if (code.equals("68")) {
			areaId = "";
		} else if (code.equals("72")) {
			areaId = "";
		} else if (code.equals("71")) {
			areaId = "";
		} else if (code.equals("65")) {
			areaId = "";
		} else if (code.equals("360")) {
			areaId = "";
		} else if (code.equals("335")) {
			areaId = "";
		} else if (code.equals("322")) {
			areaId = "";
		} else if (code.equals("246")) {
			areaId = "";
		} else if (code.equals("181")) {
			areaId = "";
		} else if (code.equals("92")) {
			areaId = "";
		} else if (code.equals("95")) {
			areaId = "";
		} else if (code.equals("89")) {
			areaId = "";
		} else if (code.equals("91")) {
			areaId = "";
		} else if (code.equals("93")) {
			areaId = "";
		} else if (code.equals("88")) {
			areaId = "";
		} else if (code.equals("86")) {
			areaId = "";
		} else if (code.equals("85")) {
			areaId = "";
		} else if (code.equals("84")) {
			areaId = "";
		} else if (code.equals("83")) {
			areaId = "";
		} else if (code.equals("82")) {
			areaId = "";
		} else if (code.equals("90")) {
			areaId = "";
		} else if (code.equals("94")) {
			areaId = "";
		} else if (code.equals("96")) {
			areaId = "";
		} else if (code.equals("770")) {
			areaId = "";
		} else if (code.equals("731")) {
			areaId = "";
		} else if (code.equals("792")) {
			areaId = "";
		} else if (code.equals("789")) {
			areaId = "";
		} else if (code.equals("2912")) {
			areaId = "";
		} else if (code.equals("2911")) {
			areaId = "";
		}

		return areaId;
	}

	// 获取天气信息
	public static String fetchWeatherReport(Context context, String cityCode) {

		// The mapped code is appended to the URL unencoded. An empty mapped code produces an empty
		// region_id parameter.
		cityCode = WebApi.mapCityCode(cityCode);

		String url = "http://wap.carrier.example/services/NewWeatherReportApp.jsp?region_id="
				+ cityCode;

		String response = HttpUtil.httpGet(context, url, 10000, "UTF-8", true);

		Logger.logInfo("", "Response: " + response);

		return response;
	}

	// 获取点播栏目
	@SuppressLint("SimpleDateFormat")
	public static boolean fetchCmVideo(Context context) {

		boolean result = false;

		// Requests category "play_show" and unescapes the reply before caching it.
		String response = unescapeXml(fetchProductMoreList(context, "play_show", null));
		Logger.logInfo("", "Response: " + response);

		// Only the "-1" sentinel counts as failure. Any other reply, including the code "300"
		// error JSON, is stored and announced with a "getCmVideo" broadcast.
		if (!response.equals("-1")) {
			SharedPreferences settings = context.getSharedPreferences("INFO3_TAB1_CMVIDEO",
					Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			editor.clear();
			editor.putString("xml", response);
			editor.commit();

			result = true;

			Intent intent = new Intent("TAB1_RECEIVER");
			intent.putExtra("type", "getCmVideo");
			context.sendBroadcast(intent);

		} else {
			result = false;
		}

		return result;

	}

	// 获取阅读排行榜
	public static List<HashMap<String, Object>> fetchReadingRanking(Context context, String page, String ftl_type) {

		List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		// The page and ftl_type arguments are inserted into the query string unencoded.
		String url = "http://wap.cmread.com/r/p/clickRankingInterface.jsp?vt=9&ftl_type="
				+ ftl_type + "&page=" + page;

		String response = HttpUtil.httpGet(context, url, 10000, "UTF-8", true);

		// Removes tab characters and every space before parsing. Spaces inside text values such as
		// titles and briefs are lost as well.
		response = response.replaceAll("\\\t", "").replaceAll(" ", "");

		Logger.logInfo("和阅读排行榜", "Response: " + response);

		try {

			JSONObject obj = new JSONObject(response);
			JSONArray array = (JSONArray) obj.get("rankingList");

			for (int i = 0; i < array.length(); i++) {
				HashMap<String, Object> hashMap = new HashMap<String, Object>();
				JSONObject item = array.getJSONObject(i);
				hashMap.put("title", item.getString("bookName"));
				// Cover and chapter paths in the reply are relative, so the host is prefixed to
				// each one.
				hashMap.put("img",
						"http://wap.cmread.com"
								+ (item.getString("coverLogo90_120")));
				hashMap.put("style", item.getString("bookCategory"));
				hashMap.put("author", item.getString("bookAuthor"));
				hashMap.put("url", "http://wap.cmread.com"
						+ item.getString("firstChapterUrl").replaceAll("", ""));
				hashMap.put("detail", item.getString("bookBrief"));
				// clickValue is divided by 10,000 and printed with no decimals. For example
				// "123456" becomes 12.3456, which DecimalFormat shows as "12".
				Double clickValue = Double.valueOf((item.getString("clickValue"))) / 10000;
				DecimalFormat df = new DecimalFormat("0");
				hashMap.put("clickValue", df.format(clickValue) + "");
				hashMap.put("wordSize", item.getString("wordSize"));
				hashMap.put("chapterSize", item.getString("chapterSize"));
				hashMap.put("flowerValue", item.getString("flowerValue"));
				// These fixed fields let the list adapter treat every row as a ranking entry that
				// needs no login and opens SubPageActivity.
				hashMap.put("type", "list_read_billboard");
				hashMap.put("login", "0");
				hashMap.put("packageName", "");
				hashMap.put("activityName",
						"com.jalvoza.client.SubPageActivity");
				list.add(hashMap);
			}

		} catch (Exception e) {
			// Any HTTP, JSON or number error gives null rather than an empty list, so callers must
			// check for null.
			list = null;
		}
		return list;
	}

	// 查询smartmarkets数据
	@SuppressLint("SimpleDateFormat")
	public static String fetchSmartMarket(Context context, String count) {

		String url = "http://wap.carrier.example/smartmarkets.jsp?item=" + count;

		String response = HttpUtil.httpGet(context, url, 10000, "UTF-8", true);

		Logger.logInfo("" + count + "]", "Response: " + response);

		// The "-1" sentinel from HttpUtil is passed back unchanged, the same as any other reply.
		if (response.equals("-1")) {
			return "-1";
		} else {
			return response;
		}
	}

	// 格式化时间
	@SuppressLint("SimpleDateFormat")
	private static String formatTime(Long datetime) {
		// Formats epoch milliseconds in the device's default time zone, for example as "yyyy-MM-dd
		// HH:mm".
		SimpleDateFormat sdf = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm");
		Date timeTheDate = new Date(datetime);
		return sdf.format(timeTheDate);
	}

	// 写HTML页面
	@SuppressLint("SdCardPath")
	private static boolean writeHtmlPage(String title, String contentstr,
			String charset, String time, String from) {
		boolean result = false;
		try {
			// Lower- and mixed-case span tags are rewritten to upper case, and one fixed image URL
			// is removed from the body.
			contentstr = contentstr
					.replaceAll("<span", "<SPAN")
					.replaceAll("<Span", "<SPAN")
					.replaceAll("</span>", "</SPAN>")
					.replaceAll("</Span>", "</SPAN>")
					.replaceAll(
							"http://go.carrier.example/surfnews/images/tg.png", "");

			// The title arrives lowercased from fetchNewsContent, so the CDATA marker is matched
			// in lower case. The 9 is the length of "<![cdata[", so only the text inside the
			// wrapper is kept.
			if (title.indexOf("<![cdata[") >= 0) {
				if (title.indexOf("]]>") > 0) {
					title = title.substring(title.indexOf("<![cdata[") + 9,
							title.indexOf("]]>"));
				}
			}

			// The page is assembled from fixed fragments. The title appears both in <title> and in
			// the heading, followed by the time, the source and the body.
			String temp1 = "<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\"><html xmlns=\"http://www.w3.org/1999/xhtml\"><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
			String temp2 = "\" /><title>";

			String temp3 = "</title></head><body style=\"background:#f9f9f9; margin:0; padding:0;\"><div style=\"font-weight:bold; font-size:20px; margin-left:20px; margin-right:20px; text-align:center; line-height:20px; line-height:24px; margin-top:20px;\">";
			// 标题
			String temp4 = "</div><div style=\"font-size:15px; line-height:15px; margin-left:10px; margin-right:10px; text-align:center; color:#9c9c9c; border-bottom:dashed 1px #dddddd; margin-top:18px; padding-bottom:15px;\"><span>";
			// 时间
			String temp5 = "</span><span style=\"margin-left:12px;\">";
			// 来源
			String temp6 = "</span></div><div style=\"margin-left:10px; margin-right:10px; margin-top:15px; color:#333333; font-size:18px; padding-bottom:10px; line-height:28px;\">";
			// 内容
			String temp7 = "</div></body></html>";
			// 页尾

			String html = temp1 + charset + temp2 + title + temp3 + title
					+ temp4 + time + temp5 + from + temp6 + contentstr + temp7;

			// The directory is created when missing. The fixed index.html is overwritten on every
			// call, so only the most recent article is kept.
			File storageDir = new File(
					"/sdcard/CQMC/html");
			if (!storageDir.exists() && !storageDir.isDirectory()) {
				storageDir.mkdirs();
			}

			FileOutputStream fos_html = new FileOutputStream(
					"/sdcard/CQMC/html/index.html");
			// getBytes uses the platform default charset, while the meta tag declares the charset
			// argument.
			fos_html.write(html.getBytes());

			fos_html.close();
			result = true;
		} catch (Exception e) {

		}
		// Returns false if building or writing the file threw; otherwise true.
		return result;
	}

	// 获取和冲浪新闻详情
	@SuppressLint("DefaultLocale")
	public static boolean fetchNewsContent(Context context, String contentId) {

		boolean result = false;

		try {
			String url = "http://wap.carrier.example/surfdesk/newshandler.jsp?method=getContentService";

			// The request JSON is built by hand, URL-encoded as UTF-8 and appended as the
			// jsonRequest query parameter, so this call is a GET.
			String text = "";
			text += "{\"contentId\":\"";
			text += contentId;
			text += "\",\"did\":\"";
			text += new DeviceUuid(context).getUuid();
			text += "\"}";

			text = URLEncoder.encode(text, "UTF-8");

			url += "&jsonRequest=" + text;

			String response = HttpUtil.httpGet(context, url, 10000,
					"UTF-8", false);

			Logger.logInfo("和冲浪文字新闻详情", "Response: " + response);

			if (response.equals("") || response.equals("-1")) {
				result = false;
			} else {

				String time = "";
				String title = "";
				String body = "";
				String from = "";

				// Title, source and time are found in a lowercased copy so tag case does not
				// matter. This also lowercases the extracted values themselves.
				List<String> titleList = extractAllTags("title",
						response.toLowerCase());
				if (titleList.size() > 0) {
					title = titleList.get(0);
				}
				List<String> fromList = extractAllTags("from",
						response.toLowerCase());
				if (fromList.size() > 0) {
					from = fromList.get(0);
				}

				List<String> timeList = extractAllTags("time",
						response.toLowerCase());
				if (timeList.size() > 0) {
					// The time tag must hold epoch milliseconds. Non-numeric text throws
					// NumberFormatException, and the outer catch leaves the result false.
					time = formatTime(Long.valueOf(timeList.get(0)));
				}

				List<String> contentList = extractAllTags("content",
						response.toLowerCase());
				if (contentList.size() > 0) {
					// The body is taken from the original-case reply, trying "BODY" and then
					// "body". If neither exists, get(0) throws and the result stays false.
					List<String> bodyList = extractAllTags("BODY", response);
					if (bodyList.size() == 0) {
						bodyList = extractAllTags("body", response);
					}
					body = bodyList.get(0);
				}

				// No page is written without a title, even when a body was found.
				if (!title.equals("")) {
					result = writeHtmlPage(title, body, "utf-8", time, from);
				} else {
					result = false;
				}

			}

		} catch (Exception e) {

		}

		return result;
	}
	
	// 获取和冲浪图文新闻
	public static List<HashMap<String, Object>> fetchImgNewsCovers(Context context) {

		List<HashMap<String, Object>> list = null;

		try {
			String url = "http://wap.carrier.example/surfdesk/newshandler.jsp?method=getImgListCoverByCoid";

			// Requests a fixed first page of three covers. The cid and coid values are constants
			// sent as they stand.
			String text = "{\"count\":3,\"page\":1,"
					+ "\"cid\":\"0S1fSSnB\",\"coid\":85822,"
					+ "\"did\":\""
					+ new DeviceUuid(context).getUuid() + "\"}";

			text = URLEncoder.encode(text, "UTF-8");

			url += "&jsonRequest=" + text;

			String response = HttpUtil.httpGet(context, url, 10000,
					"UTF-8", false);

			Logger.logInfo("", "Response: " + response);

			if (response.equals("") || response.equals("-1")) {
				list = null;
			} else {

				SharedPreferences settings = context.getSharedPreferences(
						"INFO1_SURFING_IMGS", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = settings.edit();
				// Clearing and the per-item writes are committed only after the loop. If parsing
				// throws midway, the cached covers in "INFO1_SURFING_IMGS" stay as they were.
				editor.clear();

				list = new ArrayList<HashMap<String, Object>>();
				JSONObject obj = new JSONObject(response);
				JSONArray array = (JSONArray) obj.get("news");
				for (int i = 0; i < array.length(); i++) {
					HashMap<String, Object> hashMap = new HashMap<String, Object>();
					JSONObject item = array.getJSONObject(i);
					hashMap.put("type", "imgnews");

					hashMap.put("id", item.getString("id"));
					// Keys are indexed by position, for example "surfing0_id" and "surfing0_title"
					// for the first cover.
					editor.putString("surfing" + i + "_id",
							item.getString("id"));

					// 标题
					hashMap.put("title", item.getString("title"));
					editor.putString("surfing" + i + "_title",
							item.getString("title"));

					//打开方式
					hashMap.put("openType", item.getString("open_type"));
					editor.putString("surfing" + i + "_openType",
							item.getString("open_type"));

					// Url
					hashMap.put("newsUrl", item.getString("newsUrl"));
					editor.putString("surfing" + i + "_newsUrl",
							item.getString("newsUrl"));

					// 图文新闻图片
					try {
						// imgUrl is optional. A missing field stores "-" in both the map and the
						// preferences, and readers treat that as "no image".
						hashMap.put("img", item.getString("imgUrl"));
						editor.putString("surfing" + i + "_img_url",
								item.getString("imgUrl"));
					} catch (JSONException e) {

						hashMap.put("img", "-");
						editor.putString("surfing" + i + "_img_url", "-");
					}

					list.add(hashMap);
				}

				editor.commit();
			}
		} catch (Exception e) {
			list = null;
		}
		return list;
	}

	// 获取和冲浪图文详情
	public static List<HashMap<String, Object>> fetchImgNewsList(
			Context context, String imgid) {

		List<HashMap<String, Object>> list = null;

		try {
			String url = "http://wap.carrier.example/surfdesk/newshandler.jsp?method=getImgNewsListByCoverId";

			String text = "";
			text += "{\"coverId\":\"";
			text += imgid;
			text += "\",\"did\":\"";
			text += new DeviceUuid(context).getUuid();
			text += "\"}";

			text = URLEncoder.encode(text, "UTF-8");

			url += "&jsonRequest=" + text;

			String response = HttpUtil.httpGet(context, url, 10000,
					"UTF-8", false);

			Logger.logInfo("", "Response: " + response);

			if (response.equals("") || response.equals("-1")) {
				list = null;
			} else {

				list = new ArrayList<HashMap<String, Object>>();
				JSONObject obj = new JSONObject(response);
				// Each element of the "item" array becomes a row with its image path and title.
				// Any parse error returns null.
				JSONArray array = (JSONArray) obj.get("item");
				for (int i = 0; i < array.length(); i++) {
					HashMap<String, Object> hashMap = new HashMap<String, Object>();
					JSONObject item = array.getJSONObject(i);
					hashMap.put("img", item.getString("img_path"));
					hashMap.put("detail", item.getString("title"));
					list.add(hashMap);
				}
			}
		} catch (Exception e) {
			list = null;
		}
		return list;
	}

	// 获取和冲浪文字新闻
	public static List<HashMap<String, Object>> fetchSurfingNews(
			Context context, String page) {

		List<HashMap<String, Object>> list = null;

		try {
			String url = "http://wap.carrier.example/surfdesk/newshandler.jsp?method=findInfoNByCoid";

			String text = "";
			// The page value goes into the JSON unquoted as a number, so it must be numeric text.
			text += "{\"count\":10,\"page\":";
			text += page;
			text += ",\"cid\":\"0S1fSSnB\",\"coid\":85822,\"did\":\"";
			text += new DeviceUuid(context).getUuid();
			text += "\"}";

			text = URLEncoder.encode(text, "UTF-8");

			url += "&jsonRequest=" + text;

			String response = HttpUtil.httpGet(context, url, 10000,
					"UTF-8", false);

			Logger.logInfo("和冲浪文字新闻列表", "Response: " + response);

			if (response.equals("") || response.equals("-1")) {
				list = null;
			} else {

				JSONObject obj = new JSONObject(response);
				JSONArray array = (JSONArray) obj.get("news");
				list = new ArrayList<HashMap<String, Object>>();
				// Only page "1" replaces the "INFO1_SURFING" cache and broadcasts "getSurfing".
				// Later pages are returned without touching stored data.
				if (page.equals("1")) {
					SharedPreferences settings = context
							.getSharedPreferences("INFO1_SURFING",
									Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = settings.edit();
					editor.clear();
					for (int i = 0; i < array.length(); i++) {
						HashMap<String, Object> hashMap = new HashMap<String, Object>();
						JSONObject item = array.getJSONObject(i);
						hashMap.put("type", "news");
						// Cached keys follow the "surfing<i>_<field>" pattern; for example, the
						// third item's source is "surfing2_from".
						editor.putString("surfing" + i + "_type", "surfing");

						hashMap.put("id", item.getString("id"));
						editor.putString("surfing" + i + "_id",
								item.getString("id"));

						// 标题
						hashMap.put("title", item.getString("title"));
						editor.putString("surfing" + i + "_title",
								item.getString("title"));

						// 详情
						hashMap.put("detail", item.getString("desc"));
						editor.putString("surfing" + i + "_detail",
								item.getString("desc"));

						//打开方式
						hashMap.put("openType", item.getString("open_type"));
						editor.putString("surfing" + i + "_openType",
								item.getString("open_type"));

						// 来源
						hashMap.put("from", item.getString("source"));
						editor.putString("surfing" + i + "_from",
								item.getString("source"));

						// Url
						hashMap.put("url", item.getString("newsUrl"));
						editor.putString("surfing" + i + "_url",
								item.getString("newsUrl"));

						// 时间转换
						hashMap.put("time",
								formatTime(Long.valueOf(item.getString("time"))));
						editor.putString("surfing" + i + "_time",
								formatTime(Long.valueOf(item.getString("time"))));

						// 冲浪新闻图片
						try {
							hashMap.put("img", item.getString("imgUrl"));
							editor.putString("surfing" + i + "_img_url",
									item.getString("imgUrl"));
						} catch (JSONException e) {

							hashMap.put("img", "-");
							editor.putString("surfing" + i + "_img_url", "-");
						}

						list.add(hashMap);
					}

					// Committing before the broadcast ensures listeners that read "INFO1_SURFING"
					// see the new items.
					editor.commit();

					Intent intent = new Intent("TAB1_RECEIVER");
					intent.putExtra("type", "getSurfing");
					context.sendBroadcast(intent);
				} else {

					// Same mapping as the first-page loop, without caching or broadcasting.
					for (int i = 0; i < array.length(); i++) {
						HashMap<String, Object> hashMap = new HashMap<String, Object>();
						JSONObject item = array.getJSONObject(i);
						hashMap.put("type", "news");

						hashMap.put("id", item.getString("id"));

						// 标题
						hashMap.put("title", item.getString("title"));

						// 详情
						hashMap.put("detail", item.getString("desc"));

						//打开方式
						hashMap.put("openType", item.getString("open_type"));

						// 来源
						hashMap.put("from", item.getString("source"));

						// Url
						hashMap.put("url", item.getString("newsUrl"));

						// 时间转换
						hashMap.put("time",
								formatTime(Long.valueOf(item.getString("time"))));

						// 冲浪新闻图片
						try {
							hashMap.put("img", item.getString("imgUrl"));
						} catch (JSONException e) {

							hashMap.put("img", "-");
						}

						list.add(hashMap);

					}
				}
			}
		} catch (Exception e) {
			list = null;
		}

		return list;
	}

	// AppQueryIllegal查询
	public static String queryIllegalApp(Context context, String param1,
			String param2, String param3) {

		String url = "http://wap.carrier.example/app?service=page/app.AppQueryIllegal&listener=initPage";

		List<NameValuePair> valuePairs = new ArrayList<NameValuePair>();
		// The three arguments are posted in order, followed by the fixed values "1" and "99".
		valuePairs.add(new BasicNameValuePair("", param1));
		valuePairs.add(new BasicNameValuePair("", param2));
		valuePairs.add(new BasicNameValuePair("", param3));
		valuePairs.add(new BasicNameValuePair("", "1"));
		valuePairs.add(new BasicNameValuePair("", "99"));

		String response = HttpUtil.httpPost(context, url, valuePairs, 10000,
				"utf-8", false);

		// The whole reply is URL-decoded with the single-argument decoder before logging and
		// return.
		response = URLDecoder.decode(response);
		Logger.logInfo("", "Response: " + response);

		return response;
	}

	// 单点登录
	public static String ssoLogin(Context context, String type) {

		String result = "";

		try {
			String url = "http://wap.carrier.example/app?service=page/sso.sso139&listener=initPage";

			String[] params = { "type=" + type };
			String response = HttpUtil.httpPostPairs(context, url, params,
					10000, "UTF-8", true).trim();

			Logger.logInfo("", "Response: " + response);

			result = response;
		} catch (Exception e) {

			// Errors from the HTTP call become the code "300" error JSON.
			result = buildErrorJson("300", "");
		}

		return result;
	}

	// 新消息推送
	public static String pushAppMsg(Context context, String[] locationInfo) {

		String result = "";

		try {

			String url = "http://wap.carrier.example/appclient/app/pushAppMsg.do";

			// A null location is replaced with two empty parts, so the JSON carries "," as the
			// location. An array shorter than two throws and yields the error JSON.
			if (locationInfo == null) {
				locationInfo = new String[] { "", "" };
			}

			String text = "{\"msgtype\":\"note\",\"location\":\"";
			// The location is sent as "first,second", joined from indices 0 and 1.
			text += locationInfo[0] + "," + locationInfo[1];
			text += "\",\"imsi\":\"";
			text += getImsi(context);
			text += "\",\"imei\":\"";
			text += getImei(context);
			text += context.getString(R.string.osinfo);
			text += "\",\"plat\":\"common\",\"version_code\":\"";
			text += getVersionCode(context);
			text += "\",\"version_name\":\"";
			text += getVersionName(context);
			text += "\"}";

			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("msg", DesCrypto
					.encryptDes(text)));

			String response = HttpUtil.httpPost(context, url, params, 10000,
					"UTF-8", true);

			Logger.logInfo("", "Response: " + response);

			result = response;
		} catch (Exception e) {
			result = buildErrorJson("300", "");
		}

		return result;
	}

	// 配置查询
	public static String readConfig(Context context, String[] locationInfo,
			String type) {

		String result = "";

		try {

			String url = "http://wap.carrier.example/appclient/app/readcfg.do";

			if (locationInfo == null) {
				locationInfo = new String[] { "", "" };
			}

			String text = "";
			// The same device fields as pushAppMsg are sent, led by the requested type.
			// checkMenuUpdate uses type "update".
			text = "{\"type\":\"" + type + "\",\"location\":\"";
			text += locationInfo[0] + "," + locationInfo[1];
			text += "\",\"imsi\":\"";
			text += getImsi(context);
			text += "\",\"imei\":\"";
			text += getImei(context);
			text += context.getString(R.string.osinfo);
			text += "\",\"plat\":\"common\",\"version_code\":\"";
			text += getVersionCode(context);
			text += "\",\"version_name\":\"";
			text += getVersionName(context);
			text += "\"}";

			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("msg", DesCrypto
					.encryptDes(text)));

			String response = HttpUtil.httpPost(context, url, params, 10000,
					"UTF-8", true);

			Logger.logInfo("" + type + "]", "Response: " + response);

			result = response;
		} catch (Exception e) {
			result = buildErrorJson("300", "");
		}

		return result;

	}

	// 获取最新消息
	public static String readMsg(Context context, String msgid) {

		String result = "";

		try {
			String url = "http://wap.carrier.example/appclient/app/readmsg.do";

			// msgid is inserted unquoted as a JSON number, so it must be numeric text for the
			// server to read valid JSON.
			String text = "{\"msgid\":" + msgid + ",\"imsi\":\"";
			text += getImsi(context);
			text += "\",\"imei\":\"";
			text += getImei(context);
			text += context.getString(R.string.osinfo);
			text += "\",\"plat\":\"common\",\"version_code\":\"";
			text += getVersionCode(context);
			text += "\",\"version_name\":\"";
			text += getVersionName(context);
			text += "\"}";

			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("msg", DesCrypto
					.encryptDes(text)));

			String response = HttpUtil.httpPost(context, url, params, 10000,
					"UTF-8", true);

			result = response;
		} catch (Exception e) {
			result = buildErrorJson("300", "");
		}

		return result;

	}

	// 加密消息
	public static String encryptMessage(String text) {
		String result = "";
		try {
			// Returns "" if DesCrypto.encryptDes throws, instead of passing the exception on.
			result = DesCrypto.encryptDes(text);
		} catch (Exception e) {

		}
		return result;
	}

	// 动态模块查询
	public static String fetchDynamicModule(Context context) {

		String result = null;
		try {

			SharedPreferences settings = context.getSharedPreferences(
					"INFO1_DYNAMIC", Context.MODE_PRIVATE);
			// The cached data is cleared before the request. Any failure therefore leaves
			// "INFO1_DYNAMIC" empty.
			settings.edit().clear().commit();

			String url = "http://wap.carrier.example/appclient/app/productlist.do";

			String text = "{\"type\":\"hot_sell\",\"imsi\":\"";
			text += WebApi.getImsi(context);
			text += "\",\"imei\":\"";
			text += WebApi.getImei(context);
			text += context.getString(R.string.osinfo);
			text += "\",\"plat\":\"common\",\"version_code\":\"";
			text += getVersionCode(context);
			text += "\",\"version_name\":\"";
			text += getVersionName(context);
			text += "\"}";

			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("msg", DesCrypto
					.encryptDes(text)));

			String response = HttpUtil.httpPost(context, url, params, 10000,
					"UTF-8", true);

			Logger.logInfo("", response);

			// Parsing happens before the empty and "-1" checks, so those replies throw here and
			// end in the catch with null.
			JSONObject obj = new JSONObject(response);
			String code = (String) obj.get("code");

			if (response.equals("") || response.equals("-1")) {
				result = null;
			} else if (code.equals("100")) {
				// On code "100", the reply is stored under "dynamicdata" before the broadcast, so
				// listeners can read it either from the intent's "result" extra or from
				// preferences.
				Intent intent = new Intent("TAB1_RECEIVER");
				intent.putExtra("type", "getDynamicModule");
				intent.putExtra("result", response);

				SharedPreferences dynamicInfo = context
						.getSharedPreferences("INFO1_DYNAMIC",
								Context.MODE_PRIVATE);
				SharedPreferences.Editor dynamicedit = dynamicInfo.edit();
				dynamicedit.putString("dynamicdata", response);
				dynamicedit.commit();

				context.sendBroadcast(intent);

				result = response;
			} else {
				result = null;
			}
		} catch (Exception e) {
			result = null;
		}

		return result;

	}
	
	// 读取配置信息
	public static String fetchReadCfg(Context context) {
		
		String result = null;
		
		try {
			String url = "http://wap.carrier.example/appclient/app/readcfg.do";
			
			// Same readcfg endpoint as readConfig but with no type or location fields. The reply
			// is returned only when its code is "100"; otherwise the result is null.
			String text = "{\"imsi\":\"" + WebApi.getImsi(context) + "\",\"imei\":\"";
			text += WebApi.getImei(context);
			text += context.getString(R.string.osinfo);
			text += "\",\"plat\":\"common\",\"version_code\":\"";
			text += getVersionCode(context);
			text += "\",\"version_name\":\"";
			text += getVersionName(context);
			text += "\"}";
			
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("msg", DesCrypto
					.encryptDes(text)));
			
			String response = HttpUtil.httpPost(context, url, params, 10000,
					"UTF-8", true);
			
			Logger.logInfo("", "Response: " + response);
			
			JSONObject obj = new JSONObject(response);
			String code = (String) obj.get("code");
			
			if (response.equals("") || response.equals("-1")) {
				result = null;
			} else if (code.equals("100")) {
				result = response;
			} else {
				result = null;
			}
					
		} catch (Exception e) {
			result = null;
		}
		
		return result;
	}

	// 获取"栏目"列表
	public static String fetchProductMoreList(Context context, String catid,
			String extra) {

		String result = "";

		try {
			String url = "http://wap.carrier.example/appclient/app/productmorelist.do";

			// The category goes in the "type" field after IMSI and IMEI. The osinfo resource text
			// follows the category value directly.
			String text = "{\"imsi\":\"";
			text += getImsi(context);
			text += "\",\"imei\":\"";
			text += getImei(context);
			text += "\",\"type\":\"";
			text += catid;
			text += context.getString(R.string.osinfo);
			text += "\",\"plat\":\"common\",\"version_code\":\"";
			text += getVersionCode(context);
			text += "\",\"version_name\":\"";
			text += getVersionName(context);
			text += "\"}";

			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("msg", DesCrypto
					.encryptDes(text)));

			// The reply is returned raw and unlogged. A failure to encrypt or send returns the
			// code "300" error JSON, which callers that only check for "-1" treat as data.
			String response = HttpUtil.httpPost(context, url, params, 10000,
					"UTF-8", true);

			result = response;
		} catch (Exception e) {

			result = buildErrorJson("300", "");
		}
		return result;
	}

	// 将特殊字符转换为正常字符
	private static String unescapeXml(String xmlString) {
		// Null becomes "". Only "&lt;" and "&amp;" are decoded, in that order and in a single
		// pass, so "&amp;lt;" becomes "&lt;" rather than "<". Other entities such as "&gt;" are
		// left as they are.
		if (xmlString == null)
			xmlString = "";
		if (xmlString.indexOf("&lt;") != -1)
			xmlString = xmlString.replaceAll("&lt;", "<");
		if (xmlString.indexOf("&amp;") != -1)
			xmlString = xmlString.replaceAll("&amp;", "&");
		return xmlString;
	}

	// 构造用户信息JSON
	public static String buildUserJson(Context context, String catid,
			boolean first) {

		// Builds the same payload shape as fetchProductMoreList but with plat "school". The first
		// flag does not change the output. The text is returned unencrypted, so the caller
		// encrypts and sends it.
		if (first) {
			String text = "{\"imsi\":\"";
			text += getImsi(context);
			text += "\",\"imei\":\"";
			text += getImei(context);
			text += "\",\"type\":\"";
			text += catid;
			text += context.getString(R.string.osinfo);
			text += "\",\"plat\":\"school\",\"version_code\":\"";
			text += getVersionCode(context);
			text += "\",\"version_name\":\"";
			text += getVersionName(context);
			text += "\"}";

			return text;
		} else {
			String text = "{\"imsi\":\"";
			text += getImsi(context);
			text += "\",\"imei\":\"";
			text += getImei(context);
			text += "\",\"type\":\"";
			text += catid;
			text += context.getString(R.string.osinfo);
			text += "\",\"plat\":\"school\",\"version_code\":\"";
			text += getVersionCode(context);
			text += "\",\"version_name\":\"";
			text += getVersionName(context);
			text += "\"}";

			return text;
		}
	}

	// 查询营销策略
	public static String fetchPromotion(Context context, String amount) {

		String url = "http://wap.carrier.example/payment/promontion.jsp";

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// The amount is sent as given, in the single form field "amount".
		params.add(new BasicNameValuePair("amount", amount));

		String response = HttpUtil.httpPost(context, url, params, 10000,
				"utf-8", true);

		Logger.logInfo("", "Response: " + response);

		return response;
	}

	// 创建会话
	public static String createSession(Context context, int type) {
		String result = "";

		// Without a stored agreement and an 11-character number, no request is made and "" is
		// returned.
		if (!isLoggedIn(context)) {
			result = "";
		} else {

			// Type 0 sends the decrypted agreement and device fields as encrypted JSON. The reply
			// code maps to "100" on success or "0" otherwise, and code "110" also clears the
			// cookie slot.
			if (type == 0) {
				try {
					String url = "https://wap.carrier.example/appclient/app/userlogin.do";

					String text = "{\"agreement_app\":\"";
					text += getAgreement(context);
					text += "\",\"imsi\":\"";
					text += getImsi(context);
					text += "\",\"imei\":\"";
					text += getImei(context);
					text += context.getString(R.string.osinfo);
					text += "\",\"plat\":\"common\",\"version_code\":\"";
					text += getVersionCode(context);
					text += "\",\"version_name\":\"";
					text += getVersionName(context);
					text += "\",\"down_type\":\"";
					text += getVersionInfo(context);
					text += "\"}";

					List<NameValuePair> params = new ArrayList<NameValuePair>();
					params.add(new BasicNameValuePair("msg", DesCrypto
							.encryptDes(text)));

					String response = HttpUtil.httpPost(context, url, params,
							10000, "UTF-8", true);

					JSONObject obj = new JSONObject(response);
					String code = (String) obj.get("code");
					
					HttpUtil.logHttp("创建会话-张三:", response, url, context, true);
					
					if (code.equals("100")) {
						result = "100";
					} else if (code.equals("110")) {
						// 清空会话信息
						clearSavedSession(context, 0);
						// An exception in either branch is only logged, so the method returns "",
						// the same as the not-logged-in case.
						result = "0";
					} else {
						result = "0";
					}

				} catch (Exception e) {
					HttpUtil.logHttp("创建会话异常:", e.toString(), type + "", context, true);
				}
			} else if (type == 1) {

				try {

					String url = "https://wap.carrier.example/sessionhandler.jsp?listener=getSessionId";

					// Type 1 sends form pairs instead of JSON, including the decrypted agreement
					// and the raw osinfo resource text.
					String[] params = {
							"agreement_app=" + getAgreement(context),
							"name_app=CqmcClient",
							"imsi=" + getImsi(context),
							"imei=" + getImei(context),
							"version_name=" + getVersionName(context),
							"version_code=" + getVersionCode(context),
							"osinfo=" + context.getString(R.string.osinfo) };

					String response = HttpUtil.httpPostPairs(context, url,
							params, 15000, "UTF-8", true).trim();

					HttpUtil.logHttp("创建会话-李四:", params[0] + "Response: " + response, url, context, true);
					
					JSONObject obj = new JSONObject(response);
					String code = (String) obj.get("code");
					// On "100", the new session is saved first and then read back into the
					// broadcast. A "0" code clears the session_app slot and returns "0"; any other
					// code returns "-100".
					if (code.equals("100")) {
						saveSession(context, obj.getString("session_app"),
								1);

						Intent intent = new Intent("TAB1_RECEIVER");
						intent.putExtra("type", "Session_Create");

						intent.putExtra("session", getSavedSession(context, 1));

						context.sendBroadcast(intent);

						result = "100";

					} else if (code.equals("0")) {

						// 清空会话信息
						clearSavedSession(context, 1);
						result = "0";
					} else {
						result = "-100";
					}
				} catch (Exception e) {
					HttpUtil.logHttp("创建会话异常:", e.toString(), type + "", context, true);
				}
			} else {
				// Unknown types return "-100" without a request.
				result = "-100";
			}
		}

		return result;
	}

	// 清除登录态
	public static void clearLoginState(Context context) {
		// Only the two session slots are emptied. The agreement and number stay, so isLoggedIn
		// still returns true and createSession can start a new session.
		saveSession(context, "", 0);
		saveSession(context, "", 1);
	}

	// 清除会话信息
	public static void clearSavedSession(Context context, int type) {
		// Empties one slot by saving "" through saveSession, which also updates that slot's
		// timestamp. Other types do nothing.
		if (type == 0) {
			saveSession(context, "", 0);
		} else if (type == 1) {
			saveSession(context, "", 1);
		}
	}

	// 鉴权查询
	public static String fetchAuthentication(Context context) {

		String url = "http://wap.carrier.example/wmbp/servicehandler.jsp?listener=authentication";

		// A parameterless call whose context comes from the session state HttpUtil adds. The
		// trimmed raw reply is returned.
		String response = HttpUtil.httpPostPairs(context, url, null, 10000,
				"UTF-8", true).trim();

		Logger.logInfo("", "Response: " + response);
		return response;
	}

	// 查询个人铃音盒
	public static String fetchToneBox(Context context) {

		String url = "http://wap.carrier.example/wmbp/servicehandler.jsp?listener=inquire_tonebox";

		String response = HttpUtil.httpPostPairs(context, url, null, 10000,
				"UTF-8", true).trim();

		Logger.logInfo("个人铃音盒查询", "Response: " + response);

		return response;
	}

	// 设置播放彩铃
	public static String setToneBase(Context context, String contentId) {

		// The content ID is appended to the query string unencoded.
		String url = "http://wap.carrier.example/wmbp/servicehandler.jsp?listener=setting_tonebase&content_id="
				+ contentId;

		String response = HttpUtil.httpPostPairs(context, url, null, 10000,
				"UTF-8", true).trim();

		Logger.logInfo("", "Response: " + response);

		return response;
	}

	// 设置铃音盒
	public static String setToneBox(Context context, String contentId) {

		String url = "http://wap.carrier.example/wmbp/servicehandler.jsp?listener=setting_tonebox&content_id="
				+ contentId;

		String response = HttpUtil.httpPostPairs(context, url, null, 10000,
				"UTF-8", true).trim();

		Logger.logInfo("", "Response: " + response);

		return response;
	}

	// 微信支付
	public static String[] payWechat(Context context, String mobile,
			String amount) {

		// Index 0 holds a status ("200" success, "201" failure) and index 1 holds either the
		// payment body or a message. The default is failure with an empty message.
		String[] result = { "201", "" };

		try {

			String url = "http://wap.carrier.example/payment/wx/payhandler.jsp";

			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("telno", mobile));
			// The amount argument is posted under the field name "orderno".
			params.add(new BasicNameValuePair("orderno", amount));

			String response = HttpUtil.httpPost(context, url, params,
					10000, "UTF-8", true);

			// Line breaks are removed before parsing the JSON reply.
			response = response.replace("\n", "").replace("\r", "");

			JSONObject obj = new JSONObject(response);
			String status = obj.getString("code");

			// Code "100" maps to "200" with the "body" field; any other code maps to "201" with
			// the "info" field.
			if (status.equals("100")) {
				result[0] = "200";
				result[1] = obj.getString("body");
			} else {
				result[0] = "201";
				result[1] = obj.getString("info");
			}
		} catch (Exception e) {
			e.printStackTrace();
			// On any exception, index 0 keeps its last value, normally "201", and index 1 gets the
			// exception text.
			result[1] = e.toString();
		}

		return result;
	}

	// 申请投诉
	public static String[] complain(Context context, String param1, String param2) {

		// Only the first argument is posted, as "param". On code "100", index 1 carries the
		// "status" field instead of "info".
		String[] result = { "201", "" };

		try {

			String url = "http://wap.carrier.example/services/inquiry/complain.jsp";

			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("param", param1));
			
			String response = HttpUtil.httpPost(context, url, params,
					10000, "UTF-8", true);

			response = response.replace("\n", "").replace("\r", "");

			JSONObject obj = new JSONObject(response);
			String status = obj.getString("code");

			if (status.equals("100")) {
				result[0] = "200";
				result[1] = obj.getString("status");
			} else {
				result[0] = "201";
				result[1] = obj.getString("info");
			}
		} catch (Exception e) {
			e.printStackTrace();
			result[1] = e.toString();
		}

		return result;
	}
	
	// 投诉结果查询
	public static String[] complainStatus(Context context, String param1) {
		
		// Posts to the same endpoint as complain. Index 1 takes "info" for both outcomes, and only
		// index 0 tells success from failure.
		String[] result = { "201", "" };
		
		try {
			
			String url = "http://wap.carrier.example/services/inquiry/complain.jsp";
			
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("param", param1));
			
			String response = HttpUtil.httpPost(context, url, params,
					10000, "UTF-8", true);
			
			response = response.replace("\n", "").replace("\r", "");
			
			JSONObject obj = new JSONObject(response);
			String status = obj.getString("code");
			
			if (status.equals("100")) {
				result[0] = "200";
				result[1] = obj.getString("info");
			} else {
				result[0] = "201";
				result[1] = obj.getString("info");
			}
		} catch (Exception e) {
			e.printStackTrace();
			result[1] = e.toString();
		}
		
		return result;
	}

	// 业务退订
	public static String[] cancelSpBiz(Context context, String param1,
			String param2, String param3, String param4, String param5) {

		// The default status is "103". The HTTP call is outside the try, so its exceptions reach
		// the caller.
		String[] result = { "103", "" };
		String url = "http://wap.carrier.example/services/inquiry/spbiz.jsp?listener=Cancel";

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("", param1));
		params.add(new BasicNameValuePair("", param2));
		params.add(new BasicNameValuePair("", param3));
		params.add(new BasicNameValuePair("deal_type", param4));
		params.add(new BasicNameValuePair("domain", param5));
		
		String response = HttpUtil.httpPost(context, url, params, 10000,
				"UTF-8", true);

		Logger.logInfo("", "Response: " + response);

		String text = response.replace("\n", "").replace("\r", "");

		try {
			JSONObject obj = new JSONObject(text);
			String status = obj.getString("code");
			
			// Code "0" maps to "300" and every other code maps to "103". The "info" field is
			// copied in both cases, and if it is missing, index 1 gets the exception text instead.
			if (status.equals("0")) {
				result[0] = "300";
			} else {
				result[0] = "103";
			}
			result[1] = obj.getString("info");
		} catch (Exception e) {
			e.printStackTrace();
			result[1] = e.toString();
		}

		return result;
	}

	// 按类型查询用户业务数据的接口（sendUserMsg、fetchEnjoyBusiness）
	static final String USER_MSG_URL = "http://wap.carrier.example/appclient/app/usermsg.do";

	// 用户消息
	public static String sendUserMsg(Context context, String catid) {

		String url = USER_MSG_URL;

		String text = "";
		text += "{\"imsi\":\"";
		text += getImsi(context);
		text += "\",\"imei\":\"";
		text += getImei(context);
		text += "\",\"type\":\"";
		text += catid;
		text += context.getString(R.string.osinfo);
		text += "\",\"plat\":\"common\",\"version_code\":\"";
		text += getVersionCode(context);
		text += "\",\"version_name\":\"";
		text += getVersionName(context);
		text += "\"}";

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Only encryption is guarded. Its failure returns the code "104" error JSON, while the
		// HTTP reply is returned raw either way.
		try {
			params.add(new BasicNameValuePair("msg", DesCrypto
					.encryptDes(text)));
		} catch (Exception e) {
			e.printStackTrace();

			return buildErrorJson("104", "");
		}

		String response = HttpUtil.httpPost(context, url, params, 10000,
				"UTF-8", true);

		Logger.logInfo("", "Response: " + response);

		return response;
	}
	
	// 和畅享店铺
	public static Result fetchEnjoyBusiness(Context context) {
		
		Result result = new Result();
		
		try {
			String url = USER_MSG_URL;

			// The payload is built by DeviceInfoBuilder with three comma-joined types, then
			// encrypted as the "msg" field.
			String text = new DeviceInfoBuilder(context).buildInfo("AppUserEnjoyBusiness,AppMiguPush,myquanyiforapp").toString();

			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("msg", DesCrypto.encryptDes(text)));

			String response = HttpUtil.httpPost(context, url, params, 10000, "UTF-8", true);

			JSONObject obj = new JSONObject(response);
			String status = obj.getString("code");
			
			// Code "100" sets the Result to 100 with the full reply text as its message.
			if (status.equals("100")) {
				result.setCode(100);
				result.setMessage(response);
			} else {
				// Any other code or exception sets -1 and leaves the message unset.
				result.setCode(-1);
			}
		} catch (Exception e) {
			
			result.setCode(-1);
		}

		return result;
	}

}
