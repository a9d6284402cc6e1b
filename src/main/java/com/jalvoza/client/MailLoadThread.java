/*
 * Fetches a mail SSO id off the UI thread and reports to dataLoader. It sends 200 with the id in
 * obj only when the network is connected and the id is not empty; otherwise it sends -1 with no
 * payload.
 */
package com.jalvoza.client;

import android.os.Message;

import com.jalvoza.andong.MailNotifier;
import com.jalvoza.net2.WebApi;

class MailLoadThread implements Runnable {

	final MailActivity activity;

	MailLoadThread(MailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Message msg = activity.dataLoader.obtainMessage();
		if (!WebApi.isNetworkConnected(activity.context)) {
			msg = activity.dataLoader.obtainMessage();
			msg.what = -1;
			activity.dataLoader.sendMessage(msg);
		} else {
			String sessionId = MailNotifier.getInstance().fetchSsoId(
					activity.context);
			if (!sessionId.equals("")) {
				msg.what = 200;
				msg.obj = sessionId;
				activity.dataLoader.sendMessage(msg);
			} else {
				msg.what = -1;
				activity.dataLoader.sendMessage(msg);
			}
		}
	}

}
