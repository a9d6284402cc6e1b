package com.jalvoza.andong.home;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.jalvoza.client.R;

//城市服务----交通违章查询：带上车牌、车架号和车辆类型打开违章查询
class ViolationQueryListener implements View.OnClickListener{
	final HomeTab1Binder binder;
	private final Spinner spinner;
	private final View view;
	private final Context context;
	ViolationQueryListener(HomeTab1Binder binder,Spinner spinner,View view,Context context){
		this.binder = binder;
		this.spinner = spinner;
		this.view = view;
		this.context = context;
	}

	public void onClick(View v) {
		SharedPreferences.Editor editor = context.getSharedPreferences("TRAFFIC_INFO", Context.MODE_PRIVATE).edit();
		editor.putBoolean("checked", true);
		editor.putString("hphm", ((EditText) view.findViewById(R.id.tab1_cqcity_jtwz_hphm)).getText().toString().toUpperCase());
		editor.putString("clsbdh", ((EditText) view.findViewById(R.id.tab1_cqcity_jtwz_clsbdh)).getText().toString().toUpperCase());
		editor.putInt("selection", spinner.getSelectedItemPosition());
		editor.commit();
		Intent intent = new Intent();
		intent.putExtra("type", binder.getItemCode(spinner.getSelectedItemPosition()));
		binder.openActivity(context, intent, "com.jalvoza.client.TrafficViolationActivity");
	}
}
