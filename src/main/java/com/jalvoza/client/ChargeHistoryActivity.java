package com.jalvoza.client;

import android.os.Bundle;

import com.jalvoza.util.LoadingDialog;

/**
 * 交费历史
 */
public class ChargeHistoryActivity extends BaseActivity {
	LoadingDialog loadingDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_charge_history);
		setTitleText("交费历史");
		setBackButtonVisible(true);
		setDoubleBackExit(false);
		setTitleMenuVisible(true);
		findViewById(R.id.btn_reload).setOnClickListener(new ChargeHistoryReloadListener(this));
		loadingDialog = LoadingDialog.create(context);
		loadingDialog.setMessage("数据加载中...");
		loadHistory();
	}

	final void loadHistory() {
		loadingDialog.show();
		new ChargeHistoryQueryThread(this, new ChargeHistoryHandler(this)).start();
	}
}
