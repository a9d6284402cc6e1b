/*
 * Keeps the T_tab1_icon table in step with drag gestures on Tab1NavIconActivity's icon grid. It
 * finds rows through the adapter's items and writes them through the activity's db. An item's view
 * type serves as its row id. After each write the activity reloads its icons and sets
 * orderChanged.
 */
package com.jalvoza.client;

import android.content.ContentValues;
import android.database.Cursor;
import android.widget.GridView;

import com.jalvoza.adapter.NavGridAdapter;
import com.jalvoza.model.ItemConfig;
import com.jalvoza.model.OnGridChangeListener;

class IconOrderListener implements OnGridChangeListener {

	final Tab1NavIconActivity activity;
	private final NavGridAdapter adapter;
	
	IconOrderListener(Tab1NavIconActivity context, NavGridAdapter adapterParam) {
		activity = context;
		adapter = adapterParam;
	}
	
	@Override
	public void onItemSwapped(int position, int toPosition) {
		
	}

	@Override
	public void onItemMoved(int position, int fromPosition, int toPosition) {
		// Swaps the orderid values of the rows for position and fromPosition, reading both before
		// writing; e.g. orders 3 and 5 become 5 and 3.
		ItemConfig itemBase = (ItemConfig) adapter.items.get(position);
		ItemConfig itemOther = (ItemConfig) adapter.items.get(fromPosition);
		int viewTypeBase=itemBase.getViewType();
		int viewTypeOther=itemOther.getViewType();
		ContentValues cv = new ContentValues();
		cv.put("orderid", itemOther.getSortOrder());
		String where = "id=?";
		String[] whereValue= {String.valueOf(viewTypeBase)};
		activity.db.update("T_tab1_icon", cv,where,whereValue);
		ContentValues cv2 = new ContentValues();
		cv2.put("orderid", itemBase.getSortOrder());
		String[] whereValue2= {String.valueOf(viewTypeOther)};
		activity.db.update("T_tab1_icon", cv2,where,whereValue2);
		activity.reloadIcons();
		activity.orderChanged = true;
	}

	@Override
	public void onItemInserted(int scrollX, int top, int y) {
		GridView gridView = activity.gridView;
		// Dropped below the grid: hide the icon, unless it is the last visible one
		if (y > gridView.getTop() + activity.getViewHeight(activity.headerView) + 10) {
			Cursor cursor = activity.db.rawQuery(
					"select * from T_tab1_icon where is_visible=" + 1
							+ " order by orderid", null);
			int visibleCount = cursor.getCount();
			cursor.close();
			// With one visible row left, only a toast is shown and nothing is written.
			if (visibleCount > 1) {
				int viewType = ((ItemConfig) adapter.items.get(scrollX)).getViewType();
				ContentValues cv = new ContentValues();
				cv.put("is_visible", 0);
				String where = "id=?";
				String[] whereValue= {String.valueOf(viewType)};
				activity.db.update("T_tab1_icon", cv,where,whereValue);
				activity.reloadIcons();
				activity.refreshIconViews();
				activity.orderChanged = true;
			} else {
				activity.showToast("亲,我是最后一个了,别不要我啦!");
			}

		}
	}

}
