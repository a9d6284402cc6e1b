/*
 * Handles taps on the six month tabs of BillActivity. Each tab marks itself current and highlights
 * itself in monthSelector. A tab whose data slot is still null shows the loading dialog and starts
 * a query; the reply reaches BillHandler, which renders it. A tab that already holds data is
 * rendered at once from the cache, with no network call.
 */
package com.jalvoza.client;

import android.view.View;
import android.view.View.OnClickListener;

import com.jalvoza.andong.home.BillHelper;

class BillMonthClickListener implements OnClickListener
{	
	
	final BillActivity activity;
	
	BillMonthClickListener(BillActivity a)
	{
		activity = a;
	}
	
	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
		case R.id.month_0:
			// currentTab must be set before queryBill, because the query thread stores the reply
			// in the slot of the tab that is current when the thread is created.
			this.activity.currentTab = 0;
			this.activity.monthSelector.setTab(this.activity.currentTab);
			// A null slot means the month was never fetched or its query failed, because
			// BillQueryThread stores data only on result code 100. Clicking the tab again
			// therefore retries the query.
			if (this.activity.month0Data == null)
			{
				this.activity.loadingDialog.show();
				BillActivity.queryBill(this.activity, this.activity.month0Key);
				// Called only on the fetch path, so switching back to a cached month does not call
				// it.
				this.activity.queryHelper.toggleVisibility();
			}
			else
			{
				// Cached path: no dialog, no query and no sales-item poll, since only
				// BillHandler's reply path queues message 400.
				BillHelper.getInstance().showBills(this.activity.context, this.activity.phoneNumber, this.activity.month0Data, this.activity.month0Items);
			}
		    return;
		// The remaining tabs repeat the tab 0 steps with their own slot and key. Each must still
		// set currentTab first, for the reason given above.
		case R.id.month_1:
			this.activity.currentTab = 1;
			this.activity.monthSelector.setTab(this.activity.currentTab);
			if (this.activity.month1Data == null)
			{
				this.activity.loadingDialog.show();
				BillActivity.queryBill(this.activity, this.activity.month1Key);
				this.activity.queryHelper.toggleVisibility();
			}
			else
			{
				BillHelper.getInstance().showBills(this.activity.context, this.activity.phoneNumber, this.activity.month1Data, this.activity.month1Items);
			}
		    return;
		case R.id.month_2:
			this.activity.currentTab = 2;
			this.activity.monthSelector.setTab(this.activity.currentTab);
			if (this.activity.month2Data == null)
			{
				this.activity.loadingDialog.show();
				BillActivity.queryBill(this.activity, this.activity.month2Key);
				this.activity.queryHelper.toggleVisibility();
			}
			else
			{
				BillHelper.getInstance().showBills(this.activity.context, this.activity.phoneNumber, this.activity.month2Data, this.activity.month2Items);
			}
		    return;
		case R.id.month_3:
			this.activity.currentTab = 3;
			this.activity.monthSelector.setTab(this.activity.currentTab);
			if (this.activity.month3Data == null)
			{
				this.activity.loadingDialog.show();
				BillActivity.queryBill(this.activity, this.activity.month3Key);
				this.activity.queryHelper.toggleVisibility();
			}
			else
			{
				BillHelper.getInstance().showBills(this.activity.context, this.activity.phoneNumber, this.activity.month3Data, this.activity.month3Items);
			}		  
		    return;
		case R.id.month_4:
			this.activity.currentTab = 4;
			this.activity.monthSelector.setTab(this.activity.currentTab);
			if (this.activity.month4Data == null)
			{
				this.activity.loadingDialog.show();
				BillActivity.queryBill(this.activity, this.activity.month4Key);
				this.activity.queryHelper.toggleVisibility();
			}
			else
			{
				BillHelper.getInstance().showBills(this.activity.context, this.activity.phoneNumber, this.activity.month4Data, this.activity.month4Items);
			}
			return;
		case R.id.month_5:
			this.activity.currentTab = 5;
			this.activity.monthSelector.setTab(this.activity.currentTab);
			if (this.activity.month5Data == null)
			{
				this.activity.loadingDialog.show();
				BillActivity.queryBill(this.activity, this.activity.month5Key);
				this.activity.queryHelper.toggleVisibility();
			}
			else
			{
				BillHelper.getInstance().showBills(this.activity.context, this.activity.phoneNumber, this.activity.month5Data, this.activity.month5Items);
			}
			return;
		// Views with any other id are ignored.
		default:
			return;
		}
	}
}
