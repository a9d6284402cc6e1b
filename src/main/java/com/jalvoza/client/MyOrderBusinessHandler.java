/*
 * Turns result codes into UI updates for the order screen. Codes 100 and 200 dismiss the progress
 * dialog, draw tab lists through AppMarketHelper and then send 400 to queryHandler. Code 101 shows
 * an error view with a reload button, and codes 103 and 300 report a cancel result; 300 also
 * reloads orders with argument 3. Code 400 checks the sales view's flag and reschedules itself
 * every 500 ms until the flag is set or the retries run out.
 */
package com.jalvoza.client;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.jalvoza.andong.home.AppMarketHelper;

@SuppressLint({ "HandlerLeak" })
public class MyOrderBusinessHandler extends Handler {
	final MyOrderBusinessActivity activity;

	public MyOrderBusinessHandler(MyOrderBusinessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 100:
			this.activity.progressDialog3.dismiss();
			AppMarketHelper.getInstance().showTabLists(this.activity.hostContext,
					this.activity.findContentView(), this.activity.orderList,
					this.activity.orderListSecondary);
			
			this.activity.queryHandler.sendMessage(this.activity.queryHandler
					.obtainMessage(400));
			break;
		case 200:
			this.activity.progressDialog3.dismiss();
			AppMarketHelper.getInstance().showTabList(this.activity.hostContext,
					this.activity.findContentView(), this.activity.orderListTertiary);
			this.activity.queryHandler.sendMessage(this.activity.queryHandler
					.obtainMessage(400));
			break;
		case 101:
			this.activity.progressDialog3.dismiss();
			AppMarketHelper.getInstance().showErrorView(this.activity.hostContext,
					this.activity.findContentView());
			this.activity.findViewById(R.id.btn_reload).setOnClickListener(
					new MyOrderBusinessReloadListener(this));
			break;
		case 102:
			this.activity.progressDialog3.dismiss();
			break;
		case 103:
			// message.obj carries the failure detail, which is appended to the toast text.
			this.activity.pendingDialog.dismiss();
			Toast.makeText(this.activity.getApplicationContext(),
					"取消失败" + message.obj, Toast.LENGTH_SHORT).show();
			break;
		case 300:
			this.activity.pendingDialog.dismiss();
			Toast.makeText(this.activity.getApplicationContext(), "取消成功",
					Toast.LENGTH_SHORT).show();
			this.activity.progressDialog3.show();
			this.activity.loadOrders(3);
			break;
		case 400:
			// Poll until the sales view is ready, retrying a limited number of times
			if (this.activity.querySalesView.getQuerySSFlag()) {
				this.activity.querySalesView.showSalesItems();
			} else {
				// Retries are sent only while selectedIndex is below 4, and the counter grows on
				// each miss. Starting from 0, that gives at most four retries 500 ms apart, about
				// 2 s, before polling stops.
				if (this.activity.selectedIndex < 4)
					this.activity.queryHandler.sendMessageDelayed(
							obtainMessage(400), 500L);
				
				this.activity.selectedIndex = (1 + this.activity.selectedIndex);
			}
			break;
		default:
			break;
		}
	}
}
