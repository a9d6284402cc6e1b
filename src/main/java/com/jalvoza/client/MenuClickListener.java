/*
 * Opens a popup menu dialog near the top-right of the screen and stores it in the activity's
 * progressDialog field, where other code can reach it. The window is placed with top-left gravity
 * and x and y offsets in pixels computed from dp values through dpToPx. The share and praise items
 * then get listeners that are handed this listener.
 */
package com.jalvoza.client;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

class MenuClickListener implements View.OnClickListener {
	final BaseActivity activity;

	MenuClickListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressLint({ "InflateParams", "RtlHardcoded" })
	public void onClick(View view) {
		this.activity.progressDialog = new Dialog(this.activity.context,
				R.style.MenuDialog);
		LayoutInflater inflater = (LayoutInflater) this.activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View menuView = inflater.inflate(R.layout.menu_list, null);
		this.activity.progressDialog.setContentView(menuView);
		Window window = this.activity.progressDialog.getWindow();
		WindowManager.LayoutParams attributes = window
				.getAttributes();
		// x and y are offsets from the top-left corner.
		window.setGravity(Gravity.TOP | Gravity.LEFT);
		DisplayMetrics metrics = new DisplayMetrics();
		this.activity.getWindowManager().getDefaultDisplay()
				.getMetrics(metrics);
		// x is the screen width less dpToPx of 151, one more than the 150 passed for the width
		// below, so the menu ends just short of the right edge.
		attributes.x = (metrics.widthPixels - BaseActivity
				.dpToPx(this.activity.context, 151));
		
		attributes.y = BaseActivity.dpToPx(this.activity.context, 47.0F);
		attributes.width = BaseActivity
				.dpToPx(this.activity.context, 150);
		attributes.alpha = 1.0F;
		// The changed fields take effect on the window only once they are passed back through
		// setAttributes.
		window.setAttributes(attributes);
		// Both item listeners receive this listener, and its activity field gives them the dialog
		// and the activity.
		this.activity.progressDialog.findViewById(R.id.menu_share)
				.setOnClickListener(new ShareClickListener(this));
		this.activity.progressDialog.findViewById(R.id.menu_dianzan)
				.setOnClickListener(new PraiseClickListener(this));
		this.activity.progressDialog.show();
	}
}
