/*
 * Applies mall loading results on the UI thread. Code 1 builds both adapters from goodsList and 11
 * appends a further page. 501 renders the banners and starts the recommendation load, 502 shows
 * the loading dialog, 503 starts the data task and 504 shows the order count. Codes 1, 11 and -1
 * all clear hasMore.
 */
package com.jalvoza.client;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.jalvoza.adapter.PhoneAdapter;
import com.jalvoza.adapter.PhoneGridAdapter;
import com.jalvoza.client.mall.MallDataManager;

import java.util.ArrayList;

class MallHandler extends Handler {

	final MallActivity activity;

	MallHandler(MallActivity tab1Activity) {
		this.activity = tab1Activity;
	}

	@Override
	@SuppressLint("SimpleDateFormat")
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// gridAdapter wraps goodsList, and listAdapter holds the rows that buildRows makes
			// from the same items, so both views show one data set.
			activity.gridAdapter = new PhoneAdapter(activity.activity,
					activity.goodsList);
			activity.listAdapter = new PhoneGridAdapter(activity.activity,
					activity.buildRows(activity.gridAdapter.items));
			// The refreshing flag makes sure the header and footer are added to the list only
			// once, however many times this branch runs.
			if (!activity.refreshing) {
				activity.goodsListView.addHeaderView(activity.selectedHeader);
				activity.goodsListView.addFooterView(activity.listFooter);
				activity.refreshing = true;
			}
			activity.goodsListView.setVisibility(View.VISIBLE);
			activity.listFooter.setVisibility(View.GONE);
			// The list is bound to gridAdapter and gets a new MallScrollListener each time this
			// branch runs.
			activity.goodsListView.setAdapter(activity.gridAdapter);
			activity.goodsListView
					.setOnScrollListener(new MallScrollListener(MallHandler.this));
			// msg.obj must be a String here. The text nogoods hides the list and shows the empty
			// view instead.
			if(((String)msg.obj).equals("nogoods")) {
				activity.goodsListView.setVisibility(View.GONE);
				activity.findViewById(R.id.empty).setVisibility(View.VISIBLE);
			}
			activity.loadingDialog.dismiss();
			activity.hasMore = false;
			break;
		case 11:
			// msg.obj must be a list. Its items are appended to gridAdapter, and listAdapter's
			// rows are then rebuilt from the enlarged item list so both adapters stay in step.
			for (Object item : (ArrayList) msg.obj) {
				activity.gridAdapter.addItem(item);
			}
			activity.listAdapter.items = activity.buildRows(activity.gridAdapter.items);
			activity.goodsListView.setVisibility(View.VISIBLE);
			activity.listFooter.setVisibility(View.GONE);
			// Only the adapter for the current listType is notified: a value of 1 uses
			// listAdapter, and any other value uses gridAdapter.
			if (activity.listType == 1) {
				activity.listAdapter.notifyDataSetChanged();
			} else {
				activity.gridAdapter.notifyDataSetChanged();
			}
			activity.hasMore = false;
			break;
		case 501:
			activity.renderBanners();
			// filterOptions are parsed from bannerCode before loadRecommend is called with the
			// same code.
			activity.filterOptions = MallDataManager.getInstance(
					activity.mallView).parseSearchConditions(activity.bannerCode);
			activity.loadRecommend(activity.bannerCode, activity.activity,
					activity.mallView);
			break;
		case 502:
			activity.loadingDialog.show();
			break;
		case 503:
			activity.startMallDataTask();
			break;
		case 504:
			activity.orderCountText.setVisibility(View.VISIBLE);
			activity.orderCountText.setText((String) msg.obj);
			break;
		case -1:
			activity.hasMore = false;
			activity.loadingDialog.dismiss();
			Toast.makeText(activity.activity.getApplicationContext(),
					"数据加载失败,请稍后再试.", Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
