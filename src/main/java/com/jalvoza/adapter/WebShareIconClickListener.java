/*
 * Sends the tapped contact to the page by loading a javascript: URL that calls java2js with the
 * number, adding " (name)" when the name is non-empty, then dismisses the dialog.
 */
package com.jalvoza.adapter;

import android.annotation.SuppressLint;
import android.view.View;

class WebShareIconClickListener implements View.OnClickListener {
	final WebShareIconAdapter adapter;
	private final String name;
	private final String telno;

	WebShareIconClickListener(WebShareIconAdapter adapter, String name, String telno){
		this.adapter = adapter;
		this.name = name;
		this.telno = telno;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void onClick(View v) {
		if (name != null && !name.equals("")) {
			adapter.webView.loadUrl("javascript:java2js(\""+escapeJs(telno)+" ("+escapeJs(name)+")\")");
		} else {
			adapter.webView.loadUrl("javascript:java2js(\""+escapeJs(telno)+"\")");
		}
		adapter.dialog.dismiss();
	}

	// 转义后再拼入 JavaScript 字符串，避免引号等字符破坏脚本
	private static String escapeJs(String s) {
		// Backslashes are escaped first so the ones added for quotes and line breaks are not
		// doubled; a null value becomes the text "null" through String.valueOf.
		return String.valueOf(s).replace("\\", "\\\\").replace("\"", "\\\"")
				.replace("\n", "\\n").replace("\r", "\\r");
	}
}
