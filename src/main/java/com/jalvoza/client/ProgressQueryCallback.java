/*
 * Handles the outcome of a progress query request. The first a method parses the a field of its
 * argument into a ResponseBean and shows its status when code is "100", or a failure toast
 * otherwise. The second shows a request-failed toast. Both dismiss the loading dialog and set
 * canQuery back to true so another query can be sent.
 */
package com.jalvoza.client;

import android.widget.Toast;

import com.jalvoza.client.mall.ResponseBean;
import com.jalvoza.util.JsonUtils;
import com.lidroid.xutils.exception.HttpException;

class ProgressQueryCallback extends com.lidroid.xutils.a.a.d<String> {
	final ProgressQueryActivity activity;

	ProgressQueryCallback(ProgressQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(com.lidroid.xutils.a.g<String> responseInfo) {
		this.activity.loadingDialog.dismiss();
		ResponseBean response = JsonUtils
				.parseJson(responseInfo.a, ResponseBean.class);
		// Calling equals on the literal means a null code raises no exception and leads to the
		// failure toast.
		if ("100".equals(response.code)) {
			this.activity.resultText.setText(response.status);
		} else {
			Toast.makeText(this.activity.getApplicationContext(), "查询失败,请稍后从试!",
					Toast.LENGTH_SHORT).show();
		}
		this.activity.canQuery = true;
	}

	@Override
	public void a(HttpException exception, String errorMessage) {
		this.activity.loadingDialog.dismiss();
		Toast.makeText(this.activity.getApplicationContext(), "数据请求失败,请稍后重试!",
                Toast.LENGTH_SHORT).show();
		this.activity.canQuery = true;
	}
}
