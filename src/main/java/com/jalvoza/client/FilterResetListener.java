/*
 * Clears all six filters on click by moving each spinner to its first row and setting each filter
 * value to "N", then goes back to page 1.
 */
package com.jalvoza.client;

import android.view.View;

class FilterResetListener implements View.OnClickListener {
    final MallPhoneActivity activity;

    FilterResetListener(MallPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.priceSpinner.setSelection(0);
        this.activity.brandSpinner.setSelection(0);
        this.activity.typeSpinner.setSelection(0);
        this.activity.cpuSpinner.setSelection(0);
        this.activity.screenSpinner.setSelection(0);
        this.activity.cameraSpinner.setSelection(0);
        // No list refresh starts here. The reset values take effect when ProductListThread next
        // builds its request, where "N" appears for every filter.
        this.activity.pageNo = 1;
        this.activity.priceValue = "N";
        this.activity.brandValue = "N";
        this.activity.typeValue = "N";
        this.activity.cpuValue = "N";
        this.activity.screenValue = "N";
        this.activity.cameraValue = "N";
    }
}
