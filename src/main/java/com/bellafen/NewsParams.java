/*
 * Builds the form parameters for the news list and news detail requests. Each builder collects the
 * device ID, the request fields, the stored channel key when one exists, and the MAC address. It
 * then passes the list to RequestSigner and appends the resulting oauth_signature last, so the
 * signature covers every earlier pair. The list builder also copies the stored channel secret into
 * ApiConfig.channelSecret, which the signer reads as its key.
 */
package com.bellafen;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class NewsParams {

	public static String getDeviceId(Context context) {
		TelephonyManager tm = (TelephonyManager)
				context.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getDeviceId();
	}

	public static ArrayList<NameValuePair> buildNewsListParams(Context context, int category, int page) {
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();

		NameValuePair deviceId = new BasicNameValuePair("deviceId", getDeviceId(context));
		NameValuePair cid = new BasicNameValuePair("cid", toCategoryCode(category));
		NameValuePair pageParam = new BasicNameValuePair("page", page + "");
		NameValuePair pageSize = new BasicNameValuePair("limit", 5 + "");

		params.add(deviceId);
		params.add(cid);
		params.add(pageParam);
		params.add(pageSize);

		if (NewsUtils.getString(context, ApiConfig.KEY_CHANNEL_KEY) != null) {
			NameValuePair channelId = new BasicNameValuePair(ApiConfig.KEY_CHANNEL_KEY, NewsUtils.getString(context, ApiConfig.KEY_CHANNEL_KEY));
			params.add(channelId);
			// Set before sign is called below, so the signer uses this channel's secret as its
			// key.
			ApiConfig.channelSecret = NewsUtils.getString(context, ApiConfig.KEY_CHANNEL_SECRET);
		}

		NameValuePair macAddr = new BasicNameValuePair(ApiConfig.KEY_MAC_ADDR, NewsUtils.getMacAddress(context));
		params.add(macAddr);

		// RequestSigner sorts params in place by name, so the returned list is in name order with
		// the signature appended after it.
		String sign = RequestSigner.sign(ApiConfig.getApiUrl() + "news/newslist",params);
		NameValuePair sinNum = new BasicNameValuePair("oauth_signature", sign);
		params.add(sinNum);

		return params;
	}

	/**
	 * Maps categories 1 to 4 onto cid codes, and any other value yields "0"; for example, category
	 * 3 gives "4".
	 */
	private static String toCategoryCode(int category) {
		int code = 0;
		switch (category) {
			case 1:
				code = 10;
				break;
			case 2:
				code = 3;
				break;
			case 3:
				code = 4;
				break;
			case 4:
				code = 8;
				break;
			default:
				break;
		}
		return code + "";
	}

	public static ArrayList<NameValuePair> buildNewsDetailParams(Context context, String id) {
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		NameValuePair deviceId = new BasicNameValuePair("deviceId", getDeviceId(context));
		NameValuePair idparams = new BasicNameValuePair("newsId", id);
		NameValuePair user = new BasicNameValuePair("uid", "0");
		// Appending an empty string turns a null MAC address into the text "null".
		NameValuePair macAddr = new BasicNameValuePair(ApiConfig.KEY_MAC_ADDR, NewsUtils.getMacAddress(context) + "");
		params.add(deviceId);
		params.add(idparams);
		params.add(user);
		if (NewsUtils.getString(context, ApiConfig.KEY_CHANNEL_KEY) != null) {
			NameValuePair channelId = new BasicNameValuePair(ApiConfig.KEY_CHANNEL_KEY, NewsUtils.getString(context, ApiConfig.KEY_CHANNEL_KEY) + "");
			params.add(channelId);
		}
		params.add(macAddr);

		String sign = RequestSigner.sign(ApiConfig.getApiUrl() + "news/info",params);
		NameValuePair sinNum = new BasicNameValuePair("oauth_signature", sign);
		params.add(sinNum);

		return params;

	}


}
