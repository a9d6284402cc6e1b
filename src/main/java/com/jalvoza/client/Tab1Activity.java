package com.jalvoza.client;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.iflytek.speech.SpeechRecognizer;
import com.jalvoza.adapter.ViewPagerAdapter;
import com.jalvoza.andong.home.HomeTab1Binder;
import com.jalvoza.andong.home.TabMenuNavigator;
import com.jalvoza.net2.WebApi;
import com.jalvoza.util.CqmcApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * 首页：账户信息、快捷按钮、图标导航及各推荐模块
 */
public class Tab1Activity extends BaseActivity implements View.OnClickListener {
	View view;
	CqmcApplication app;
	HomeTab1Binder binder = HomeTab1Binder.getInstance();
	Handler handler = new Tab1Handler(this);
	Handler bannerHandler = new BannerHandler(this);
	private SpeechRecognizer recognizer;
	private Timer bannerTimer;
	private final BroadcastReceiver tab1Receiver = new Tab1Receiver(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab1);
		setDoubleBackExit(true);
		view = findContentView();
		app = (CqmcApplication) getApplicationContext();
		recognizer = new SpeechRecognizer(getApplicationContext(), new Tab1SpeechInitListener(this));

		binder.bindHomeClicks(context, view);
		bindBanners();
		bindBalance();
		binder.bindTitleBackground(context, view);
		binder.bindHotPanel(context, view);
		binder.bindFlowArea(context, view);
		binder.bindMallPanel(context, view);
		binder.bindHomePanel(context, view);
		binder.bindZyxPanels(context, view);
		binder.bindDynamicModule(context, view);
		binder.bindTonePanel(context, view);
		binder.bindIntelPanel(context, view);
		binder.bindWeatherPanel(context, view);
		binder.bindCityPanel(context, view);

		registerReceiver(tab1Receiver, new IntentFilter("TAB1_RECEIVER"));
		binder.requestMallData(context, view, handler);
		binder.startLoadThread(context, view, handler);
		new Tab1LoadThread(this, false).start();
		handler.sendEmptyMessage(Tab1Handler.SHOW_TIPS);
	}

	@Override
	protected void onResume() {
		super.onResume();
		binder.bindNavGrid(context, view);
		binder.updateMessageBadge(context, view);
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(tab1Receiver);
		if (bannerTimer != null) {
			bannerTimer.cancel();
		}
		recognizer.destory();
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		TabMenuNavigator.getInstance().handleTabClick(context, v.getId());
	}

	/**
	 * 顶部广告图（配置中的 banner 项），自动轮播
	 */
	private void bindBanners() {
		List<String> banners = HomeTab1Binder.getConfigList("banner", app.getPushXml());
		if (banners.size() == 0) {
			return;
		}
		List<View> pages = new ArrayList<View>();
		for (String banner : banners) {
			ImageView img = new ImageView(context);
			loadImage(HomeTab1Binder.getConfigValue("img", banner), img);
			img.setOnClickListener(new Tab1BannerClickListener(this, banner));
			pages.add(img);
		}
		ViewPager pager = (ViewPager) findViewById(R.id.tab1_banners);
		pager.setAdapter(new ViewPagerAdapter(pages));
		pager.setVisibility(View.VISIBLE);
		bannerTimer = new Timer();
		bannerTimer.schedule(new Tab1BannerTask(this, pages.size()), 4000, 4000);
	}

	/**
	 * 已登录时显示应用中保存的余额、流量、积分（尚未取到时显示 "-"），未登录时显示登录按钮
	 */
	void bindBalance() {
		if (WebApi.isLoggedIn(context)) {
			binder.bindBalance(context, view, valueOf(app.getUserBalance()), valueOf(app.getFlowToday()),
					valueOf(app.getUserPhone()));
		} else {
			binder.resetBalance(context, view);
		}
	}

	private static String valueOf(String value) {
		return value.equals("") ? "-" : value;
	}
}
