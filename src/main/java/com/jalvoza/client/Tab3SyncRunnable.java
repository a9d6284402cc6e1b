/*
 * Runs the background refresh for Tab3. When online it fetches image news covers, surfing news
 * page "1", video data and the mail count, and may check for a menu update.
 */
package com.jalvoza.client;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.jalvoza.andong.MailNotifier;
import com.jalvoza.net2.WebApi;

class Tab3SyncRunnable implements Runnable {

	final Tab3TaskStarter starter;
	private final Handler handler;

	Tab3SyncRunnable(Tab3TaskStarter starterParam, Handler handlerParam) {
		starter = starterParam;
		handler = handlerParam;
	}

	@Override
	public void run() {
		if (WebApi.isNetworkConnected(starter.activity.tabContext)) {
			WebApi.fetchImgNewsCovers(starter.activity.tabContext);
			WebApi.fetchSurfingNews(starter.activity.tabContext, "1");
			WebApi.fetchCmVideo(starter.activity.tabContext);
			MailNotifier.getInstance().syncMailCount(starter.activity.tabContext);
			SharedPreferences sp = starter.activity.tabContext
					.getSharedPreferences("INFO1_TAB3",Context.MODE_PRIVATE);
			// "-" is the default, so checkMenuUpdate runs only when INFO1_TAB3 holds no "xml" value.
			if (sp.getString("xml", "-").equals("-")) {
				WebApi.checkMenuUpdate(starter.activity.tabContext);
			}
		}
		// Posted whether or not the network was up, so the handler hears back from every run.
		Message msg = handler.obtainMessage(0, "new Text");
		handler.sendMessage(msg);
	}

}
