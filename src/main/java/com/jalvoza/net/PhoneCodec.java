package com.jalvoza.net;

public class PhoneCodec {

	// 取出保存的手机号码，没有号码时返回 "-1"
	public static String decode(String stored) {
		String telno = stored.replaceAll("[^0-9]", "");
		if (telno.length() != 11) {
			return "-1";
		}
		return telno;
	}
}
