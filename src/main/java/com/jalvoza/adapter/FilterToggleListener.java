/*
 * Flips a filter row's IS_OPEN flag inside the row's own map and asks FilterAdapter to rebind,
 * which expands or collapses that row.
 */
package com.jalvoza.adapter;

import android.view.View;

import java.util.HashMap;

class FilterToggleListener implements View.OnClickListener {
	final FilterAdapter owner;
	private final HashMap map;

	FilterToggleListener(FilterAdapter owner, HashMap map) {
		this.owner = owner;
		this.map = map;
	}

	@Override
	public void onClick(View v) {
		// "0" becomes "1" and any other value becomes "0", so an unexpected "2" closes the row.
		String currentState=(((String) this.map.get("IS_OPEN")).equals("0")) ? "1" : "0";
		this.map.put("IS_OPEN", currentState);
		owner.notifyDataSetChanged();
	}
}
