/*
 * Single-choice logic for a list of SalesItem: a click marks every item's detail "N", marks the
 * clicked item "Y", and shows that item's image-URL field followed by the yuan sign on the label.
 */
package com.jalvoza.client;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;

import com.jalvoza.adapter.ChargeAdapter;
import com.jalvoza.model.SalesItem;

import java.util.ArrayList;

class ItemSelectListener implements OnItemClickListener {
    final GprsPresentActivity activity;
    private final ArrayList items;
    private final TextView label;
    private final ChargeAdapter adapter;

    ItemSelectListener(GprsPresentActivity a, ArrayList i, TextView l, ChargeAdapter d) {
        this.activity = a;
        items = i;
        label = l;
        adapter = d;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        for (int j = 0; j < items.size(); j++) {
            ((SalesItem) items.get(j)).setDetail("N");
        }
        ((SalesItem) parent.getItemAtPosition(position)).setDetail("Y");
        label.setText(((SalesItem) parent.getItemAtPosition(position)).getImageUrl() + "元");
        // The list redraws with the new Y/N marks; SubmitClickListener later acts on the first
        // item marked "Y".
        adapter.notifyDataSetChanged();
    }
}
