/*
 * Fetches one page of news on a background thread and stores the list on the activity. It sends 1
 * to newsHandler on success, or 0 when the list is null or the fetch throws.
 */
package com.jalvoza.client;

import android.os.Message;

import com.jalvoza.net2.WebApi;

class NewsLoadThread extends Thread {
	final NewsActivity activity;

	NewsLoadThread(NewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Message message = this.activity.newsHandler.obtainMessage();
		try {
			// Pages sent to the server are 1-based, so scrollIndex 0 asks for page "1".
			this.activity.newsItems = WebApi.fetchSurfingNews(
					this.activity.hostContext,
					String.valueOf(1 + this.activity.scrollIndex));
			if (this.activity.newsItems == null) {
				message.what = 0;
				this.activity.newsHandler.sendMessage(message);
				return;
			}
			message.what = 1;
			this.activity.newsHandler.sendMessage(message);
			return;
		} catch (Exception e) {
			message.what = 0;
			this.activity.newsHandler.sendMessage(message);
		}
	}
}
