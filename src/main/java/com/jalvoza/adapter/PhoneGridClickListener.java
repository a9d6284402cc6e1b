/*
 * Opens the detail page for a grid row's first product in SubPageActivity, with the detail address
 * as url and the product name as title.
 */
package com.jalvoza.adapter;

import android.content.Intent;
import android.view.View;

import java.util.HashMap;

class PhoneGridClickListener implements View.OnClickListener {
	final PhoneGridAdapter owner;
	private final String goodsId;
	private final HashMap goods;

	PhoneGridClickListener(PhoneGridAdapter owner, String goodsId, HashMap goods) {
		this.owner = owner;
		this.goodsId = goodsId;
		this.goods = goods;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		String targetUrl = "http://portal.example/app?service=page/app.mobilemall.Detail&listener=initPage&channel=localapp&goodsid="
				+ this.goodsId;
		intent.putExtra("url", targetUrl);
		// The name is read from the goods map at click time while the id was captured at bind
		// time, so a later change to the map alters only the title.
		intent.putExtra("title",  (String) this.goods.get("GOODS_NAME"));
		owner.openActivityWith(this.owner.context, intent, "com.jalvoza.client", "com.jalvoza.client.SubPageActivity", "0");
	}
}
