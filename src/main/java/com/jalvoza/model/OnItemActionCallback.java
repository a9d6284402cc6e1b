/*
 * Callback taking a boxed Integer and a View. Its method signature matches OnItemActionListener,
 * so one class can implement both with a single method.
 */
package com.jalvoza.model;

import android.view.View;

public interface OnItemActionCallback {
	public void onItemAction( Integer integer , View view );
}
