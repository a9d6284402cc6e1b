/*
 * Creates a payment order on a worker thread and posts its result code to payHandler. Code 100
 * leaves the order message in activity.payMessage for the handler to render; 101 carries it in
 * msg.obj for a toast.
 */
package com.jalvoza.client;

import android.os.Message;

import com.jalvoza.andong.home.PayOrderView;
import com.jalvoza.model.QueryResult;

class WeixinpayOrderThread extends Thread
{	
	final WeixinpayMobileActivity activity;
	
	private final String subject;
	private final String level;
	private final String payValue;
	
	WeixinpayOrderThread(WeixinpayMobileActivity a, String sub, String lev, String price)
	{
		activity = a;
		subject = sub;
		level = lev;
		payValue = price;
	}
	
	@Override
	public void run()
	{
		// Reset first, so a failed order never leaves an earlier order's message behind.
		activity.payMessage = "";
		Message msg = activity.payHandler.obtainMessage();
		QueryResult r = PayOrderView.getInstance().createOrder(activity.context, subject, level, payValue);
		if (r.getResultCode() == 100)
			activity.payMessage = r.getMessage();
		else if (r.getResultCode() == 101)
            msg.obj = r.getMessage();
		// Other codes are forwarded with no obj and no payMessage.
		msg.what = r.getResultCode();
		activity.payHandler.sendMessage(msg);
	}
}
