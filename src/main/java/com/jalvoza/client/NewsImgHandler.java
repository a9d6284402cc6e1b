/*
 * Receives the result code from ImgLoadThread. Only code 1, a non-empty image list, calls
 * setupTopBanner with the activity's convertView; codes -1 and 0 are ignored.
 */
package com.jalvoza.client;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

@SuppressLint({ "HandlerLeak" })
public class NewsImgHandler extends Handler {
	final NewsImgActivity activity;

	public NewsImgHandler(NewsImgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 1:
			this.activity.setupTopBanner(this.activity.hostContext,
					this.activity.convertView);
			break;
		default:
			break;
		}
	}
}
