package com.jalvoza.net2;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

public class Base64Codec {

	// UTF-8 文本的 Base64
	public static String encodeString(String text) {
		try {
			return Base64.encodeToString(text.getBytes("UTF-8"), Base64.NO_WRAP);
		} catch (UnsupportedEncodingException e) {
			return "";
		}
	}
}
