/*
 * Opens a product detail page in SubPageActivity, building the page URL from the product id and
 * police value. If MallViewGroup.expanded is set, the tap only broadcasts "closeMenu" on
 * "CQMC_PHONE_VIEWGROUP_MENU".
 */
package com.jalvoza.adapter;

import android.content.Intent;
import android.view.View;

import com.jalvoza.andong.MallViewGroup;

class ProductClickListener implements View.OnClickListener {
	final MultiTypeListAdapter owner;
	private final String productId;
	private final String police;
	private final String title;

	ProductClickListener(MultiTypeListAdapter owner, String productId, String police, String title) {
		this.owner = owner;
		this.productId = productId;
		this.police = police;
		this.title = title;
	}

	@Override
	public void onClick(View v) {
		// The static flag is read at each click, so a tap while the menu is open closes the menu
		// instead of navigating.
		if(!MallViewGroup.expanded){
			Intent intent = new Intent();
			String url = "http://wap.shop.example/app?listener=initPage&service=page/app.mobilemall.Detail&title=productSummery&productid=" + productId
					+"&police="+police;
			intent.putExtra("url", url);
			intent.putExtra("title", title);
			owner.openActivityWith(owner.context, intent, "com.jalvoza.client", "com.jalvoza.client.SubPageActivity", "0");
		}else{
			Intent intent = new Intent("CQMC_PHONE_VIEWGROUP_MENU");
			intent.putExtra("type", "closeMenu");
			owner.context.sendBroadcast(intent);
		}
	}
}
