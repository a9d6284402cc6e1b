/*
 * Click handler that switches the enclosing TabActivity's tab host to tab index 3. The stored
 * context must be an Activity whose parent is a TabActivity.
 */
package com.jalvoza.andong.home;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Context;
import android.view.View;
import android.widget.TabHost;

//切换TAB事件
class MallTabClickListener implements View.OnClickListener{
	private final Context context;
	MallTabClickListener(HomeTab1Binder binder,Context context){
		this.context = context;
	}	
	
	public void onClick(View v) {
		TabHost h = ((TabActivity)((Activity)context).getParent()).getTabHost();
		h.setCurrentTab(3);
	}
}
