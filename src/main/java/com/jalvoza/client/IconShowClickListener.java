package com.jalvoza.client;

import android.content.ContentValues;
import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

import com.jalvoza.model.ItemConfig;

/**
 * Tapping a hidden icon shows it again, after the last visible one.
 */
class IconShowClickListener implements AdapterView.OnItemClickListener {

	final Tab1NavIconActivity activity;

	IconShowClickListener(Tab1NavIconActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ItemConfig item = (ItemConfig) parent.getAdapter().getItem(position);
		Cursor cursor = activity.db.rawQuery("select max(orderid) from T_tab1_icon where is_visible=1", null);
		int orderid = cursor.moveToFirst() ? cursor.getInt(0) + 1 : 0;
		cursor.close();
		ContentValues cv = new ContentValues();
		cv.put("is_visible", 1);
		cv.put("orderid", orderid);
		activity.db.update("T_tab1_icon", cv, "id=?", new String[] { String.valueOf(item.getViewType()) });
		activity.reloadIcons();
		activity.refreshIconViews();
		activity.orderChanged = true;
	}
}
