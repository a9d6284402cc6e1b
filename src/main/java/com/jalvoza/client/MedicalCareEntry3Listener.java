/*
 * Third medical-care shortcut, with the same record, check, navigate and finish sequence as its
 * two siblings.
 */
package com.jalvoza.client;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

/**
 * 医疗
 */
class MedicalCareEntry3Listener implements View.OnClickListener {
	final LbsActivity activity;
	
	MedicalCareEntry3Listener(LbsActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * 执行按钮操作
	 */
	@Override
	public void onClick(View v) {
		// Recorded every time, even when the location check below fails.
		activity.recordStatistic(activity.context16, v.getId());
		if (activity.latitude != null && activity.longitude != null) {
			Intent i = new Intent();
			i.putExtra("latitude", String.valueOf(activity.latitude));
			i.putExtra("longitude", String
					.valueOf(activity.longitude));
			// The title is taken from the medical_care_3 label as it is displayed at click time.
			i.putExtra("title", ((TextView) activity
					.findViewById(R.id.medical_care_3)).getText());
			i.putExtra("type", "medical_care");
			activity.navigate(activity.context16, i,
					"com.jalvoza.client.PoiSearchActivity");
			((Activity) activity.context16).finish();
		} else {
			// Toast only; the user must tap again once the location arrives.
			activity.showToast("正在定位中，请稍等...");
		}
	}

}
