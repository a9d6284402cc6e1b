package com.jalvoza.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvoza.client.R;

public class ShareDialog extends Dialog {
	private static ShareDialog instance;
	private static Window window = null;
	private static Display display;
	private ListView listView;
	public BaseAdapter adapter = null;

	public ShareDialog(Context context, int theme) {
		super(context, theme);
		window = getWindow();
		display = window.getWindowManager().getDefaultDisplay();// 得到屏幕宽度
		this.setContentView(R.layout.layout_share);
		this.setWidthRatio(0.8D);
	}

	public static ShareDialog create(Context context) {
		instance = new ShareDialog(context, R.style.MyDialog);
		return instance;
	}

	public void setTouchOutsideCancelable(boolean cancelable) {
		this.setCanceledOnTouchOutside(cancelable);
	}

	@Override
	public void show() {
		try {
			super.show();
			if (adapter != null) {
				this.bindListView();
			}
		} catch (Exception e) {

		}
	}

	public void setWidthRatio(Double ratio) {
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = (int) (display.getWidth() * 1 * ratio); // 设置宽度
		window.getAttributes().gravity = Gravity.CENTER;
		window.setAttributes(lp);
	}

	public void setupLayout(String title, Double ratio, int viewid) {
		this.setContentView(viewid);
		this.setTitle(title);
		this.setWidthRatio(ratio);
	}

	public void setAdapter(BaseAdapter adapter) {
		this.adapter = adapter;
	}

	public void bindListView() {
		listView = (ListView) findViewById(R.id.dialog_list);
		listView.setAdapter(this.adapter);
		listView.setVerticalScrollBarEnabled(false);
		listView.setHorizontalScrollBarEnabled(false);
	}

	/**
	 * 设置标题
	 */
	public void setTitle(String title) {

		TextView dialogTitle = (TextView) this.findViewById(R.id.dialogTitle);
		if (dialogTitle != null) {
			dialogTitle.setText(title);
		}
	}

	public void setAlertMessage(String message) {
		TextView alertMessage = (TextView) this.findViewById(R.id.alert_message);
		alertMessage.setVisibility(View.VISIBLE);
		if (alertMessage != null) {
			alertMessage.setText(message);
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (instance == null) {
			return;
		}
	}

}
