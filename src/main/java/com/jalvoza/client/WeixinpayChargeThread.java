/*
 * Fetches the "Charging" content on a worker thread and posts it to payHandler as message 500,
 * which displays the charge advert. A reply of "-1" sends nothing, so the pay panel stays as it
 * was.
 */
package com.jalvoza.client;

import android.os.Message;

import com.jalvoza.net2.WebApi;

class WeixinpayChargeThread extends Thread
{

	final WeixinpayMobileActivity activity;
	
	
	WeixinpayChargeThread(WeixinpayMobileActivity a)
	{
		activity = a;
	}
	
	@Override
	public void run()
	{
		Message msg = activity.payHandler.obtainMessage();
		String sign = WebApi.fetchSmartMarket(activity.context, "Charging");
		// A null return would throw here before any message is sent.
		if (!sign.equals("-1"))
		{
			msg.what = 500;
			msg.obj = sign;
			activity.payHandler.sendMessage(msg);
		}
	}
}
