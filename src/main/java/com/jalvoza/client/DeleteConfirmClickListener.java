/*
 * Confirm button of the delete-message dialog: it reads the "id" of the row at the captured
 * position in the activity's detailList, asks the activity to delete it, then dismisses the
 * dialog.
 */
package com.jalvoza.client;

import android.view.View;

import com.jalvoza.util.ShareDialog;

import java.util.HashMap;

class DeleteConfirmClickListener implements View.OnClickListener {
	final MessageItemLongClickListener outer;

	/**
	 * Captured at long-press time, so it must still point to the same row when the button is
	 * tapped.
	 */
	private final int position;
	private final ShareDialog dialog;

	DeleteConfirmClickListener(MessageItemLongClickListener outer,
			int position, ShareDialog dialog) {
		this.outer = outer;
		this.position = position;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		String id = (String) ((HashMap) outer.activity.detailList
				.get(position)).get("id");
		outer.activity.deleteDetails(id);
		dialog.dismiss();
	}
}
