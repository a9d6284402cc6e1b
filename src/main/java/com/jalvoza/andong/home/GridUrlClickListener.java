/*
 * Item click handler for a grid whose adapter holds string maps. It reads "url", "package_name",
 * "activity_name" and "login" from the tapped entry and forwards them to the binder's
 * openActivityWith.
 */
package com.jalvoza.andong.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalvoza.model.MyGridView;

import java.util.HashMap;

//GridView项目点击事件
class GridUrlClickListener implements AdapterView.OnItemClickListener{
	final HomeTab1Binder binder;
	private final Context context;
	private final MyGridView grid;
	GridUrlClickListener(HomeTab1Binder binder,MyGridView gridView,Context context){
		this.binder = binder;
		this.grid = gridView;
		this.context = context;
	}
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Unchecked cast: an adapter item that is not a map throws ClassCastException, and a
		// missing key passes null onward.
		@SuppressWarnings("unchecked")
		HashMap<String,String> iconConfig = (HashMap<String,String>)grid.getAdapter().getItem(position);
		Intent intent = new Intent();
		intent.putExtra("url",iconConfig.get("url") );
		binder.openActivityWith(context, intent, iconConfig.get("package_name"), iconConfig.get("activity_name"),iconConfig.get("login"));
	}						
}
