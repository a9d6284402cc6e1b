/*
 * Swaps the backgrounds of the search field and button after every edit, so the button's look
 * follows the same empty-or-not test that SearchButtonListener applies on click.
 */
package com.jalvoza.client;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

class SearchTextWatcher implements TextWatcher {
	final LbsActivity activity;

	SearchTextWatcher(LbsActivity activity) {
		this.activity = activity;
	}

	/**
	 * 根据是否有输入内容切换搜索框和按钮的背景
	 */
	@Override
	public void afterTextChanged(Editable s) {
		// Reads the field through the activity rather than using s, making the same length check
		// the search button makes.
		if (((EditText) activity.findViewById(R.id.edittext_search)).getText().toString()
				.length() > 0) {
			activity.findViewById(R.id.edittext_search).setBackgroundResource(
					R.drawable.input_p);
			activity.findViewById(R.id.btn_search).setBackgroundResource(
					R.drawable.button_search);
		} else {
			activity.findViewById(R.id.edittext_search).setBackgroundResource(
					R.drawable.input_n);
			activity.findViewById(R.id.btn_search).setBackgroundResource(
					R.drawable.button_voice);
		}
	}

	/**
	 * Only afterTextChanged reacts to edits; the other two callbacks are required by TextWatcher
	 * and do nothing.
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

}
