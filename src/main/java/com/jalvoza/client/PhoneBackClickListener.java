/*
 * Closes the phone list screen when the back control is clicked by finishing the activity behind
 * its context.
 */
package com.jalvoza.client;

import android.app.Activity;
import android.view.View;

class PhoneBackClickListener implements View.OnClickListener {
    final MallPhoneActivity activity;

    PhoneBackClickListener(MallPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ((Activity) this.activity.context).finish();
    }
}
