/*
 * Click listener that dismisses the ShareDialog passed to its constructor, whichever view was
 * clicked.
 */
package com.jalvoza.client;

import android.view.View;
import android.view.View.OnClickListener;

import com.jalvoza.util.ShareDialog;

class DialogDismissListener implements OnClickListener {
    final GprsPresentActivity activity;
    private final ShareDialog dialog;

    DialogDismissListener(GprsPresentActivity a, ShareDialog d) {
        this.activity = a;
        this.dialog = d;
    }

    @Override
    public void onClick(View arg0) {
        dialog.dismiss();
    }

}
