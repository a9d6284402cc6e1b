/*
 * Keeps the activity's brand filter in step with a spinner. Each selection copies the "value"
 * entry of the chosen row's map into brandValue, which ProductListThread puts into its filter.
 */
package com.jalvoza.client;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.HashMap;

class BrandSelectedListener implements AdapterView.OnItemSelectedListener {
    final MallPhoneActivity activity;
    private final ArrayList items;

    BrandSelectedListener(MallPhoneActivity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
        // position indexes items directly, so items must hold one HashMap per spinner row, in row
        // order.
        this.activity.brandValue = ((String) ((HashMap) this.items.get(position)).get("value"));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
