/*
 * Shows a detail list for the query type passed in the launching intent. onCreate sets the window
 * format and hides the title before inflating the layout, then reads "queryType" to build the
 * title and prepares a loading dialog. It then starts ListLoader on a new thread and returns
 * without waiting. The public bindAdapter reads the items field, so items has to be filled before
 * it is called.
 */
package com.jalvoza.client;

import android.annotation.SuppressLint;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Window;
import android.widget.ListView;

import com.jalvoza.adapter.GprsDetailAdapter;
import com.jalvoza.util.LoadingDialog;

import java.util.ArrayList;

public class GprsListActivity extends BaseActivity {
	GprsListActivity activity;
	private ListView detailList;
	private GprsDetailAdapter detailAdapter;
	ArrayList<Object> items = null;
	LoadingDialog loadingDialog = null;
	String queryType;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().setFormat(PixelFormat.RGBA_8888);
		// requestWindowFeature must come before setContentView, because Android rejects window
		// features requested after content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_gprslist);
		initViews();
		startLoading();
	}

	@SuppressLint("HandlerLeak")
	final Handler handler = new ListHandler(this);

	private void initViews() {
		activity = this;
		// The intent must carry "queryType", since a null value would throw at the equals calls on
		// the next line.
		activity.queryType = getIntent().getStringExtra("queryType");
		// "second" and "bytes" share one fixed title; any other type is used as the title prefix,
		// so "X" becomes "X明细".
		activity.setTitleText(activity.queryType.equals("second") || activity.queryType.equals("bytes") ? "WLAN套餐明细" : activity.queryType + "明细");
		activity.setBackButtonVisible(true);
		activity.setDoubleBackExit(false);
		setTitleMenuVisible(true);
		activity.detailList = (ListView) findViewById(R.id.gprs_detail_list);
		// The dialog is only created and labelled here and is not shown.
		loadingDialog = LoadingDialog.create(activity);
		loadingDialog.setMessage("数据加载中");
	}

	private void startLoading() {
		Thread thread = new Thread(new ListLoader(this));
		thread.start();
	}

	/**
	 * Touches the ListView, so it must run on the UI thread, and it passes items as it stands,
	 * which is null until something assigns it.
	 */
	public void bindAdapter() {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		// A 1080-pixel-wide screen gives 270, which becomes the width passed to the adapter.
		int kWidth = displayMetrics.widthPixels / 4;
		detailAdapter = new GprsDetailAdapter(activity, items, kWidth * 1);
		detailList.setAdapter(detailAdapter);
		detailList.setVerticalScrollBarEnabled(false);
		detailList.setHorizontalScrollBarEnabled(false);
	}
}
