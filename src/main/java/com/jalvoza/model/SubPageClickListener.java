/*
 * Opens SubPageActivity with login flag "0" and passes the url captured at construction as the
 * "url" extra, using the owner view's context.
 */
package com.jalvoza.model;

import android.content.Intent;
import android.view.View;

import com.jalvoza.andong.MainDataManager;

class SubPageClickListener implements  View.OnClickListener {
	
	private final String url;
	final QuerySmartsalesView owner;
	
	SubPageClickListener(QuerySmartsalesView owner ,String url ){
		this.owner = owner;
		this.url = url;
	}
	@Override
	public void onClick(View v) {	
		Intent nextIntent = new Intent();
		nextIntent.putExtra("url", url);
		MainDataManager.getInstance().openActivityWith(owner.context, nextIntent, "com.jalvoza.client", "com.jalvoza.client.SubPageActivity","0");
	}
	
}
