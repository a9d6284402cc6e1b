/*
 * Click handler that first tries to open an external store's hot-sale activity with an empty
 * intent. Only if that call throws does it open the stored URL in the client's SubPageActivity.
 */
package com.jalvoza.andong.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

class HotSaleClickListener implements View.OnClickListener{
	final HomeTab1Binder binder;
	private final Context context;
	private final String url;
	HotSaleClickListener(HomeTab1Binder binder,Context context,String url){
		this.binder = binder;
		this.context = context;
		this.url = url;
	}
	
	public void onClick(View v) {
		try{
			Intent intent = new Intent();
			binder.openActivityWith(context, intent, "com.aspire.mm", "com.aspire.mm.app.HotSaleActivity", "0");
			// Returning here skips the fallback; only an exception thrown by openActivityWith
			// reaches the code below.
			return;
		}catch(Exception e){
			// client not available, fall back to the web page
		}

		Intent intent = new Intent();
		intent.putExtra("url",this.url);
		binder.openActivityWith(context, intent, "com.jalvoza.client", "com.jalvoza.client.SubPageActivity", "0");
	}
}
