/*
 * Click handler that calls the binder's openBusinessMain with a fixed category label and the
 * context stored at construction.
 */
package com.jalvoza.andong.home;

import android.content.Context;
import android.view.View;

class HomeServiceClickListener implements View.OnClickListener{
	final HomeTab1Binder binder;
	private final Context context;
	HomeServiceClickListener(HomeTab1Binder binder,Context context){
		this.binder = binder;
		this.context = context;
	}
	
	public void onClick(View v) {
		binder.openBusinessMain(context, "家庭业务");
	}
}
