/*
 * Holds the server address, preference keys and a mutable channel secret that requests and signing
 * read; getApiUrl appends the API path.
 */
package com.bellafen;

public class ApiConfig {
	public static final String BASE_URL = "http://m.chb.ifeng.com";

	public static final String KEY_CHANNEL_KEY = "channelKey";
	public static final String KEY_MAC_ADDR = "macAddr";
	public static final String KEY_CHANNEL_SECRET = "channelSercet";

	public static String channelSecret = "";

	public static String getApiUrl() {
		StringBuffer sb = new StringBuffer();
		sb.append(BASE_URL).append("/api.php/");
		return sb.toString();
	}

}
