package com.jalvoza.client;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

/**
 * 地图上选中地点的详情页：名称、电话和位置（由 DetailClickListener 传来）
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
		Intent i = getIntent();
		((TextView) findViewById(R.id.detail_text)).setText(i.getStringExtra("name") + "\n电话: " + i.getStringExtra("phone")
				+ "\n位置: " + i.getStringExtra("latitude") + ", " + i.getStringExtra("longitude"));
	}
}
