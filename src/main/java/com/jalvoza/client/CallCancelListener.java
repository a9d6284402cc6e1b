/*
 * Handles the cancel button of the call confirmation dialog that CallClickListener builds: a click
 * closes the dialog and places no call.
 */
package com.jalvoza.client;

import android.view.View;

import com.jalvoza.util.ShareDialog;

class CallCancelListener implements View.OnClickListener {
    final CallClickListener parent;
    private final ShareDialog dialog;


    CallCancelListener(CallClickListener parent, ShareDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
