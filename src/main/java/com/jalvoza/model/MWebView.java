package com.jalvoza.model;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 生活频道的网页视图
 * 
 */
public class MWebView extends WebView {

	public MWebView(Context context) {
		super(context);
	}

	public MWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
