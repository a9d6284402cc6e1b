package com.jalvoza.client;

import android.os.Bundle;
import android.view.View;

import com.jalvoza.model.MyYearMonthTitle;
import com.jalvoza.model.QuerySmartsalesView;
import com.jalvoza.util.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 我的账单：最近6个月
 */
public class BillActivity extends BaseActivity {
	LoadingDialog loadingDialog;
	int currentTab = 5;
	int pollCount = 0;
	String billInfo = "";
	String month0Key = "", month1Key = "", month2Key = "", month3Key = "", month4Key = "", month5Key = "";
	ArrayList<HashMap<String, Object>> month0Data, month1Data, month2Data, month3Data, month4Data, month5Data;
	ArrayList<HashMap<String, Object>> month0Items, month1Items, month2Items, month3Items, month4Items, month5Items;
	MyYearMonthTitle monthSelector;
	QuerySmartsalesView queryHelper;
	QuerySmartsalesView billHelper;
	View phoneNumber;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bill);
		setTitleText("我的账单");
		setBackButtonVisible(true);
		setDoubleBackExit(false);
		setTitleMenuVisible(true);
		phoneNumber = findContentView();
		monthSelector = (MyYearMonthTitle) findViewById(R.id.activity_bill_month_title);
		monthSelector.setOnMonthClickListener(new BillMonthClickListener(this));
		monthSelector.setTab(currentTab);
		queryHelper = (QuerySmartsalesView) findViewById(R.id.query_smartsales_view);
		queryHelper.initViews();
		billHelper = queryHelper;
		findViewById(R.id.btn_reload).setOnClickListener(new BillActionClickListener(this));
		loadingDialog = LoadingDialog.create(context);
		loadingDialog.setMessage("数据加载中...");
		loadingDialog.show();
		// 当月账单的回复给出月份，其余5个月由它推出
		queryBill(this, "");
		queryHelper.toggleVisibility();
	}

	static void queryBill(BillActivity activity, String key) {
		activity.billInfo = key;
		new BillQueryThread(activity, new BillHandler(activity), key).start();
	}

	static void performAction(BillActivity activity, String billInfo) {
		activity.loadingDialog.show();
		queryBill(activity, billInfo);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		queryHelper.setQuerySSFlag(false);
	}
}
