/*
 * Opens the detail screen for the shown location, passing a fixed title and the activity's name,
 * phone and coordinate text as intent extras.
 */
package com.jalvoza.client;

import android.content.Intent;
import android.view.View;

class DetailClickListener implements View.OnClickListener {
    final LocationActivity activity;

    DetailClickListener(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent();
        i.putExtra("title", "详情");
        i.putExtra("name", activity.userName);
        i.putExtra("phone", activity.phoneNumber);
        i.putExtra("latitude", activity.latitudeText);
        i.putExtra("longitude", activity.longitudeText);
        // The target is named by package and class strings, so if that class is renamed this
        // string must change too.
        activity.navigate(activity.context, i, "com.jalvoza.client", "com.jalvoza.client.Location_DetailActivity", "0");
    }
}
