/*
 * Sends complaint text on a background thread and reports to the activity's handler. It first
 * posts 0 so the loading dialog appears, then calls WebApi.complainStatus and forwards a 200 or
 * 201 result with result[1] as obj. Other result codes post nothing more, and exceptions are only
 * printed.
 */
package com.jalvoza.client;

import android.content.Context;
import android.os.Message;

import com.jalvoza.net2.WebApi;

class IssueSubmitTask implements Runnable {

	final IssueRecordActivity	activity;
	private final Context	context;
	private final String	dataMessage;
	Message					msg	= null;

	IssueSubmitTask(	final IssueRecordActivity activity,
						final Context context,
						final String dataMessage) {
		this.activity = activity;
		this.context = context;
		this.dataMessage = dataMessage;
	}

	@Override
	public void run() {
		try {
			this.sendStatus(0);

			// result[0] carries the status code compared below; result[1] is the payload passed on
			// as obj.
			final String[] result = WebApi.complainStatus(this.context, this.dataMessage);

			if (result[0].equals("201")) {
				this.msg = this.activity.handler.obtainMessage();
				this.msg.what = 201;
				this.msg.obj = result[1];
				this.activity.handler.sendMessage(this.msg);
			} else if (result[0].equals("200")) {
				this.msg = this.activity.handler.obtainMessage();
				this.msg.what = 200;
				this.msg.obj = result[1];
				this.activity.handler.sendMessage(this.msg);
			}
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

	public void sendStatus(final int status) {
		this.msg = this.activity.handler.obtainMessage();
		this.msg.what = status;
		this.activity.handler.sendMessage(this.msg);
	}
}
