/*
 * On long-press, shows a confirm dialog for deleting that message. Its confirm button deletes the
 * pressed row, and its other button only dismisses the dialog.
 */
package com.jalvoza.client;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.jalvoza.util.ShareDialog;

class MessageItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final MessageDetailActivity activity;
	
	MessageItemLongClickListener(MessageDetailActivity activity){
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> adapterView, View view,
			int position, long id) {
		ShareDialog dialog = ShareDialog.create(activity.context24);
		dialog.setupLayout(
				"删除消息", 0.9d,
				R.layout.ui_dialog_confirm);
		dialog.setAlertMessage("确定要彻底删除该消息吗？");
		// The cast tells the compiler that the null argument has the BaseAdapter type.
		dialog.setAdapter((BaseAdapter)null);
		dialog.findViewById(R.id.confirm_btn1).setOnClickListener(
				new DeleteConfirmClickListener(this, position, dialog));
		dialog.findViewById(R.id.confirm_btn2).setOnClickListener(
				new DialogCancelClickListener(this, dialog));
		dialog.show();
		// Returning true consumes the event, so the ordinary item click does not also fire.
		return true;
	}
}
