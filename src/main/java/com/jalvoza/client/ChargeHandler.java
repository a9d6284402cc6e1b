package com.jalvoza.client;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.HashMap;

/**
 * 98/99 充值页配置，200/201 所选金额的优惠（obj 为金额的位置）
 */
@SuppressLint("HandlerLeak")
class ChargeHandler extends Handler {
	final ChargeActivity activity;

	ChargeHandler(ChargeActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		activity.loadingDialog.dismiss();
		switch (msg.what) {
		case 99:
			activity.showConfig(String.valueOf(msg.obj));
			break;
		case 98:
			activity.findViewById(R.id.errormodule).setVisibility(View.VISIBLE);
			activity.findViewById(R.id.money_content).setVisibility(View.GONE);
			break;
		case 200:
		case 201:
			int position = Integer.parseInt(String.valueOf(msg.obj));
			for (int i = 0; i < activity.levelAdapter.getCount(); i++) {
				((HashMap<String, Object>) activity.levelAdapter.getItem(i)).put("checked", i == position ? "true" : "false");
			}
			activity.levelAdapter.notifyDataSetChanged();
			TextView promotion = (TextView) activity.findViewById(R.id.money_promotion);
			if (msg.what == 200) {
				promotion.setText(activity.productName + "，实付 " + new DecimalFormat("#####0.00").format(Double.parseDouble(activity.amountText)) + " 元");
			} else {
				activity.amountText = activity.chargeLevel;
				promotion.setText("");
			}
			break;
		}
	}
}
