package com.jalvoza.client;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * 给应用评分：打开应用市场中本应用的页面
 */
class RatePageListener implements View.OnClickListener {
	final AboutUsActivity activity;

	RatePageListener(AboutUsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + activity.context2.getPackageName()));
		try {
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// 未安装应用市场，忽略
		}
	}
}
