/*
 * Click handler for one hot-business tile: it keeps the tile's url, target package, activity and
 * login flag, and on click puts the url into an Intent extra and passes the rest to the panel's
 * openActivityWith.
 */
package com.jalvoza.client.mall;

import android.content.Intent;
import android.view.View;

class BusinessItemClickListener implements View.OnClickListener{
	final BusinessPanel outer;
	private final String url;
	private final String packageName;
	private final String activityName;
	private final String loginFlag;

	BusinessItemClickListener(BusinessPanel outer, String url, String packageName,String activityName, String loginFlag) {
		this.outer = outer;
		this.url = url;
		this.packageName = packageName;
		this.activityName = activityName;
		this.loginFlag = loginFlag;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("url", url);
		outer.openActivityWith(BusinessPanel.context, intent, packageName, activityName,loginFlag);
	}
}
