/*
 * Shows each countdown value from msg.what on the activity's label, revealing the label at 59 and
 * resetting the code-entry screen at 0.
 */
package com.jalvoza.client;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;

class CountdownHandler extends Handler {
	final GprsPresentActivity activity;

	CountdownHandler(GprsPresentActivity a) {
		this.activity = a;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.timeoutLabel.setText(String.valueOf(msg.what));
		if (msg.what == 59) {
			activity.timeoutLabel.setVisibility(View.VISIBLE);
		} else if (msg.what == 0) {
			// Putting the button back to its first-step text makes SubmitClickListener request a
			// new code on the next click.
			activity.codeRequired = false;
			activity.timeoutLabel.setVisibility(View.GONE);
			activity.codePanel.setVisibility(View.GONE);
			activity.codeInput.setText("请输入短信验证码");
			((Button) activity.pageViews.get(0).findViewById(R.id.submit_ll)).setText("下一步");

		}
	}
}
