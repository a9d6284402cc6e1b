/*
 * Runs one progress query off the UI thread. It first posts 0 to the activity's textWatcher
 * handler, then calls WebApi.complain with the query number and "0". If the first result element
 * is "201" or "200", it posts that code with the second element as obj; any other value, or an
 * exception, posts nothing more.
 */
package com.jalvoza.client;

import android.content.Context;
import android.os.Message;

import com.jalvoza.net2.WebApi;

class ProgressQueryRunnable implements Runnable {
	final ProgressQueryActivity activity;
	/**
	 * A Message belongs to the queue once it has been sent, so each send obtains a new one into
	 * this field instead of sending the old one again.
	 */
	Message message;
	private final Context context;
	private final String queryNo;

	ProgressQueryRunnable(ProgressQueryActivity activity,
			Context context, String queryNo) {
		this.activity = activity;
		this.context = context;
		this.queryNo = queryNo;
		this.message = null;
	}

	@Override
	public void run() {
		try {
			sendStatus(0);
			String[] result = WebApi.complain(this.context,
					this.queryNo, "0");

			// When the first element is "200" or "201", the result must have at least two
			// elements.
			if (result[0].equals("201")) {
				this.message = this.activity.textWatcher.obtainMessage();
				this.message.what = 201;
				this.message.obj = result[1];
				this.activity.textWatcher.sendMessage(this.message);
				return;
			}
			if (result[0].equals("200")) {
				this.message = this.activity.textWatcher.obtainMessage();
				this.message.what = 200;
				this.message.obj = result[1];
				this.activity.textWatcher.sendMessage(this.message);
				return;
			}

			return;
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void sendStatus(int what) {
		this.message = this.activity.textWatcher.obtainMessage();
		this.message.what = what;
		this.activity.textWatcher.sendMessage(this.message);
	}
}
