/*
 * Dispatches every message for the WeChat pay screen. Code 100 fills the order view, and 101 shows
 * a toast and closes the screen; both come from WeixinpayOrderThread. Codes 0, 200 and 201 come
 * from WeixinpayCheckRunnable, and 500 comes from WeixinpayChargeThread.
 */
package com.jalvoza.client;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import com.jalvoza.andong.home.AlipayPage;
import com.jalvoza.andong.home.PayOrderView;

import java.io.UnsupportedEncodingException;

@SuppressLint("HandlerLeak")
class WeixinpayHandler extends Handler
{

	final WeixinpayMobileActivity activity;
	
	WeixinpayHandler(WeixinpayMobileActivity a)
	{
		activity = a;
	}
	
	@SuppressLint("SimpleDateFormat")
	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
			case 0:
				activity.loadingDialog.show();
			break;
			case 100:
				activity.loadingDialog.dismiss();
				// payMessage was set by WeixinpayOrderThread before it sent code 100, so it is
				// current here.
				PayOrderView.getInstance().fillOrderView(activity.context, activity.findContentView(), activity.intent, activity.payMessage);
				Button paybutton = (Button)activity.findViewById(R.id.pay);
				// A fresh listener is attached on every 100 message, replacing any earlier one.
				paybutton.setOnClickListener(new WeixinpayPayClickListener(this));
			break;
			case 101:
				activity.loadingDialog.dismiss();
				activity.showToast(String.valueOf(msg.obj));
				((Activity)activity.context).finish();
			break;
			case 200:
				try {
					// Any exception from pay is only printed, and the loading dialog is left as it
					// is.
					activity.pay(String.valueOf(msg.obj));
				} catch (Exception e) {
					e.printStackTrace();
				}
			break;
			case 201:
				activity.showToast("201:" + msg.obj);
				activity.showToast(String.valueOf(msg.obj));
				activity.loadingDialog.dismiss();
			break;
			case 500:
				// Falls into default afterwards, which only breaks.
				activity.payPanel.setVisibility(View.VISIBLE);
				AlipayPage.getInstance().showChargeAdvert(activity.context, activity.findContentView(), activity.intent, String.valueOf(msg.obj));
			default:
			break;
		}
	}
}
