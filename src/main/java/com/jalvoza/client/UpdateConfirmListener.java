package com.jalvoza.client;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.jalvoza.util.ShareDialog;
import com.jalvoza.util.UpdateService;

class UpdateConfirmListener implements OnClickListener{
	final UpdateHandler handler;
	private final String url;
	private final ShareDialog dialog;
	private final boolean forceUpdate;
	UpdateConfirmListener(UpdateHandler handler, String url, ShareDialog dialog, boolean forceUpdate){
		this.handler = handler;
		this.url = url;
		this.dialog = dialog;
		this.forceUpdate = forceUpdate;
	}
	@Override
	public void onClick(View v) {
		Toast.makeText(handler.activity.context, "版本更新已开始,更新进度请查看通知栏.", Toast.LENGTH_SHORT).show();
		Intent intent = new Intent();
		intent.putExtra("newUrl", url);
		intent.setClass(handler.activity.context, UpdateService.class);
		handler.activity.context.startService(intent); 
		dialog.dismiss();
		if(forceUpdate){
			((Activity)handler.activity.context).finish();
		}else{
			handler.activity.startDelayed();
		}
		dialog.dismiss();
	}
}
