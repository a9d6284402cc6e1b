package com.jalvoza.client;

import android.content.Intent;
import android.view.View;

import com.jalvoza.andong.MainDataManager;
import com.jalvoza.andong.home.HomeTab1Binder;

/**
 * A home banner opens its page: url and title as extras, target and login flag from its config.
 */
class Tab1BannerClickListener implements View.OnClickListener {

	final Tab1Activity activity;
	private final String banner;

	Tab1BannerClickListener(Tab1Activity activity, String banner) {
		this.activity = activity;
		this.banner = banner;
	}

	@Override
	public void onClick(View v) {
		activity.recordStatistic(activity.context, R.id.tab1_banners);
		Intent intent = new Intent();
		intent.putExtra("url", HomeTab1Binder.getConfigValue("url", banner));
		intent.putExtra("title", HomeTab1Binder.getConfigValue("title", banner));
		MainDataManager.getInstance().openActivityWith(activity.context, intent,
				HomeTab1Binder.getConfigValue("package_name", banner),
				HomeTab1Binder.getConfigValue("activity_name", banner), HomeTab1Binder.getConfigValue("login", banner));
	}
}
