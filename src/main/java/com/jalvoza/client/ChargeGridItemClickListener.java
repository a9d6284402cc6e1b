/*
 * Makes the grid's payment options behave as a single choice. A tap marks only the tapped item as
 * checked and refreshes the adapter. It then copies that item's value and name onto the activity
 * as the selected pay channel.
 */
package com.jalvoza.client;

import android.view.View;
import android.widget.AdapterView;

import com.jalvoza.adapter.OrderListAdapter;
import com.jalvoza.model.MyGridView;

import java.util.HashMap;

class ChargeGridItemClickListener implements AdapterView.OnItemClickListener {
	
	final ChargeActivity activity;
	
	private final MyGridView gridView;
	private final OrderListAdapter adapter;
	
	ChargeGridItemClickListener(final ChargeActivity activity, final MyGridView gridView,
			final OrderListAdapter adapter) {
		this.activity = activity;
		this.gridView = gridView;
		this.adapter = adapter;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		// Every row map is rewritten, so exactly one item ends up with checked "true". For
		// example, tapping position 2 of 4 items sets rows 0, 1 and 3 to "false".
		for (int i = 0; i < gridView.getAdapter().getCount(); i++) {
			final HashMap<String, String> map = (HashMap<String, String>) gridView.getAdapter().getItem(i);
			if (i != position) {
				map.put("checked", "false");
			} else {
				map.put("checked", "true");
			}
		}
		adapter.notifyDataSetChanged();
		// This is read after the loop, so the same map that was just marked "true" supplies the
		// channel value and name.
		final HashMap<String, String> map = (HashMap<String, String>) gridView.getAdapter().getItem(position);
		activity.payChannel = map.get("value");
		activity.payChannelName = map.get("name");
	}

}
