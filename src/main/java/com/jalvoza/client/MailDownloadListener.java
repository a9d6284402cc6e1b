package com.jalvoza.client;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * 邮件附件下载：交给系统打开
 */
class MailDownloadListener implements DownloadListener {

	final MailActivity activity;

	MailDownloadListener(MailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
			long contentLength) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		activity.startActivity(intent);
	}
}
