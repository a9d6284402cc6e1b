/*
 * Opens the target of a tapped special-business grid cell. It takes the cell's map from the grid's
 * adapter, puts its url into an Intent extra, and passes package_name, activity_name and login to
 * the panel's openActivityWith.
 */
package com.jalvoza.client.mall;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalvoza.model.MyGridView;

import java.util.HashMap;

class SpecialItemClickListener implements AdapterView.OnItemClickListener{
	private final MyGridView gridView;

	SpecialItemClickListener(SpecialBusinessPanel outer, MyGridView gridView2) {
		this.outer = outer;
		this.gridView = gridView2;
	}

	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		//从GridView的适配器中取条目数据
        @SuppressWarnings("unchecked")
        HashMap<String, Object> entry = (HashMap<String, Object>) gridView.getAdapter().getItem(position);
		// position indexes the grid's adapter, which SpecialBusinessPanel built for this header.
		final String url = (String) entry.get("url");
		Intent intent1 = new Intent();
		intent1.putExtra("url", url);
		outer.openActivityWith(SpecialBusinessPanel.context, intent1, (String)entry.get("package_name"), (String)entry.get("activity_name"), (String)entry.get("login"));
	}

	final SpecialBusinessPanel outer;
}
