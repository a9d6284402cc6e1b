/*
 * Confirm handler for the lock-screen threshold dialog. It parses the dialog's edit field and, for
 * 1 to 1000, stores the value via NotifySettings and closes the dialog. Any other number, or text
 * that does not parse, shows the range toast and keeps the dialog open.
 */
package com.jalvoza.client;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.Toast;

import com.jalvoza.gprs.NotifySettings;
import com.jalvoza.util.ShareDialog;

class GprsWarnSetValueRangeListener implements OnClickListener {

	final GprsWarnActivity	activity;
	private final ShareDialog	dialog;

	GprsWarnSetValueRangeListener(final GprsWarnActivity activity,
			final ShareDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(final View v) {
		try {
			final EditText editText = (EditText) this.dialog
					.findViewById(R.id.dialog_edit);
			// Empty or non-numeric text such as "" or "12a" makes parseInt throw, and the catch
			// turns that into the range toast; 1001 fails the bound check below.
			final int value = Integer.parseInt(editText.getText().toString());
			if (value < 1001 && value > 0) {
				NotifySettings.getInstance().setLockScreenThreshold(this.activity.context,
						value, this.activity.rootLayout);
				this.dialog.dismiss();
			} else {
				Toast.makeText(this.activity.getApplicationContext(),
						"请输入数值在1-1000之间.", Toast.LENGTH_SHORT).show();
			}
		} catch (final Exception e) {
			Toast.makeText(this.activity.getApplicationContext(),
					"请输入数值在1-1000之间.", Toast.LENGTH_SHORT).show();
		}
	}

}
