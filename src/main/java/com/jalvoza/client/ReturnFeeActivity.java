package com.jalvoza.client;

import android.os.Bundle;
import android.view.View;

import com.jalvoza.model.QuerySmartsalesView;
import com.jalvoza.util.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 返费查询
 */
public class ReturnFeeActivity extends BaseActivity {
	LoadingDialog loadingDialog;
	ArrayList<HashMap<String, Object>> dataList = new ArrayList<HashMap<String, Object>>();
	int pageIndex = 0;
	QuerySmartsalesView querySmartsalesView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_return_fee);
		setTitleText("返费查询");
		setBackButtonVisible(true);
		setDoubleBackExit(false);
		setTitleMenuVisible(true);
		querySmartsalesView = (QuerySmartsalesView) findViewById(R.id.query_smartsales_view);
		querySmartsalesView.initViews();
		findViewById(R.id.btn_reload).setOnClickListener(new ReturnFeeClickListener(this));
		loadingDialog = LoadingDialog.create(context);
		loadingDialog.setMessage("数据加载中...");
		loadData();
		querySmartsalesView.toggleVisibility();
	}

	final View getListView() {
		return findContentView();
	}

	final void loadData() {
		loadingDialog.show();
		pageIndex = 0;
		new ReturnFeeQueryThread(this, new ReturnFeeHandler(this)).start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		querySmartsalesView.setQuerySSFlag(false);
	}
}
