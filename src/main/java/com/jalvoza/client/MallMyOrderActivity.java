/*
 * Lists the user's orders. onCreate shows a loading dialog, starts a thread that loads order info,
 * registers a receiver for an order broadcast and wires three buttons to listeners that hold this
 * activity. Loading, deleting and cancelling each run on their own thread and report to a fresh
 * MyOrderHandler.
 */
package com.jalvoza.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;

import com.jalvoza.util.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;

public class MallMyOrderActivity extends BaseActivity {
	LoadingDialog loadingDialog;
	Context context = this;
	ArrayList<HashMap<String, Object>> pendingOrders;
	ArrayList<HashMap<String, Object>> completedOrders;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mall_myorder);
		initView();
		loadingDialog = LoadingDialog.create(context);
		loadingDialog.setMessage("");
		loadingDialog.show();
		loadOrders();
		// Registered here and unregistered in onDestroy, so the receiver lives as long as the
		// activity.
		registerOrderReceiver();
		findViewById(R.id.RelativeLayout_app_market_btn1).setOnClickListener(	new OrderPrimaryClickListener(this));
		findViewById(R.id.RelativeLayout_app_market_btn2).setOnClickListener(new OrderSecondaryClickListener(this));
		findViewById(R.id.btn_guangyiguang).setOnClickListener(new BuyAgainClickListener(this));
	}

	/**
	 * Initialize the view.
	 */
	public void initView() {
		setTitleText("");
		setBackButtonVisible(true);
		setDoubleBackExit(false);
		setTitleMenuVisible(true);
	}

	final void loadOrders() {
		Thread orderThread = new OrderInfoLoadThread(this, new MyOrderHandler(this));
		orderThread.start();
	}

	void deleteOrder(String orderNo, String deleteAction, String orderStatus) {
		Thread orderThread = new OrderDeleteThread(this, new MyOrderHandler(this), orderNo, deleteAction, orderStatus);
		orderThread.start();
	}

	void cancelOrder(String orderNo) {
		Thread updateOrderThread = new OrderCancelThread(this, new MyOrderHandler(this), orderNo);
		updateOrderThread.start();
	}

	/**
	 * Built during field initialisation, so it already exists when onCreate registers it.
	 */
	private final BroadcastReceiver orderReceiver = new OrderActionReceiver(this);
	
	private void registerOrderReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("CQMC_MALL_GETED_ACTOIN");
		registerReceiver(orderReceiver, filter);
	}
	
	@Override
	protected void onDestroy() {
		// unregisterReceiver throws when the receiver is not registered; that exception is
		// swallowed so super.onDestroy still runs.
		try {
			unregisterReceiver(this.orderReceiver);
		} catch (Exception ex) {
			
		}
		
		super.onDestroy();
	}
}
