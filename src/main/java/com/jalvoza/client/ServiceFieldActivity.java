package com.jalvoza.client;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

/**
 * 客户服务：问题受理须知、进度查询、校e管家、意见反馈
 */
public class ServiceFieldActivity extends BaseActivity {
	Context self = this;
	String[] titles = { "问题受理须知", "进度查询", "校e管家", "意见反馈" };
	int[] icons = { R.drawable.acc_service_notice, R.drawable.acc_service_progress,
			R.drawable.acc_service_xiaoe, R.drawable.acc_service_advance };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_service_field);
		setTitleText("客户服务");
		setBackButtonVisible(true);
		setDoubleBackExit(false);
		setTitleMenuVisible(true);

		ListView listView = (ListView) findViewById(R.id.service_list);
		listView.setAdapter(new ServiceListAdapter(this));
		listView.setOnItemClickListener(new ServiceItemClickListener(this));
	}
}
