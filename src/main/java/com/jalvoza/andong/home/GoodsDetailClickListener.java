/*
 * Click handler for a product entry. It builds the mall detail URL by appending the stored goodsId
 * to a fixed query string, then opens SubPageActivity with that URL and the stored title, using
 * flag "0".
 */
package com.jalvoza.andong.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

//热门商品详情页点击监听事件
class GoodsDetailClickListener implements View.OnClickListener{
	final HomeTab1Binder binder;
	private final String goodsId;
	private final String title;
	private final Context context;
	GoodsDetailClickListener(HomeTab1Binder binder,String goodsId,String title,Context context){
		this.binder = binder;
		this.goodsId = goodsId;
		this.title = title;
		this.context = context;
	}
	
	public void onClick(View v) {
		Intent intent = new Intent();
		// goodsId is appended as is, so "42" ends the URL with "goodsid=42", and a null goodsId
		// appends the text "null".
		intent.putExtra("url", "http://wap.carrier.example/app?service=page/app.mobilemall.Detail&listener=initPage&channel=localapp&goodsid="+goodsId);
		intent.putExtra("title", title);
		binder.openActivityWith(context, intent, "com.jalvoza.client", "com.jalvoza.client.SubPageActivity", "0");
	}
}
