/*
 * Opens MessageDetailActivity for a tapped message row, passing that row's "user_id" and "title",
 * both read from the adapter data at click time.
 */
package com.jalvoza.adapter;

import android.content.Intent;
import android.view.View;

import java.util.Map;

class MessageClickListener implements View.OnClickListener {
	final MultiTypeListAdapter owner;
	private final int position;

	MessageClickListener(MultiTypeListAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("user_id", (String) ((Map) owner.data.get(position)).get("user_id"));	//获取点击记录对应user_id
		intent.putExtra("title", (String) ((Map) owner.data.get(position)).get("title"));	//添加消息标题
		// The final "0" is passed as the login value, matching the other in-app launches in this
		// package.
		owner.openActivityWith(owner.context, intent, "com.jalvoza.client", "com.jalvoza.client.MessageDetailActivity", "0");
	}

}
