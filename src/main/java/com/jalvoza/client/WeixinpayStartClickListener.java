/*
 * Starts the payment thread with the "subject", "level" and "pay_value" extras of the launching
 * intent. A missing extra arrives as null.
 */
package com.jalvoza.client;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;

class WeixinpayStartClickListener implements OnClickListener
{

	final WeixinpayMobileActivity activity;
	
	WeixinpayStartClickListener(WeixinpayMobileActivity a)
	{
		activity = a;
	}
	
	@Override
	public void onClick(View v)
	{
		activity.startPaymentThread(
				((Activity)activity.context).getIntent().getStringExtra("subject"),
				((Activity)activity.context).getIntent().getStringExtra("level"),
				((Activity)activity.context).getIntent().getStringExtra("pay_value"));
	}
}
