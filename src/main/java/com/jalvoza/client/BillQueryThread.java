/*
 * Runs on a worker thread and stores the parsed reply directly into BillActivity's fields. It then
 * posts the result code to BillHandler, which reads those fields on the handler's thread, after
 * the message arrives.
 */
package com.jalvoza.client;

import android.os.Message;

import com.jalvoza.andong.home.BillHelper;
import com.jalvoza.model.QueryResult;

/**
 * Fetches one month's bill off the UI thread. The reply goes into the slot of the tab that was
 * current when the query was created.
 */
class BillQueryThread extends Thread
{

	final BillActivity activity;
	
	private final BillHandler handler;
	private final String queryParam;
	private final int tab;
	
	BillQueryThread(BillActivity a, BillHandler h, String p)
	{
		activity = a;
		// Captured now rather than read in run, so a tab switch made while the query is in flight
		// cannot redirect the reply into another slot.
		tab = a.currentTab;
		handler = h;
		queryParam = p;
	}
	
	@Override
	public void run()
	{
		Message msg = handler.obtainMessage();
		// Blocking call. "605" is passed through unchanged.
		QueryResult result = BillHelper.getInstance().parseBills(activity.context, this.queryParam, "605");
		// Any other code leaves every slot as it was, so the month stays null and can be retried.
		if (result.getResultCode() == 100)
		{
			if (tab == 0)
			{
				activity.month0Data = result.getItems();
				activity.month0Items = result.getExtraItems();
			}
			else if (tab == 1)
			{
				activity.month1Data = result.getItems();
				activity.month1Items = result.getExtraItems();
			}
			else if (tab == 2)
			{
				activity.month2Data = result.getItems();
				activity.month2Items = result.getExtraItems();
			}
			else if (tab == 3)
			{
				activity.month3Data = result.getItems();
				activity.month3Items = result.getExtraItems();
			}
			else if (tab == 4)
			{
				activity.month4Data = result.getItems();
				activity.month4Items = result.getExtraItems();
			}
			else if (tab == 5)
			{
				activity.month5Data = result.getItems();
				activity.month5Items = result.getExtraItems();
				// The tab 5 reply also carries its month key in the message. The five earlier keys
				// are derived from it by stepping back one month at a time with previousMonth. A
				// non-numeric message makes parseInt throw, which ends run before any reply is
				// sent.
				activity.month5Key = result.getMessage();
				activity.month4Key = String.valueOf(activity.monthSelector.previousMonth(Integer.parseInt(activity.month5Key)));
				activity.month3Key = String.valueOf(activity.monthSelector.previousMonth(Integer.parseInt(activity.month4Key)));
				activity.month2Key = String.valueOf(activity.monthSelector.previousMonth(Integer.parseInt(activity.month3Key)));
				activity.month1Key = String.valueOf(activity.monthSelector.previousMonth(Integer.parseInt(activity.month2Key)));
				activity.month0Key = String.valueOf(activity.monthSelector.previousMonth(Integer.parseInt(activity.month1Key)));
			}
		}
		// The code is sent even on failure, so the handler can dismiss the dialog for -1.
		msg.what = result.getResultCode();
		handler.sendMessage(msg);
	}
}
