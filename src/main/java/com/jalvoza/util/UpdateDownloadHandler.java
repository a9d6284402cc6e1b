/*
 * Relays download messages to the owning UpdateService. Message 0 redraws the notification's text
 * and progress bar from its progress field, then reposts notification id 0. Message 1 installs the
 * APK and stops the service. Other codes are ignored.
 */
package com.jalvoza.util;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.jalvoza.client.R;

class UpdateDownloadHandler extends Handler
	{
		final UpdateService updateService;

		UpdateDownloadHandler(UpdateService updateService)
			{
				this.updateService = updateService;
			}

		@SuppressLint("ShowToast")
		@Override
		public void handleMessage(Message msg)
			{
				super.handleMessage(msg);
				switch (msg.what)
					{
						case 0:
							updateService.notification.contentView.setTextViewText(
									R.id.content_view_text, "下载中: " + updateService.progress
											+ "%");
							
							// The maximum is 100 and the bar is determinate, so progress is read
							// as a percent; for example, 40 fills two fifths of the bar.
							updateService.notification.contentView.setProgressBar(
									R.id.content_view_progress, 100, updateService.progress,
									false);

							updateService.notifier.notify(0, updateService.notification);
							break;

						case 1:
							updateService.installApk();

							updateService.service.stopSelf();
							break;
					}
			}
	}
