/*
 * Confirms cancellation of a business. On click it sends a broadcast with action BUSINESSSP that
 * carries the row's identifiers, then closes the dialog that BusinessClickListener opened. The row
 * is looked up in parent.activity.data by position at click time.
 */
package com.jalvoza.adapter;

import android.content.Intent;
import android.view.View;

import com.jalvoza.util.ShareDialog;

import java.util.Map;

class CancelBusinessListener implements View.OnClickListener {

    final BusinessClickListener parent;

    private final int position;

    private final ShareDialog dialog;

    CancelBusinessListener(BusinessClickListener parent, int position, ShareDialog dialog) {
        this.parent = parent;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent("BUSINESSSP");
        intent.putExtra("listener", "Cancel");
        // Each value is cast to String, so the row map must hold strings or null under these
        // upper-case keys. Any other type throws ClassCastException before the broadcast goes out.
        intent.putExtra("sp_id", (String) ((Map) parent.activity.data.get(position)).get("SPID"));
        intent.putExtra("biz_id", (String) ((Map) parent.activity.data.get(position)).get("BIZID"));
        intent.putExtra("biz_type", (String) ((Map) parent.activity.data.get(position)).get("BIZTYPE"));
        intent.putExtra("deal_type", (String) ((Map) parent.activity.data.get(position)).get("DEALTYPE"));
        intent.putExtra("domain", (String) ((Map) parent.activity.data.get(position)).get("DOMAIN"));
        parent.activity.context.sendBroadcast(intent);
        dialog.dismiss();
    }
}
