package com.jalvoza.client;

import android.view.View;
import android.view.View.OnClickListener;

class SmsDismissListener implements OnClickListener{
	final SubPageSmsReceiver receiver;
	SmsDismissListener(SubPageSmsReceiver receiver){
		this.receiver = receiver;
	}
	@Override
	public void onClick(View v) {
		receiver.activity.shareDialog.dismiss();
	}
}
