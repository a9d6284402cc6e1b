package com.jalvoza.andong.home;

import android.view.View;

import com.jalvoza.client.R;

//城市服务----切换到公交查询（按钮 cqcity_gjds_btn_show）
class ShowBusTabListener implements View.OnClickListener{
	final HomeTab1Binder binder;
	private final View view;
	ShowBusTabListener(HomeTab1Binder binder,View view){
		this.binder = binder;
		this.view = view;
	}

	public void onClick(View v) {
		view.findViewById(R.id.tab1_cqcity_gjds).setVisibility(View.VISIBLE);
		view.findViewById(R.id.tab1_cqcity_jtwz).setVisibility(View.GONE);
		view.findViewById(R.id.cqcity_gjds_btn_show).setSelected(true);
		view.findViewById(R.id.cqcity_jtwz_btn_show).setSelected(false);
	}
}
