/*
 * Shows the guide screen with a skip button, shows a loading dialog on first use, and then starts
 * a delay thread. GuideHandler is created just before that thread starts. Whether pressing back
 * twice exits depends on whether the launching intent carries a "type" extra.
 */
package com.jalvoza.client;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.jalvoza.util.LoadingDialog;

/**
 * @ClassName: GuideActivity
 * @Description: 引导页面
 */
public class GuideActivity extends BaseActivity {
	Context context15 = this;
	/**
	 * Assigned only in startLoading, just before the delay thread starts.
	 */
	GuideHandler handler;
	LoadingDialog loadingDialog;

	/**
	 * guideTexts has eight entries and the last one is empty; versionDates has seven eight-digit
	 * values.
	 */
	String[] guideTexts = { "V1.0版发布", "中国移动\n开启4G品牌", "重庆移动\n4G正式商用", "V1.5版发布",
			"流量管家\n功能发布", "V2.0版发布", "V3.0版发布", "" };
	int[] versionDates = { 20131123, 20131218, 20140224, 20140318, 20140405,
			20140501, 20140729 };
	int minDate = 20139999;
	int maxDate = 99999999;

	@SuppressLint("CutPasteId")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		// With a "type" extra, double-back exit is turned off; without one it is turned on.
		if (getIntent().getStringExtra("type") != null) {
			setDoubleBackExit(false);
		} else {
			setDoubleBackExit(true);
		}
		findViewById(R.id.button_guide).setOnClickListener(
				new GuideSkipClickListener(this));
		loadingDialog = LoadingDialog.create(context);
		loadingDialog.setMessage("数据加载中...");
		// The loading dialog appears only when FIRST_LOGIN_TIME has no firstLoginTime stored,
		// which shows up as the "-" default. Loading starts in either case.
		SharedPreferences config = context.getSharedPreferences(
				"FIRST_LOGIN_TIME", 0);
		String firstLoginTime = config.getString("firstLoginTime", "-");
		if (firstLoginTime.equals("-")) {
			loadingDialog.show();
		}
		startLoading();
	}

	private void startLoading() {
		// The handler must exist before the thread starts, because the thread is built from this
		// activity and can read handler at any point.
		handler = new GuideHandler(this);
		GuideDelayThread loadingThread = new GuideDelayThread(this);
		loadingThread.start();
	}
}
