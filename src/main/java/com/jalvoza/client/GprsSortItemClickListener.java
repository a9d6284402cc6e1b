/*
 * Marks the tapped row as the one selected sales item and passes its data to the activity. Every
 * item in the shared list gets detail "N" and the tapped one gets "Y". Then priceText and
 * selectedUrl are set from that item, and the adapter is told to redraw.
 */
package com.jalvoza.client;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.jalvoza.adapter.ChargeAdapter;
import com.jalvoza.model.SalesItem;

import java.util.ArrayList;

class GprsSortItemClickListener implements OnItemClickListener {

	final GprsSortActivity	activity;
	private final ArrayList	dataSet;
	private final ChargeAdapter		adapter;

	GprsSortItemClickListener(final GprsSortActivity activity,
			final ArrayList data, final ChargeAdapter adapter) {
		this.activity = activity;
		this.dataSet = data;
		this.adapter = adapter;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view,
			final int position, final long id) {
		// Resetting every entry first clears the previous selection before the new one is flagged.
		for (int i = 0; i < this.dataSet.size(); i++) {
			((SalesItem) this.dataSet.get(i)).setDetail("N");
		}
		((SalesItem) parent.getItemAtPosition(position)).setDetail("Y");
		this.activity.priceText.setText(((SalesItem) parent.getItemAtPosition(position)).getImageUrl());
		this.activity.selectedUrl = ((SalesItem) parent.getItemAtPosition(position)).getUrl();
		// The redraw lets the rows show their changed detail flags.
		this.adapter.notifyDataSetChanged();
	}

}
