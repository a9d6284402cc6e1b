/*
 * Collapses the menu when a CQMC_PHONE_VIEWGROUP_MENU broadcast with type "closeMenu" arrives
 * while the menu is open, and clears the shared static expanded flag to match.
 */
package com.jalvoza.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalvoza.andong.MallViewGroup;

class PhoneMenuReceiver extends BroadcastReceiver {
    final MallPhoneActivity activity;

    PhoneMenuReceiver(MallPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("CQMC_PHONE_VIEWGROUP_MENU")) {
            // A missing type extra makes getStringExtra return null, so equals throws. The empty
            // catch then makes the broadcast have no effect.
            try {
                if ((intent.getStringExtra("type").equals("closeMenu")) && (MallViewGroup.expanded)) {
                    this.activity.mainViewGroup.collapse();
                    MallViewGroup.expanded = false;
                }
            } catch (Exception localException) {
            }
        }
    }
}
