package com.jalvoza.andong.home;

/**
 * 支付结果串 resultStatus={...};memo={...};result={...}，只取 resultStatus
 */
public class PayResult {
	public String resultStatus = "";

	public PayResult(String raw) {
		String[] parts = raw.split(";");
		for (int i = 0; i < parts.length; i++) {
			String part = parts[i];
			if (part.startsWith("resultStatus")) {
				resultStatus = valueOf(part, "resultStatus");
			}
		}
	}

	private String valueOf(String content, String key) {
		String prefix = key + "={";
		return content.substring(content.indexOf(prefix) + prefix.length(), content.lastIndexOf("}"));
	}
}
