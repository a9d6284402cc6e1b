/*
 * ActivityGroup that embeds either GprsWlanActivity or GprsSortActivity as its content. onCreate
 * pushes the group onto ActivityStack and stores it in the static currentGroup. Each onResume
 * reads the "Obj" extra, starts the matching child under a fixed id and shows that child's decor
 * view. Back presses are passed on to the current child.
 */
package com.jalvoza.client;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.jalvoza.util.ActivityStack;

public class GprsTcGroupActivity extends ActivityGroup {
	public static ActivityGroup currentGroup;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityStack.getInstance().pushActivity(this);
		currentGroup = this;
	}

	@Override
	public void onBackPressed() {
		// The group does not handle back itself; the embedded child decides what back does.
		getLocalActivityManager().getCurrentActivity().onBackPressed();
	}

	@Override
	protected void onResume() {
		super.onResume();
		String obj = getIntent().getStringExtra("Obj");
		Window window;
		// A missing extra or "gprs" selects the sort screen; any other value selects the WLAN
		// screen.
		if (obj != null && !obj.equals("gprs")) {
			Intent intent = new Intent(this, GprsWlanActivity.class).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			window = getLocalActivityManager().startActivity("SecondActivity", intent);
		} else {
			Intent intent = new Intent(this, GprsSortActivity.class).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			window = getLocalActivityManager().startActivity("FirstActivity", intent);
		}
		// The child's window decor becomes this group's whole content view.
		View view = window.getDecorView();
		setContentView(view);
	}
}
