/*
 * Fetches the image list for the activity's newsId on a background thread and stores it on the
 * activity. It then reports the outcome to imageHandler as what -1 for a null list, 0 for an empty
 * one and 1 otherwise.
 */
package com.jalvoza.client;

import android.os.Message;

import com.jalvoza.net2.WebApi;

class ImgLoadThread extends Thread {
	final NewsImgActivity activity;

	ImgLoadThread(NewsImgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Message message = this.activity.imageHandler.obtainMessage();
		this.activity.imageItems = WebApi.fetchImgNewsList(
				this.activity.hostContext, this.activity.newsId);
		if (this.activity.imageItems == null)
			message.what = -1;
		else if (this.activity.imageItems.size() == 0)
			message.what = 0;
		else if (this.activity.imageItems.size() > 0) {
			message.what = 1;
		}
		this.activity.imageHandler.sendMessage(message);
	}
}
