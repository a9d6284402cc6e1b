/*
 * Callback taking a boxed Integer and a View. Its signature matches OnItemActionCallback, so one
 * class can implement both with a single method.
 */
package com.jalvoza.model;

import android.view.View;

public interface OnItemActionListener {
	public void onItemAction( Integer integer , View view );
}
