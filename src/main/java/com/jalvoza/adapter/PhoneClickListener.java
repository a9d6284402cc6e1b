/*
 * Opens one PhoneAdapter row's goods detail page in SubPageActivity, passing the detail address
 * and goods name as the url and title extras.
 */
package com.jalvoza.adapter;

import android.content.Intent;
import android.view.View;

class PhoneClickListener implements View.OnClickListener {
	final PhoneAdapter owner;
	private final String goodsId;
	private final String goodsName;

	PhoneClickListener(PhoneAdapter owner, String goodsId, String goodsName) {
		this.owner = owner;
		this.goodsId = goodsId;
		this.goodsName = goodsName;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// The goods id is appended as the last query parameter; a null id puts the text "null"
		// there.
		String targetUrl = "http://portal.example/app?service=page/app.mobilemall.Detail&listener=initPage&channel=localapp&goodsid="
				+ this.goodsId;
		intent.putExtra("url", targetUrl);
		intent.putExtra("title", this.goodsName);
		owner.openActivityWith(this.owner.context, intent, "com.jalvoza.client", "com.jalvoza.client.SubPageActivity", "0");
	}
}
