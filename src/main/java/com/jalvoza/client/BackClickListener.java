/*
 * Closes the current activity on a click and plays a slide-from-right transition.
 */
package com.jalvoza.client;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;

import com.jalvoza.util.IntPair;

class BackClickListener implements View.OnClickListener {
	final LinXiActivity activity;

	BackClickListener(LinXiActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		((Activity) activity.context).finish();
		// The same animation pair is recorded in IntPair before being applied. The override comes
		// right after finish, so it applies to this closing.
		IntPair.setValues(R.anim.push_right_in, R.anim.push_right_out);
		activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}
}
