/*
 * Turns replies posted by BillQueryThread into screen updates for BillActivity, running on the
 * thread whose looper this handler is bound to. A reply with code 100 means the query thread has
 * already filled the current tab's data slot. The handler then hides the loading dialog, refreshes
 * the month title and shows that slot, and finally starts a short poll with message 400. A -1
 * reply swaps the bills for an error view.
 */
package com.jalvoza.client;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.jalvoza.andong.home.BillHelper;

@SuppressLint("HandlerLeak")
class BillHandler extends Handler
{
	final BillActivity activity;
	
	BillHandler(BillActivity a)
	{
		activity = a;
	}
	
	@SuppressLint("SimpleDateFormat")
	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		case 100:
			this.activity.loadingDialog.dismiss();
			// The title is built from month5Key, which BillQueryThread sets only when a reply for
			// tab 5 succeeds.
			this.activity.monthSelector.updateTitle(this.activity.context, this.activity.phoneNumber, this.activity.month5Key);
			if (this.activity.currentTab == 0)
			{
				BillHelper.getInstance().showBills(this.activity.context, this.activity.phoneNumber, this.activity.month0Data, this.activity.month0Items);
			}
			else if (this.activity.currentTab == 1)
			{
				BillHelper.getInstance().showBills(this.activity.context, this.activity.phoneNumber, this.activity.month1Data, this.activity.month1Items);
			}
			else if (this.activity.currentTab == 2)
			{
				BillHelper.getInstance().showBills(this.activity.context, this.activity.phoneNumber, this.activity.month2Data, this.activity.month2Items);
			}
			else if (this.activity.currentTab == 3)
			{
				BillHelper.getInstance().showBills(this.activity.context, this.activity.phoneNumber, this.activity.month3Data, this.activity.month3Items);
			}
			else if (this.activity.currentTab == 4)
			{
				BillHelper.getInstance().showBills(this.activity.context, this.activity.phoneNumber, this.activity.month4Data, this.activity.month4Items);
			}
			else if (this.activity.currentTab == 5)
			{
				BillHelper.getInstance().showBills(this.activity.context, this.activity.phoneNumber, this.activity.month5Data, this.activity.month5Items);
			}
			// Queued instead of handled inline, so the sales-item poll starts only after this
			// reply has been fully processed.
			sendMessage(obtainMessage(400));
			break;
		case 400:
		{
			// Once the flag is set, the sales items are shown and polling stops, because no new
			// 400 message is queued.
			if (this.activity.queryHelper.getQuerySSFlag() == true)
			{
				this.activity.queryHelper.showSalesItems();
			}
			else
			{
				// If pollCount starts at 0, the first check plus four delayed re-checks allow at
				// most five checks over about two seconds. pollCount is not reset here, so a later
				// reply polls only while the count is still below 4.
				if (this.activity.pollCount < 4)
				{
					sendMessageDelayed(obtainMessage(400), 500);
				}
				this.activity.pollCount++;
			}
			break;
		}
		case -1:
			// Unlike case 100, this leaves the cached month slots untouched.
			this.activity.loadingDialog.dismiss();
			BillHelper.getInstance().showErrorView(this.activity.context, this.activity.phoneNumber);
			break;
		}
	}
}
