/*
 * Runs an Alipay payment with the given order string and hands the result back to the activity
 * through its handler.
 */
package com.jalvoza.client;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayPayTask implements Runnable {
	final AlipayMobileActivity activity;

	private final String payInfo;

	AlipayPayTask(AlipayMobileActivity activity, String payInfo) {
		this.activity = activity;
		this.payInfo = payInfo;
	}

	@Override
	public void run() {
		// 构造PayTask 对象
		PayTask alipay = new PayTask(activity);
		// 调用支付接口，获取支付结果
		String result = alipay.pay(this.payInfo);
		// The result string is only available after pay returns, and it reaches the activity as a
		// message with what 1 and the string in obj.
		Message msg = new Message();
		msg.what = 1;
		msg.obj = result;
		activity.handler.sendMessage(msg);
	}
}
