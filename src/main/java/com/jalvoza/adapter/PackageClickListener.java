/*
 * Maps a package button label to a business category and opens it through HomeTab1Binder: 办理短信包
 * goes to 短彩信, 办理流量加油包 to 上网业务, and 办理语音流量包 to 通话业务.
 */
package com.jalvoza.adapter;

import android.view.View;

import com.jalvoza.andong.home.HomeTab1Binder;

class PackageClickListener implements View.OnClickListener {
	final MultiTypeListAdapter owner;
	private final String packageName;

	PackageClickListener(MultiTypeListAdapter owner, String packageName) {
		this.owner = owner;
		this.packageName = packageName;
	}

	@Override
	public void onClick(View v) {
		// With the constant first, a null label does not throw; like any other label it matches no
		// branch and does nothing.
		if ("办理短信包".equals(packageName)) {
			HomeTab1Binder.getInstance().openBusinessMain(owner.context, "短彩信");
		} else if ("办理流量加油包".equals(packageName)) {
			HomeTab1Binder.getInstance().openBusinessMain(owner.context, "上网业务");
		} else if ("办理语音流量包".equals(packageName)) {
			HomeTab1Binder.getInstance().openBusinessMain(owner.context, "通话业务");
		}
	}
}
