package com.jalvoza.client;

import android.content.SharedPreferences;
import android.view.View;
import android.view.View.OnClickListener;

class AdvClickListener implements OnClickListener{
	final SplashActivity activity;
	private final SharedPreferences preferences;
	AdvClickListener(SplashActivity activity, SharedPreferences preferences){
		this.activity = activity;
		this.preferences = preferences;
	}
	@Override
	public void onClick(View v) {
		String packagename = preferences.getString("adv_package_name","");
        String classname = preferences.getString("adv_activity_name", "");
        String param = preferences.getString("adv_param", "");
        String login = preferences.getString("adv_login", "");
        activity.openPushTarget(packagename, classname, param, login);
	}
}
