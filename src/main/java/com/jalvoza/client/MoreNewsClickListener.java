/*
 * Requests the next page of the tab named by tabPage4. It shows the loading dialog and replaces
 * the label with a loading message, which only a successful page in BillboardHandler resets.
 */
package com.jalvoza.client;

import android.view.View;
import android.widget.TextView;

class MoreNewsClickListener implements View.OnClickListener {
	
	final ReadBillboardActivity activity;
	
	MoreNewsClickListener(ReadBillboardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		
		activity.loadingDialog.show();
		TextView textView = (TextView) activity.findViewById(R.id.more_news_text);
		textView.setText("正在加载中...");
		activity.loadBillboard(activity.tabPage4);
	}

}
