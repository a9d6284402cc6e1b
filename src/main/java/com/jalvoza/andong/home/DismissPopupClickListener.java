/*
 * Click handler that dismisses the popup window given at construction, whatever view it is
 * attached to.
 */
package com.jalvoza.andong.home;

import android.view.View;
import android.widget.PopupWindow;

class DismissPopupClickListener implements View.OnClickListener{
	private final PopupWindow popup;
	
	DismissPopupClickListener(HomeTab1Binder binder,PopupWindow popup){
		this.popup = popup;
	}
	
	public void onClick(View v){
		popup.dismiss();
	}
}
