package com.jalvoza.client;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvoza.gprs.TrafficManager;

public class GprsAppInfoActivity extends BaseActivity {
	private Context context = GprsAppInfoActivity.this;
	private int uid;
	private ImageView appIconView;
	private TextView appNameView;
	private TextView appVersionView;
	private TextView dayMobileView;
	private TextView dayWifiView;
	private TextView monthMobileView;
	private TextView monthWifiView;
	private PackageManager packageManager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_appinfo);
		// initViews must run first, because it sets uid and packageManager, which both show
		// methods use.
		this.initViews();
		this.showAppInfo(uid);
		this.showTrafficStats(uid);
	}

	private void showTrafficStats(int uid) {
		// Index 0 of each result is mobile traffic and index 1 is Wi-Fi traffic.
		int[] dayTraffic = TrafficManager.getInstance().getUidTrafficSum(context,
				"day", uid);
		int[] monthTraffic = TrafficManager.getInstance().getUidTrafficSum(context,
				"month", uid);
		this.dayMobileView.setText(TrafficManager.getInstance()
				.formatTraffic(dayTraffic[0] + ""));
		this.dayWifiView.setText(TrafficManager.getInstance().formatTraffic(
				dayTraffic[1] + ""));
		this.monthMobileView.setText(TrafficManager.getInstance()
				.formatTraffic(monthTraffic[0] + ""));
		this.monthWifiView.setText(TrafficManager.getInstance().formatTraffic(
				monthTraffic[1] + ""));
	}

	private void showAppInfo(int uid) {
		try {
			// The package is looked up from the uid, not from a package name passed in.
			String packageName = TrafficManager.getPackageName(packageManager, uid);
			PackageInfo packageInfo = packageManager.getPackageInfo(
					packageName, PackageManager.GET_PERMISSIONS);
			ApplicationInfo applicationInfo = packageManager.getApplicationInfo(
					packageName, PackageManager.GET_META_DATA);
			// 图标
			Drawable icon = packageManager
					.getApplicationIcon(applicationInfo);
			this.appIconView.setImageDrawable(icon);
			// 名称
			CharSequence label = packageManager
					.getApplicationLabel(applicationInfo);
			this.appNameView.setText(label);
			// 版本号
			String versionName = packageInfo.versionName;
			this.appVersionView.setText(versionName);
		} catch (PackageManager.NameNotFoundException e) {
			// If the package is not found, only the stack trace is logged. The icon, name and
			// version views keep their layout defaults.
			e.printStackTrace();
		}
	}

	private void initViews() {
		// The "uid" extra must be a decimal integer string; anything else makes parseInt throw.
		String uidText = getIntent().getStringExtra("uid");
		Log.i("LOG_VIEW_SET_TAG", uidText);
		this.uid = Integer.parseInt(uidText);
		this.setTitleText(getString(R.string.appinfo_title));
		this.setBackButtonVisible(true);
		this.setDoubleBackExit(false);
		this.setTitleMenuVisible(true);
		this.packageManager = context.getPackageManager();
		this.appIconView = (ImageView) this.findViewById(R.id.appicon);
		this.appNameView = (TextView) this.findViewById(R.id.appname);
		this.appVersionView = (TextView) this.findViewById(R.id.appversion);
		this.dayMobileView = (TextView) this.findViewById(R.id.day_mobile_value);
		this.dayWifiView = (TextView) this.findViewById(R.id.day_wifi_value);
		this.monthMobileView = (TextView) this.findViewById(R.id.month_mobile_value);
		this.monthWifiView = (TextView) this.findViewById(R.id.month_wifi_value);
	}
}
