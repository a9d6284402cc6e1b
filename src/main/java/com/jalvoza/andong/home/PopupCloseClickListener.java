/*
 * Click handler that dismisses the popup window supplied at construction, ignoring the clicked
 * view.
 */
package com.jalvoza.andong.home;

import android.view.View;
import android.widget.PopupWindow;

class PopupCloseClickListener implements View.OnClickListener{
	private final PopupWindow popup;
	
	PopupCloseClickListener(HomeTab1Binder binder,PopupWindow popup){
		this.popup = popup;
	}
	public void onClick(View v) {
		popup.dismiss();
	}
}
