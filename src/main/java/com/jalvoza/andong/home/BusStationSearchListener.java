package com.jalvoza.andong.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.jalvoza.client.R;

import android.net.Uri;
//城市服务----公交站点查询
class BusStationSearchListener implements View.OnClickListener{
	final HomeTab1Binder binder;
	private final View view;
	private final Context context;
	BusStationSearchListener(HomeTab1Binder binder,View view,Context context){
		this.binder = binder;
		this.view = view;
		this.context = context;
	}

	public void onClick(View v) {
		String station = ((EditText) view.findViewById(R.id.tab1_cqcity_gjds_station)).getText().toString().trim();
		if (station.equals("")) {
			Toast.makeText(context, "请输入站点名称", Toast.LENGTH_SHORT).show();
			return;
		}
		Intent intent = new Intent();
		intent.putExtra("title", "公交查询");
		intent.putExtra("url", "http://wap.city.example/city/index.php?a=bus&station=" + Uri.encode(station));
		binder.openActivity(context, intent, "com.jalvoza.client.SubPageActivity");
	}
}
