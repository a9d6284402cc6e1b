package com.jalvoza.client;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import com.jalvoza.andong.MainDataManager;
import com.jalvoza.andong.home.SplashManager;
import com.jalvoza.gprs.GprsDataStore;
import com.jalvoza.net2.WebApi;

import java.util.Map;


/**
 * 启动页：显示缓存的广告，检查版本，自动登录，然后进入引导页（首次）或主页面
 */
public class SplashActivity extends Activity {
	Context context = this;
	long startTime;
	Handler splashTimer = new UpdateHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		SplashManager.getInstance().initApp(context);
		GprsDataStore.getInstance().updateFloatService(context);
		if (SplashManager.getInstance().showAd(context, findViewById(R.id.splash_root))) {
			// 点击打开显示的这条广告：版本检查随即把下次启动的广告写入 com.jalvoza.client.adv
			SharedPreferences shown = getSharedPreferences("com.jalvoza.client.adv_shown", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = shown.edit();
			for (Map.Entry<String, ?> e : getSharedPreferences("com.jalvoza.client.adv", Context.MODE_PRIVATE).getAll().entrySet())
				editor.putString(e.getKey(), (String) e.getValue());
			editor.commit();
			findViewById(R.id.splash_ad).setOnClickListener(new AdvClickListener(this, shown));
		}
		startTime = System.currentTimeMillis();
		new SplashLoginThread(this).start();
	}

	void startDelayed() {
		new SplashInitThread(this).start();
	}

	/**
	 * 首次运行进入引导页，否则进入主页面；启动意图带有目标界面（通知、悬浮窗）时直接打开该界面
	 */
	void jumpByUri() {
		if (isFinishing()) {
			return;
		}
		Intent launch = getIntent();
		String activityName = launch.getStringExtra("activityName");
		// 引导页在每个版本首次运行时显示一次
		SharedPreferences guide = getSharedPreferences("com.jalvoza.client.guide", Context.MODE_PRIVATE);
		String version = WebApi.getVersionCode(context);
		if (!guide.getString("version", "").equals(version)) {
			guide.edit().putString("version", version).commit();
			MainDataManager.getInstance().openActivity(context, new Intent(), "com.jalvoza.client.GuideActivity");
		} else if (activityName == null || activityName.equals("")) {
			MainDataManager.getInstance().openActivity(context, new Intent(), "com.jalvoza.client.MainPageActivity");
		} else {
			Intent intent = new Intent();
			intent.putExtra("method", launch.getStringExtra("method"));
			MainDataManager.getInstance().launchActivityWithParams(context, intent, launch.getStringExtra("packageName"),
					activityName, launch.getStringExtra("param"), launch.getStringExtra("login"));
		}
	}

	/**
	 * 点击启动广告：打开主页面和广告目标，结束启动页
	 */
	void openPushTarget(String packageName, String activityName, String param, String login) {
		splashTimer.removeMessages(100);
		MainDataManager.getInstance().openActivity(context, new Intent(), "com.jalvoza.client.MainPageActivity");
		try {
			MainDataManager.getInstance().launchActivityWithParams(context, new Intent(), packageName, activityName, param, login);
		} catch (Exception e) {
		}
		finish();
	}
}
