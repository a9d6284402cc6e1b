/*
 * Asks before dialing. On click it reads the row's "telno" and shows a confirm dialog whose two
 * buttons get CallConfirmListener and CallCancelListener.
 */
package com.jalvoza.adapter;

import android.view.View;
import android.widget.Toast;

import com.jalvoza.client.R;
import com.jalvoza.util.ShareDialog;

import java.util.Map;

class CallClickListener implements View.OnClickListener {
	final MultiTypeListAdapter owner;
	private final int position;

	CallClickListener(MultiTypeListAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		final String telno = (String) ((Map) owner.data.get(position)).get("telno");

		try {
			ShareDialog dialog = ShareDialog.create(owner.context);
			dialog.setupLayout("拨打电话", Double.valueOf(0.8), R.layout.ui_dialog_confirm);
			dialog.setAlertMessage("您要拨打: " + telno + " 吗?\n");
			dialog.findViewById(R.id.confirm_btn1).setOnClickListener(new CallConfirmListener(this, telno, dialog));
			dialog.findViewById(R.id.confirm_btn2).setOnClickListener(new CallCancelListener(this, dialog));
			dialog.show();
		} catch (Exception e) {
			Toast.makeText(owner.context.getApplicationContext(), "拨打电话失败！", Toast.LENGTH_SHORT).show();
		}
	}
}
