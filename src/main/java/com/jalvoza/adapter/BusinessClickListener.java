/*
 * Handles a click on a business row of MultiTypeListAdapter by branching on the type fixed when
 * the listener was built. Type 2 opens SubPageActivity with the stored url. Type 3 shows a confirm
 * dialog and wires its two buttons to CancelBusinessListener and DialogDismissListener. Both get
 * this listener, so they can reach the adapter's data and context.
 */
package com.jalvoza.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;

import com.jalvoza.client.R;
import com.jalvoza.util.ShareDialog;

/**
 * 业务点击事件
 */
class BusinessClickListener implements View.OnClickListener {

    final MultiTypeListAdapter activity;

    private final int type;

    private final String url;

    private final int position;

    BusinessClickListener(MultiTypeListAdapter activity, int type, String url, int position) {
        this.activity = activity;
        this.type = type;
        this.url = url;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Any type other than 2 or 3 makes the click do nothing.
        if (type == 2) {
            Intent intent = new Intent();
            intent.putExtra("url", url);
            activity.openActivityWith(activity.context, intent,
                    "com.jalvoza.client", "com.jalvoza.client.SubPageActivity", "0");
        } else if (type == 3) {
            ShareDialog dialog = ShareDialog.create(activity.context);
            dialog.setupLayout("取消业务", 0.9, R.layout.ui_dialog_confirm);
            dialog.setAlertMessage("确定要取消该业务吗？");
            dialog.setAdapter((BaseAdapter) null);
            // The buttons are wired before show(). Position is passed on so the cancel handler
            // reads that row's map only when it is pressed.
            dialog.findViewById(R.id.confirm_btn1).setOnClickListener(new CancelBusinessListener(this, position, dialog));
            dialog.findViewById(R.id.confirm_btn2).setOnClickListener(new DialogDismissListener(this, dialog));
            dialog.show();
        }
    }
}
