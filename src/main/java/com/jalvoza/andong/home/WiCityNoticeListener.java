package com.jalvoza.andong.home;

import android.view.View;

import com.jalvoza.client.R;

import android.content.Context;
//城市服务----关闭提示条
class WiCityNoticeListener implements View.OnClickListener{
	final HomeTab1Binder binder;
	private final View view;
	WiCityNoticeListener(HomeTab1Binder binder,Context context,View view){
		this.binder = binder;
		this.view = view;
	}

	public void onClick(View v) {
		view.findViewById(R.id.tab1_cqcity_notice).setVisibility(View.GONE);
	}
}
