package com.jalvoza.client;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import org.json.JSONObject;

/**
 * Home tab messages: panels whose data a background load has just brought.
 */
@SuppressLint("HandlerLeak")
class Tab1Handler extends Handler {
	static final int SHOW_POPUPS = 1;
	static final int SHOW_TIPS = 2;
	static final int SHOW_TONE = 3;
	static final int SHOW_SMART_SALES = 4;
	static final int SHOW_MALL = 10001;
	static final int SHOW_ZYX = 10004;

	final Tab1Activity activity;

	Tab1Handler(Tab1Activity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case SHOW_POPUPS:
			activity.binder.updateMessageBadge(activity.context, activity.view);
			try {
				activity.binder.showPopups(activity.context, activity, activity.view, new JSONObject((String) msg.obj));
			} catch (Exception e) {
			}
			break;
		case SHOW_TIPS:
			activity.binder.showTipsPopup(activity.context, activity, activity.view);
			break;
		case SHOW_TONE:
			activity.binder.bindCailing(activity.context, activity.view, (String) msg.obj);
			break;
		case SHOW_SMART_SALES:
			activity.binder.bindSmartSales(activity.context, activity.view, (String) msg.obj);
			break;
		case SHOW_MALL:
			activity.binder.bindMallPanel(activity.context, activity.view);
			break;
		case SHOW_ZYX:
			activity.binder.bindZyxPanels(activity.context, activity.view);
			break;
		}
	}
}
