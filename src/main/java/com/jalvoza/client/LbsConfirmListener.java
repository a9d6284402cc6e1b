/*
 * Opens LbsActivity with the activity's user name as the address plus its coordinate text, then
 * finishes the current screen.
 */
package com.jalvoza.client;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class LbsConfirmListener implements View.OnClickListener {
    final LocationActivity activity;

    LbsConfirmListener(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent();
        i.putExtra("lbs_address", activity.userName);
        i.putExtra("latitude", activity.latitudeText);
        i.putExtra("longitude", activity.longitudeText);
        // Finish runs after navigate, so pressing back from LbsActivity does not return to this
        // screen.
        activity.navigate(activity.context, i, "com.jalvoza.client", "com.jalvoza.client.LbsActivity", "0");
        ((Activity) activity.context).finish();
    }
}
