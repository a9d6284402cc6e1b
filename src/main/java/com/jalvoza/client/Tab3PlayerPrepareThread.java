/*
 * Runs the blocking prepare of activity.player off the main thread and reports to progressTask. On
 * success it sends what 1 with the index as a string. On any exception it sends what 0 with no
 * obj.
 */
package com.jalvoza.client;

import android.os.Message;

class Tab3PlayerPrepareThread extends Thread {
	final Tab3Activity activity;
	private final int index;

	Tab3PlayerPrepareThread(Tab3Activity context,int indexParam) {
		activity = context;
		index=indexParam;
	}
	@Override
	public void run() {
		Message msg = activity.progressTask.obtainMessage();
		try {
			activity.player.prepare();
			msg.what = 1;
			msg.obj = String.valueOf(index);
			activity.progressTask.sendMessage(msg);
		} catch (Exception e) {
			msg.what = 0;
			activity.progressTask.sendMessage(msg);
		}
		
	}

}
