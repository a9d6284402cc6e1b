/*
 * Handles the confirm button of the call dialog: it calls the phone number held by the
 * LocationActivity behind the parent listener, then closes the dialog.
 */
package com.jalvoza.client;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.jalvoza.util.ShareDialog;

class CallConfirmListener implements View.OnClickListener {
    final CallClickListener parent;
    private final ShareDialog dialog;


    CallConfirmListener(CallClickListener parent, ShareDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // ACTION_CALL places the call directly rather than only opening the dialer, and the number
        // is read at click time.
        Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + parent.activity.phoneNumber));
        parent.activity.context.startActivity(intent);
        dialog.cancel();
    }
}
