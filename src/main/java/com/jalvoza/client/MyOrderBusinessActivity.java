/*
 * Shows the user's subscribed business list. onCreate builds the views, attaches three type-tab
 * listeners and shows a loading dialog. It then starts a thread for page 1 and registers a
 * receiver for the "BUSINESSSP" broadcast. Both loadOrders and loadBusiness replace queryHandler
 * before starting their worker thread. The three order lists and selectedIndex hold state that the
 * listeners, handler and threads share through this activity. onDestroy unregisters the receiver
 * and clears the query view's flag.
 */
package com.jalvoza.client;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;

import com.jalvoza.model.QuerySmartsalesView;
import com.jalvoza.util.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 我的已订业务界面
 */
@SuppressLint({ "DefaultLocale", "ResourceAsColor" })
public class MyOrderBusinessActivity extends BaseActivity {

	Context hostContext = this;
	// 进度对话框，用以显示数据加载进度
	LoadingDialog progressDialog3;
	LoadingDialog pendingDialog;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		initViews();

		// 初始化数据加载提示对话框
		progressDialog3 = LoadingDialog.create(hostContext);
		progressDialog3.setMessage("数据加载中...");

		findViewById(R.id.RelativeLayout_app_market_btn1).setOnClickListener(
				new BusinessTypeOneClickListener(this));

		findViewById(R.id.RelativeLayout_app_market_btn2).setOnClickListener(
				new BusinessTypeTwoClickListener(this));

		findViewById(R.id.RelativeLayout_app_market_btn3).setOnClickListener(
				new BusinessTypeThreeClickListener(this));

		// The dialog is shown before the load starts, so it is already visible while the first
		// page is fetched.
		progressDialog3.show();
		this.loadOrders(pageIndex);

		querySalesView.toggleVisibility();
		// 注册广播接收器
		registerBusinessReceiver();
	}

	void loadOrders(int page) {
		// A fresh handler is assigned before each thread starts, so queryHandler always belongs to
		// the latest request.
		queryHandler = new MyOrderBusinessHandler(this);
		new LoadBusinessListThread(this, page).start();

	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		setContentView(R.layout.activity_my_order_business);
		setTitleText("已订业务");
		setBackButtonVisible(true);
		setDoubleBackExit(false);
		setTitleMenuVisible(true);
		// querySalesView is assigned only here, and onDestroy depends on it being set.
		querySalesView = (QuerySmartsalesView) findViewById(R.id.query_smartsales_view);
		querySalesView.initViews();
	}

	private void registerBusinessReceiver() {
		IntentFilter dynamic_filter = new IntentFilter("BUSINESSSP");
		registerReceiver(businessReceiver, dynamic_filter);

	}

	// Field initializers run at construction, before onCreate, so the receiver already exists when
	// registerBusinessReceiver uses it.
	private BroadcastReceiver businessReceiver = new CancelBusinessReceiver(
			this);

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			// Any exception from unregistering, such as the receiver not being registered, is
			// swallowed so that the cleanup below still runs.
			unregisterReceiver(businessReceiver);
		} catch (Exception e) {
		}
		querySalesView.setQuerySSFlag(false);
	}

	void loadBusiness(String productNo, String productName,
			String productCnt, String productAll, String btnTxt) {
		queryHandler = new MyOrderBusinessHandler(this);
		new OrderRequestThread(this, productNo, productName, productCnt,
				productAll, btnTxt).start();
	}

	QuerySmartsalesView querySalesView;
	int pageIndex = 1;

	// These stay null until a load fills them.
	ArrayList<HashMap<String, Object>> orderList = null;
	ArrayList<HashMap<String, Object>> orderListSecondary = null;
	ArrayList<HashMap<String, Object>> orderListTertiary = null;
	MyOrderBusinessHandler queryHandler;
	int selectedIndex = 0;
}
