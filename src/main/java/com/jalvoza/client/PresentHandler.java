/*
 * Main-thread handler for the present screen. It receives 100 from PresentInfoLoader, 201 from
 * PresentStatusLoader, 200 from PresentOrderTask or PresentConfirmTask, 0 when a task starts and
 * -1 on failure. It moves the screen between steps through codeRequired, the code panel's
 * visibility and the submit button's text. SubmitClickListener reads that text to choose its next
 * action.
 */
package com.jalvoza.client;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import com.jalvoza.gprs.GprsDataStore;

class PresentHandler extends Handler {
	final GprsPresentActivity activity;

	PresentHandler(GprsPresentActivity a) {
		this.activity = a;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 200:
			final String[] result = (String[]) msg.obj;
			GprsPresentActivity.accessShowResultDialog(activity, result);
			// Clearing codeRequired after a result ends CountdownRunnable's loop, and the button
			// returns to its first-step text.
			activity.codeRequired = false;
			((Button) activity.pageViews.get(0).findViewById(R.id.submit_ll)).setText("下一步");
			activity.timeoutLabel.setVisibility(View.GONE);
			activity.codePanel.setVisibility(View.GONE);
			activity.loadingDialog.dismiss();
			break;
		case 201:
			final String[] items = (String[]) msg.obj;
			activity.codeRequired = false;
			// Only a first element of "0" (code sent) opens the code panel; any other value leaves
			// codeRequired false.
			if (items[0].equals("0")) {
				activity.codePanel.setVisibility(View.VISIBLE);
				((Button) activity.pageViews.get(0).findViewById(R.id.submit_ll)).setText("确认");
				activity.loadPage();
				activity.codeRequired = true;
			}
			activity.loadingDialog.dismiss();
			break;
		case 100:
			activity.loadingDialog.dismiss();
			// When parseIsOpen returns false, the "present" and "demand" lists fill pages 0 and 1.
			// Otherwise a coming-soon toast is shown and the activity finishes.
			if (!GprsDataStore.getInstance().parseIsOpen((String)(msg.obj), "isopen")){
				activity.products = GprsDataStore.getInstance().parsePredemList((String) msg.obj, "present");
				activity.selectedItems = GprsDataStore.getInstance().parsePredemList((String) msg.obj, "demand");
				GprsPresentActivity.accessBindPageItems(activity, activity.products, activity.pageViews.get(0), 0);
				GprsPresentActivity.accessBindPageItems(activity, activity.selectedItems, activity.pageViews.get(1), 1);
			}else{
				activity.showToast("流量赠送功能即将上线,敬请关注.");
				activity.finish();
			}
			break;
		case -1:
			activity.loadingDialog.dismiss();
			activity.codeRequired = false;
			activity.showToast("网络连接异常,请稍后再试.");
			break;
		case 0:
			activity.loadingDialog.show();
			break;
		default:
			break;
		}
	}
}
