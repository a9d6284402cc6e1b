package com.jalvoza.andong.home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

//网页中的下载链接交给系统（浏览器/下载管理）处理
class WebViewDownloadListener implements DownloadListener{
	final WebViewConfigurator configurator;
	private final Context context;
	WebViewDownloadListener(WebViewConfigurator configurator,Context context){
		this.configurator = configurator;
		this.context = context;
	}

	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
