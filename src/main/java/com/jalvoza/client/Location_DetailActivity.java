package com.jalvoza.client;

import android.os.Bundle;

/**
 * 地图上选中地点的详情页（DetailClickListener 只传标题）
 */
public class Location_DetailActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_location_detail);
		setTitleText(getIntent().getStringExtra("title"));
		setBackButtonVisible(true);
		setDoubleBackExit(false);
		setTitleMenuVisible(true);
	}
}
