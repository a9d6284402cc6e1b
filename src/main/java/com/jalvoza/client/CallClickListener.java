/*
 * On a click, builds a confirmation dialog asking whether to call the activity's phone number,
 * then wires the first button to CallConfirmListener and the second to CallCancelListener.
 */
package com.jalvoza.client;

import android.view.View;

import com.jalvoza.util.ShareDialog;

class CallClickListener implements View.OnClickListener {
    final LocationActivity activity;

    CallClickListener(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any exception while building or showing the dialog, such as a missing button view, ends
        // in a failure toast instead of a crash.
        try {
            ShareDialog dialog = ShareDialog.create(activity.context);
            dialog.setupLayout("拨打电话", 0.8, R.layout.ui_dialog_confirm);
            dialog.setAlertMessage("您要拨打: " + activity.phoneNumber + " 吗?\n");
            dialog.findViewById(R.id.confirm_btn1).setOnClickListener(new CallConfirmListener(this, dialog));
            dialog.findViewById(R.id.confirm_btn2).setOnClickListener(new CallCancelListener(this, dialog));
            dialog.show();
        } catch (Exception e) {
            activity.showToast("拨打电话失败！");
        }
    }
}
