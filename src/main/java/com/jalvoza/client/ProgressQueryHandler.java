/*
 * Updates the progress query screen for codes 0, 200 and 201, the ones ProgressQueryRunnable
 * sends. Codes 200 and 201 both dismiss the loading dialog, show message.obj as the result and set
 * canQuery back to true. Other codes are ignored.
 */
package com.jalvoza.client;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;

@SuppressLint({ "HandlerLeak" })
class ProgressQueryHandler extends Handler {
	final ProgressQueryActivity activity;

	ProgressQueryHandler(ProgressQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressLint({ "SimpleDateFormat" })
	public void handleMessage(Message message) {
		// 0 clears and hides the result panel while the request runs.
		switch (message.what) {
		case 0:
			this.activity.resultText.setText("");
			this.activity.resultPanel.setVisibility(View.GONE);

			this.activity.loadingDialog.show();
			break;
		// 200 and 201 are handled alike; message.obj holds the text to show in both cases.
		case 200:
			this.activity.loadingDialog.dismiss();
			this.activity.resultText.setText(String.valueOf(message.obj));
			this.activity.resultPanel.setVisibility(View.VISIBLE);
			this.activity.canQuery = true;
			break;
		case 201:
			this.activity.loadingDialog.dismiss();
			this.activity.resultText.setText(String.valueOf(message.obj));
			this.activity.resultPanel.setVisibility(View.VISIBLE);
			this.activity.canQuery = true;
			break;
		default:
			return;
		}
	}
}
