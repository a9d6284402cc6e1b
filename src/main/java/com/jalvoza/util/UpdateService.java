package com.jalvoza.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.jalvoza.client.R;

import java.io.File;

/**
 * 下载新版本安装包：通知栏显示进度，下载完成后打开安装界面
 */
public class UpdateService extends Service {
	Service service = this;
	String downloadUrl;
	String apkName;
	int percent = 0;
	int progress = 0;
	Notification notification;
	NotificationManager notifier;
	Handler handler = new UpdateDownloadHandler(this);

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@SuppressWarnings("deprecation")
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		downloadUrl = intent.getStringExtra("newUrl");
		apkName = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1);
		notifier = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		notification = new Notification(R.drawable.ic_launcher, "版本更新", System.currentTimeMillis());
		notification.flags = Notification.FLAG_ONGOING_EVENT;
		notification.contentView = new RemoteViews(getPackageName(), R.layout.ui_update_notice);
		notification.contentView.setTextViewText(R.id.content_view_text, "下载中: 0%");
		notification.contentView.setProgressBar(R.id.content_view_progress, 100, 0, false);
		notifier.notify(0, notification);
		new DownloadThread(this).start();
		new ProgressTimerThread(this).start();
		return START_NOT_STICKY;
	}

	void installApk() {
		notifier.cancel(0);
		File apk = new File(Environment.getExternalStorageDirectory(), "/" + apkName);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
		startActivity(intent);
	}
}
