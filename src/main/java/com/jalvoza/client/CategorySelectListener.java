/*
 * Copies the "value" entry of the chosen item into the activity's priceValue. items must hold
 * HashMaps in the same order as the spinner entries. Clearing the selection leaves priceValue
 * unchanged.
 */
package com.jalvoza.client;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.HashMap;

class CategorySelectListener implements AdapterView.OnItemSelectedListener {
	final MallPhoneActivity activity;
	
	private final ArrayList items;
	
	CategorySelectListener(MallPhoneActivity activity, ArrayList items){
		this.activity = activity;
		this.items = items;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view,
	int index, long id) {
		activity.priceValue = (String) ((HashMap)items.get(index)).get("value");
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
