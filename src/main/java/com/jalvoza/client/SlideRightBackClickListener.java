package com.jalvoza.client;

import android.content.Intent;
import android.view.View;

import com.jalvoza.andong.MainDataManager;
import com.jalvoza.util.IntPair;

/**
 * Title-bar back button: like BaseBackClickListener, and the page slides out to the right.
 */
class SlideRightBackClickListener implements View.OnClickListener {
	final BaseActivity activity;

	SlideRightBackClickListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		IntPair.setValues(R.anim.push_right_in, R.anim.push_right_out);
		if (activity.isQuickJump()) {
			MainDataManager.getInstance().openActivity(activity.context, new Intent(), "com.jalvoza.client.MainPageActivity");
		}
		activity.finish();
	}
}
