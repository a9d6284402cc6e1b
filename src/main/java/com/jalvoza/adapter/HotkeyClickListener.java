/*
 * Enforces single selection over a HotkeyAdapter's keyword maps, then refreshes that adapter only;
 * the enclosing filter list is not notified.
 */
package com.jalvoza.adapter;

import android.view.View;

import java.util.HashMap;

class HotkeyClickListener implements View.OnClickListener {
	final HotkeyAdapter owner;
	private final int position;
	private final HashMap map;

	HotkeyClickListener(HotkeyAdapter owner, int position, HashMap map) {
		this.owner = owner;
		this.position = position;
		this.map = map;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void onClick(View v) {
		// toggle the clicked entry, deselect all others
		for (int i = 0; i < owner.items.size(); i++) {
			// Example with flags [1,0,0]: clicking index 2 gives [0,0,1], and clicking it again
			// gives [0,0,0], so at most one entry stays selected.
			if (i == this.position) {
				// This map is the same object getView took from items at this position, so writing
				// it updates the list entry.
				String currentState = (((String) this.map.get("IS_SELECTED")).equals("0")) ? "1" : "0";
				this.map.put("IS_SELECTED", currentState);
			} else {
				((HashMap) owner.items.get(i)).put("IS_SELECTED", "0");
			}
		}
		owner.notifyDataSetChanged();
	}
}
