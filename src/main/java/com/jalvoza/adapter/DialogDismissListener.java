/*
 * Closes the given ShareDialog on click. BusinessClickListener puts it on the dialog's second
 * button, so that choice cancels nothing.
 */
package com.jalvoza.adapter;

import android.view.View;

import com.jalvoza.util.ShareDialog;

class DialogDismissListener implements View.OnClickListener {

    final BusinessClickListener parent;

    private final ShareDialog dialog;

    DialogDismissListener(BusinessClickListener parent, ShareDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
