/*
 * Validates the plate and chassis inputs, then stores the upper-cased values and the plate type
 * code on the activity for TrafficQueryThread to read. Only the first invalid field gets a toast
 * and is emptied. When both are valid, the loading dialog is shown and the query starts if
 * rememberChecked is set.
 */
package com.jalvoza.client;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

class TrafficQueryClickListener implements OnClickListener {

	final TrafficViolationActivity activity;
	
	TrafficQueryClickListener(TrafficViolationActivity a) {
		activity = a;
	}
	
	@Override
	public void onClick(View view) {
		// Upper-casing happens before validation, so lower-case input such as "a12345" is checked
		// as "A12345".
		String vehiclePlate = activity.plateEdit.getText().toString().toUpperCase();
		String engineNumber = activity.chassisEdit.getText().toString().toUpperCase();
		if (!activity.isValidPlate(vehiclePlate)) {
			Toast.makeText(activity.getApplicationContext(), "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u8f66\u724c\u53f7\u7801\uff0c\u5982 \u201cA12345\u201d", Toast.LENGTH_SHORT).show();
			// Only the rejected field is emptied; the chassis value is left as typed.
			activity.plateEdit.setText("");
		} else if(!activity.isValidChassis(engineNumber)) {
			Toast.makeText(activity.getApplicationContext(), "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u8f66\u67b6\u53f7\u7801\u540e\u56db\u4f4d\uff0c\u5982 \u201c1234\u201d", Toast.LENGTH_SHORT).show();
			activity.chassisEdit.setText("");
		} else {
			activity.loadingDialog.show();
			activity.plateNumber = activity.plateEdit.getText().toString().toUpperCase();
			activity.chassisNumber = activity.chassisEdit.getText().toString().toUpperCase(); 
			// The spinner position is turned into the code sent as vehicleType, using the table
			// below.
			activity.vehicleType = this.getPlateTypeCode(activity.vehicleSpinner.getSelectedItemPosition());
			if (activity.rememberChecked) {
				activity.startQuery();
			}
		}
	}

	/**
	 * Maps spinner positions 0 to 8 onto fixed two-digit codes; for example, position 2 gives
	 * "06". Any other position, including -1 when nothing is selected, falls back to "02", the
	 * same code as position 1.
	 */
	private String getPlateTypeCode(int selectedPosition) {
		String plateCode = null;
		switch (selectedPosition) {
			case 0: plateCode = "01"; break;
			case 1: plateCode = "02"; break;
			case 2: plateCode = "06"; break;
			case 3: plateCode = "07"; break;
			case 4: plateCode = "08"; break;
			case 5: plateCode = "12"; break;
			case 6: plateCode = "13"; break;
			case 7: plateCode = "15"; break;
			case 8: plateCode = "16"; break;
			default: plateCode = "02";
		}
		return plateCode;
	}
}
