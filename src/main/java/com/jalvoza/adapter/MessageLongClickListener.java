/*
 * On a long press it shows a delete-message confirm dialog: the first button gets a
 * DeleteConfirmListener for this row and the second a CancelListener.
 */
package com.jalvoza.adapter;

import android.view.View;
import android.widget.BaseAdapter;

import com.jalvoza.client.R;
import com.jalvoza.util.ShareDialog;

class MessageLongClickListener implements View.OnLongClickListener {
	final MultiTypeListAdapter owner;
	private final int position;

	MessageLongClickListener(MultiTypeListAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public boolean onLongClick(View v) {
		ShareDialog dialog = ShareDialog.create(owner.context);
		dialog.setupLayout("删除消息", Double.valueOf(0.9), R.layout.ui_dialog_confirm);
		dialog.setAlertMessage("确定要彻底删除该消息吗？");
		dialog.setAdapter((BaseAdapter) null);
		dialog.findViewById(R.id.confirm_btn1).setOnClickListener(new DeleteConfirmListener(this, position, dialog));

		dialog.findViewById(R.id.confirm_btn2).setOnClickListener(new CancelListener(this, dialog));

		dialog.show();
		// Returning true consumes the long press, so a click listener on the same view does not
		// also fire.
		return true;
	}

}
