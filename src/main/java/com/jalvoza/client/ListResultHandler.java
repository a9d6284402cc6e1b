/*
 * Main-thread handler for product list loads on the mall screen. Each message code decides which
 * of the scroll view, empty view, "more" footer, list and error panel are visible, and a success
 * adds the rows of a new adapter to the custom list layout. At the end of every message, whatever
 * its code, isLoading is cleared; LoadMoreTouchListener checks that flag before asking for another
 * page.
 */
package com.jalvoza.client;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.jalvoza.adapter.MultiTypeListAdapter;
import com.jalvoza.model.LinearLayoutForListView;

@SuppressLint("HandlerLeak")
class ListResultHandler extends Handler {
	final MallPhoneActivity activity;
	
	ListResultHandler(MallPhoneActivity activity){
		this.activity = activity;
	}

	@SuppressLint("SimpleDateFormat")
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// Code 1027 only starts another load; the loading flag is still cleared below.
		case 1027:
			activity.refreshList();
			break;
		// Code -1 shows the error panel and sets its reload button to a RetryClickListener that
		// calls back into this handler's activity.
		case -1:
			activity.contentView.findViewById(com.jalvoza.client.R.id.my_scrollview).setVisibility(View.GONE);
			activity.contentView.findViewById(com.jalvoza.client.R.id.errormodule).setVisibility(View.VISIBLE);
			activity.contentView.findViewById(com.jalvoza.client.R.id.btn_reload).setOnClickListener(
					new RetryClickListener(this));
			activity.loadingDialog.dismiss();
			break;
		// Code 0 is the empty-result state: the empty view is shown and the list and footer are
		// hidden.
		case 0:
			activity.loadingDialog.dismiss();
			activity.contentView.findViewById(com.jalvoza.client.R.id.my_scrollview).setVisibility(View.VISIBLE);
			activity.contentView.findViewById(com.jalvoza.client.R.id.empty).setVisibility(View.VISIBLE);
			activity.contentView.findViewById(com.jalvoza.client.R.id.more).setVisibility(View.GONE);
			activity.contentView.findViewById(com.jalvoza.client.R.id.my_listview).setVisibility(View.GONE);
			break;
		case 1:
			activity.contentView.findViewById(com.jalvoza.client.R.id.my_scrollview).setVisibility(View.VISIBLE);
			activity.contentView.findViewById(com.jalvoza.client.R.id.empty).setVisibility(View.GONE);
			activity.contentView.findViewById(com.jalvoza.client.R.id.more).setVisibility(View.VISIBLE);
			activity.contentView.findViewById(com.jalvoza.client.R.id.my_listview).setVisibility(View.VISIBLE);
			activity.contentView.findViewById(com.jalvoza.client.R.id.errormodule).setVisibility(View.GONE);
			activity.loadingDialog.dismiss();
			MultiTypeListAdapter productAdapter = new MultiTypeListAdapter(
					activity.context, activity.productList,
					0, new String[]{}, new int[]{}
			);
			// On page 1 the old rows are removed first, so setAdapter receives a child count of 0;
			// on later pages it receives the number of rows already shown.
			LinearLayoutForListView myListView = (LinearLayoutForListView) activity.contentView
					.findViewById(com.jalvoza.client.R.id.my_listview);
			// 加载第一页时先清空原有列表
			if (activity.pageNo == 1) {
				myListView.removeAllViews();
			}
			myListView.setAdapter(productAdapter,
					myListView.getChildCount());
			break;
		default:
			activity.loadingDialog.dismiss();
			break;
		}
		// Cleared after every case, unknown codes included, so a failed or empty load does not
		// block the next one.
		activity.isLoading = false;
	}
}
