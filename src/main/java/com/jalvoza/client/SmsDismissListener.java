package com.jalvoza.client;

import android.view.View;
import android.view.View.OnClickListener;

class SmsDismissListener implements OnClickListener{
	final SmsReceiver2 receiver;
	SmsDismissListener(SmsReceiver2 receiver){
		this.receiver = receiver;
	}
	@Override
	public void onClick(View v) {
		receiver.activity.shareDialog.dismiss();
	}
}
