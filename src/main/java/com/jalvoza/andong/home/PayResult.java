package com.jalvoza.andong.home;

/**
 * 支付结果串 resultStatus={...};memo={...};result={...}
 */
public class PayResult {
	public String resultStatus = "";
	public String memo = "";
	public String result = "";

	public PayResult(String raw) {
		if (raw == null) {
			return;
		}
		String[] parts = raw.split(";");
		for (int i = 0; i < parts.length; i++) {
			String part = parts[i];
			if (part.startsWith("resultStatus")) {
				resultStatus = valueOf(part, "resultStatus");
			} else if (part.startsWith("memo")) {
				memo = valueOf(part, "memo");
			} else if (part.startsWith("result")) {
				result = valueOf(part, "result");
			}
		}
	}

	private String valueOf(String content, String key) {
		String prefix = key + "={";
		return content.substring(content.indexOf(prefix) + prefix.length(), content.lastIndexOf("}"));
	}
}
