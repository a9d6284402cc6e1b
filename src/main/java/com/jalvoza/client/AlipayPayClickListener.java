/*
 * Click handler that forwards a payment request to its owning activity, built from that activity's
 * launch intent.
 */
package com.jalvoza.client;

import android.app.Activity;
import android.view.View;

/**
 * 支付宝支付
 */
class AlipayPayClickListener implements View.OnClickListener {
	
	final AlipayMobileActivity activity;

	AlipayPayClickListener(AlipayMobileActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * 执行按钮操作
	 */
	@Override
	public void onClick(View v) {
		
		// Reads the subject, level and pay_value extras from context4's intent in that order; an
		// absent extra arrives as null.
		activity.startPay(((Activity) activity.context4).getIntent().getStringExtra(
				"subject"), ((Activity) activity.context4).getIntent().getStringExtra(
						"level"), ((Activity) activity.context4).getIntent().getStringExtra(
								"pay_value"));
	}
}
