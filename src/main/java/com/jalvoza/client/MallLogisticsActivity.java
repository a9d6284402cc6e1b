/*
 * Shows tracking details for one order. onCreate reads the order number, product name, summary and
 * image URL from the launching intent, fills the title line and the image, and starts a worker
 * thread that fetches logistics for that order and reports back through a LogisticsHandler bound
 * to this activity.
 */
package com.jalvoza.client;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvoza.util.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;

public class MallLogisticsActivity extends BaseActivity {

	LoadingDialog loadingDialog;
	ArrayList<HashMap<String, Object>> logisticsList;
	Context context = this;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mall_logistics);
		initView();
		// The dialog must exist before loadLogistics runs, because that method shows it.
		loadingDialog = LoadingDialog.create(context);
		loadingDialog.setMessage("");
		String orderNo = getIntent().getStringExtra("ORDER_NO");
		loadLogistics(orderNo);
		TextView textView = (TextView) findViewById(R.id.title);
		StringBuilder builder = new StringBuilder();
		// Any missing extra is appended as the text null.
		builder.append(getIntent().getStringExtra("PRODUCT_NAME")).append(" ").append(getIntent().getStringExtra("SUMMARY"));
		textView.setText(builder.toString());
		loadImage(getIntent().getStringExtra("PRODUCT_IMG"), (ImageView) findViewById(R.id.img));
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
	
	void loadLogistics(String orderNo) {
		loadingDialog.show();
		LogisticsHandler handler = new LogisticsHandler(this);
		new LogisticsLoadThread(this, handler, orderNo).start();
	}

}
