/*
 * Fetches one page of a reading ranking on a background thread. The tab's current page counter and
 * the type are passed to WebApi as strings. The result is written straight into activity.items
 * before the message goes to activity.adapter, so BillboardHandler reads the new page from that
 * field. A null result also overwrites items.
 */
package com.jalvoza.client;

import android.os.Message;

import com.jalvoza.net2.WebApi;

class BillboardLoadThread extends Thread {
	
	final ReadBillboardActivity activity;
	
	private final int type;
	
	BillboardLoadThread (ReadBillboardActivity activity, int type) {
		this.activity = activity;
		this.type = type;
	}
	
	@Override
	public void run() {
		
		// what becomes the tab number on success, or 0 when WebApi.fetchReadingRanking returns null. A type
		// outside 1 to 3 sends nothing.
		final Message msgFetchHot = activity.adapter.obtainMessage();
		// The type picks both the counter and the ranking argument. For example, type 2 with
		// tabPage2 = 1 requests page "1" of ranking "2".
		if (type == 1) {
			
			activity.items = WebApi.fetchReadingRanking(activity.context, String.valueOf(activity.tabPage1), String.valueOf(type));
			if (activity.items != null) {
				msgFetchHot.what = type;
				activity.adapter.sendMessage(msgFetchHot);
			} else {
				msgFetchHot.what = 0;
				activity.adapter.sendMessage(msgFetchHot);
			}
		} else if(type == 2){
			
			activity.items = WebApi.fetchReadingRanking(activity.context, String.valueOf(activity.tabPage2), String.valueOf(type));
			if (activity.items != null) {
				msgFetchHot.what = type;
				activity.adapter.sendMessage(msgFetchHot);
			} else {
				msgFetchHot.what = 0;
				activity.adapter.sendMessage(msgFetchHot);
			}
			
		} else if (type == 3) {
			
			activity.items = WebApi.fetchReadingRanking(activity.context, String.valueOf(activity.tabPage3), String.valueOf(type));
			if (activity.items != null) {
				msgFetchHot.what = type;
				activity.adapter.sendMessage(msgFetchHot);
			} else {
				msgFetchHot.what = 0;
				activity.adapter.sendMessage(msgFetchHot);
			}
		}
	}


}
