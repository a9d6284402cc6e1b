/*
 * Updates Tab2NewActivity when a TAB1_RECEIVER broadcast arrives, choosing the work by the "type"
 * extra; other actions are ignored.
 */
package com.jalvoza.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.jalvoza.andong.home.AccountPanel;
import com.jalvoza.net2.WebApi;
import com.jalvoza.util.CqmcApplication;

class Tab2BalanceReceiver extends BroadcastReceiver {

	final Tab2NewActivity activity;

	Tab2BalanceReceiver(Tab2NewActivity context) {
		activity = context;
	}
	
	@Override
	public void onReceive(final Context context, Intent intent) {
		boolean tab1 = intent.getAction().equals("TAB1_RECEIVER");
		try {
			if (tab1) {
				// getBalance ends the pull-to-refresh and shows the balance, phone and today's
				// flow cached on CqmcApplication in the account panel. It then refreshes the list.
				if (intent.getStringExtra("type").equals("getBalance")) {
					activity.scrollView.onRefreshComplete();
					CqmcApplication app = (CqmcApplication) context.getApplicationContext();
					AccountPanel.getInstance().showAccount(context, activity.findContentView(), app.getUserBalance(),
							app.getUserPhone(), app.getFlowToday());
					activity.adapter.notifyDataSetChanged();
				}
				// reBalance shows the loading state again and writes the current phone number into
				// tab2_mytelno.
				if (intent.getStringExtra("type").equals("reBalance")) {
					activity.adapter.notifyDataSetChanged();
					activity.scrollView.showLoading(context);
					TextView tv = (TextView) activity.findViewById(R.id.tab2_mytelno);
					String tel = WebApi.getTelno(context);
					tv.setText(tel);
				}
			}
		} catch (Exception e) {

		}
	}
}
