/*
 * Main-thread handler for the sort screen. 101 fills the phone label on page 0 and shows packages
 * from msg.obj. 100 loads two card lists from GprsDataStore into adapters for pages 1 and 2. -1
 * reports a network error.
 */
package com.jalvoza.client;

import android.os.Handler;
import android.os.Message;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvoza.adapter.TrafficCardAdapter;
import com.jalvoza.gprs.GprsDataStore;
import com.jalvoza.net.PhoneCodec;

class SortHandler extends Handler {
	final GprsSortActivity activity;

	SortHandler(GprsSortActivity a) {
		this.activity = a;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 101:
			TextView phoneNum = (TextView) activity.pageViews.get(0).findViewById(R.id.mytelno);
			String phone0 = PhoneCodec.decode(activity.getAppInfo(activity.context));
			phoneNum.setOnClickListener(new RechargeClickListener(this));
			// A decoded value of "-1" leaves the label's existing text, but the click listener is
			// attached either way.
			if (!phone0.equals("-1")) {
				phoneNum.setText(phone0);
			}
			// String.valueOf turns a null obj into the text "null" rather than throwing.
			String rs = String.valueOf(msg.obj);
			activity.showPackages(rs);
			activity.loadingDialog.dismiss();
			break;
		case 100:
			activity.items = GprsDataStore.getInstance().getTcList(activity.context,"包月");
			activity.orderItems = GprsDataStore.getInstance().getTcList(activity.context,"专属");
			activity.gprsAdapter = new TrafficCardAdapter(activity.context, activity.items);
			activity.wlanAdapter = new TrafficCardAdapter(activity.context, activity.orderItems);
			((ListView) activity.pageViews.get(1).findViewById(R.id.List_sort)).setAdapter(activity.gprsAdapter);
			((ListView) activity.pageViews.get(2).findViewById(R.id.List_sort)).setAdapter(activity.wlanAdapter);
			break;
		case -1:
			activity.loadingDialog.dismiss();
			activity.showToast("网络连接异常.");
			break;
		default:
			break;
		}
	}
}
