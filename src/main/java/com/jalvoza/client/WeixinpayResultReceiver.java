/*
 * Listens for WeChat pay broadcasts. "WXPAY_GIVE_UP" is ignored. A load error retries the order
 * query once while receiverReady is true; after that it hides the dialog and shows a failure
 * toast. Success shows the status page and starts the prepay thread.
 */
package com.jalvoza.client;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalvoza.andong.home.PayOrderView;

class WeixinpayResultReceiver extends BroadcastReceiver
{

	final WeixinpayMobileActivity activity;
	
	WeixinpayResultReceiver(WeixinpayMobileActivity a)
	{	
		activity = a;
	}
	
	@Override
	public void onReceive(Context context, Intent intent)
	{
		if (intent.getAction().equals("WXPAY_GIVE_UP"))
			return;
		if (intent.getAction().equals("WXPAY_LOAD_ERR"))
		{
			// The flag is cleared after the retry, so a second load error reaches the failure
			// branch until something sets it again.
			if (activity.receiverReady)//仅重试一次
			{	
				activity.startOrderQuery(context, activity.payMessage,((Activity)context).getIntent().getStringExtra("subject"));
				activity.receiverReady = false;
			}	
			else
			{	
				activity.loadingDialog.dismiss();
				activity.showToast("启动微信支付失败,请稍后再试.");
			}	
		}
		else if (intent.getAction().equals("WXPAY_SUCCESS"))
		{
			// Both texts come from extras on the activity's intent; a missing extra is passed as
			// null.
			PayOrderView.getInstance().showPayStatus(context, activity.findContentView(), activity.intent.getStringExtra("success_title"), activity.intent.getStringExtra("success_detail"));
			activity.startPrepayThread();
		}
	}
}
