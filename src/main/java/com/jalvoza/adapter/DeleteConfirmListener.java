/*
 * Confirms a message delete by sending a local "MESSAGE" broadcast of type "delete" that carries
 * the row's "user_id", then dismissing the dialog; the list data is not changed here.
 */
package com.jalvoza.adapter;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.jalvoza.util.ShareDialog;

import java.util.Map;

class DeleteConfirmListener implements View.OnClickListener {
	final MessageLongClickListener owner;
	private final int position;
	private final ShareDialog dialog;
	
	DeleteConfirmListener(MessageLongClickListener owner, int position, ShareDialog dialog){
		this.owner = owner;
		this.position = position;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent("MESSAGE");	//发送消息广播
		intent.putExtra("type", "delete");	//添加消息删除类型
		intent.putExtra("user_id", (String) ((Map) owner.owner.data.get(position)).get("user_id"));	//获取长按记录对应user_id
		// LocalBroadcastManager delivers only inside this app process, so only receivers
		// registered through it for "MESSAGE" get this intent.
		LocalBroadcastManager.getInstance(owner.owner.context).sendBroadcast(intent);
		dialog.dismiss();

	}

}
