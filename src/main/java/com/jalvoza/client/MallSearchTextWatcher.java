package com.jalvoza.client;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class MallSearchTextWatcher implements TextWatcher {
	final MallActivity activity;

	MallSearchTextWatcher(MallActivity activity) {
		this.activity = activity;
	}

	/**
	 * 有输入内容时显示清除按钮
	 */
	@Override
	public void afterTextChanged(Editable s) {
		activity.searchClearBtn.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
