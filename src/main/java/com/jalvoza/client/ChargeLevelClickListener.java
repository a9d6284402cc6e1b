/*
 * Handles a tap on a charge level. It reads the "level" value from the tapped row of the level
 * view's adapter and stores it on the activity. It then asks the activity to load payment info for
 * that position and level.
 */
package com.jalvoza.client;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class ChargeLevelClickListener implements AdapterView.OnItemClickListener {
	
	final ChargeActivity activity;
	
	ChargeLevelClickListener(final ChargeActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        final HashMap<String, String> map = (HashMap<String, String>) activity.levelView.getAdapter().getItem(position);
        activity.chargeLevel = map.get("level");
        activity.loadPayInfo(position, activity.chargeLevel);
    }
    
}
