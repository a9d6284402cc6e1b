package com.bellafen;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.jalvoza.util.HashUtil;

import java.io.UnsupportedEncodingException;

// 新闻接口用到的小工具：本地保存的渠道设置、本机 MAC 地址、签名摘要
public class NewsUtils {

	// 保存的渠道设置（channelKey、channelSercet），没有时为 null
	public static String getString(Context context, String key) {
		return context.getSharedPreferences("news_api", Context.MODE_PRIVATE).getString(key, null);
	}

	public static String getMacAddress(Context context) {
		WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		return wifi.getConnectionInfo().getMacAddress();
	}

	// MD5，小写十六进制
	public static String hash(String text) {
		try {
			return HashUtil.hash(text.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			return "";
		}
	}
}
