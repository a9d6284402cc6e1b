package com.jalvoza.client;

import android.os.Message;

import com.jalvoza.net.DeviceFacade;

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
		String sign = DeviceFacade.getSignature(activity.context, "Charging");
		// A signature of "-1" posts nothing; any other value goes out as message 500.
		if (!sign.equals("-1"))
		{
			msg.what = 500;
			msg.obj = sign;
			activity.payHandler.sendMessage(msg);
		}
	}
}
