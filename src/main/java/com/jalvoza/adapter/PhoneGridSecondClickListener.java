/*
 * Does for a grid row's second product what PhoneGridClickListener does for the first: builds the
 * detail address from the captured goods id and opens SubPageActivity with it as url.
 */
package com.jalvoza.adapter;

import android.content.Intent;
import android.view.View;

import java.util.HashMap;

class PhoneGridSecondClickListener implements View.OnClickListener {
	final PhoneGridAdapter owner;
	private final String goodsId;
	private final HashMap goods;

	PhoneGridSecondClickListener(PhoneGridAdapter owner, String goodsId, HashMap goods) {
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
		// GOODS_NAME is looked up when clicked; a missing name gives a null title extra rather
		// than an error.
		intent.putExtra("title",  (String) this.goods.get("GOODS_NAME"));
		owner.openActivityWith(this.owner.context, intent, "com.jalvoza.client", "com.jalvoza.client.SubPageActivity", "0");
	}
}
