/*
 * Handles a click on the second ranking tab. It stores 2 in tabPage4 so that later "more" clicks
 * load this tab. It restyles the headers, leaves only the second list visible and hides the first
 * and third. The first page is requested only while tabPage2 equals 1, since BillboardHandler
 * increments it each time a page of this tab is displayed.
 */
package com.jalvoza.client;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

class BillboardTab2Listener implements View.OnClickListener {
	
	final ReadBillboardActivity activity;
	
	private final RelativeLayout tab1Layout;
	
	private final TextView tab1Text;
	
	private final RelativeLayout tab2Layout;
	
	private final TextView tab2Text;
	
	private final RelativeLayout tab3Layout;
	
	private final TextView tab3Text;
	
	BillboardTab2Listener(ReadBillboardActivity activity, RelativeLayout tab1Layout, TextView tab1Text, RelativeLayout tab2Layout, TextView tab2Text, RelativeLayout tab3Layout, TextView tab3Text) {
		this.activity = activity;
		this.tab1Layout = tab1Layout;
		this.tab1Text = tab1Text;
		this.tab2Layout = tab2Layout;
		this.tab2Text = tab2Text;
		this.tab3Layout = tab3Layout;
		this.tab3Text = tab3Text;
	}

	@Override
	public void onClick(View v) {
		
		activity.tabPage4 = 2;
		tab1Layout.setBackgroundColor(Color.TRANSPARENT);
		tab1Text.setTextColor(Color.parseColor("#7E7E7E"));
		tab2Layout.setBackgroundColor(Color.TRANSPARENT);
		tab2Text.setTextColor(Color.parseColor("#7E7E7E"));
		tab3Layout.setBackgroundResource(R.drawable.tab_selector);
		tab3Text.setTextColor(Color.parseColor("#0696F0"));
		
		activity.findViewById(R.id.applist_my_list_btn1).setVisibility(View.GONE);
		activity.findViewById(R.id.applist_my_list_btn2).setVisibility(View.VISIBLE);
		activity.findViewById(R.id.applist_my_list_btn3).setVisibility(View.GONE);
		
		// For example, once one page is shown, tabPage2 is 2 and switching back makes no request.
		// After a failed fetch it stays 1 and the load is tried again.
		if(activity.tabPage2==1){
			// Shown first so that BillboardHandler's dismiss on either outcome closes it.
			activity.loadingDialog.show();
			activity.loadBillboard(2);
		}
	}

}
