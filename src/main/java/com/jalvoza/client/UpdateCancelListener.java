package com.jalvoza.client;

import android.view.View;
import android.view.View.OnClickListener;

import com.jalvoza.util.ShareDialog;

class UpdateCancelListener implements OnClickListener{
	final UpdateHandler handler;
	private final ShareDialog dialog;
	UpdateCancelListener(UpdateHandler handler, ShareDialog dialog){
		this.handler = handler;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		handler.activity.startDelayed();
		dialog.dismiss();
	}
}
