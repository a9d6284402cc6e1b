/*
 * Reaches the activity through the handler that created this listener. On tap, it re-queries the
 * current order with payMessage and the launching intent's "subject" extra.
 */
package com.jalvoza.client;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;

class WeixinpayPayClickListener implements OnClickListener
{

	final WeixinpayHandler handler;
	
	WeixinpayPayClickListener(WeixinpayHandler h)
	{
		handler = h;
	}
	
	@Override
	public void onClick(View view)
	{
		handler.activity.startOrderQuery(handler.activity.context, handler.activity.payMessage,
				((Activity)handler.activity.context).getIntent().getStringExtra("subject"));
	}
}
