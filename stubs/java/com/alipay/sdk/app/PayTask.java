// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app): a billing service that can't be had here.
// Every payment answers as cancelled by the user (result status 6001), in the SDK's result format.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	public PayTask(Activity activity) {
	}

	public String pay(String payInfo) {
		return "resultStatus={6001};memo={用户中途取消};result={}";
	}
}
