/*
 * Clears the shown query result as soon as the input field becomes empty. The before and after
 * callbacks do nothing, so non-empty text leaves the last result in place.
 */
package com.jalvoza.client;

import android.text.Editable;
import android.text.TextWatcher;

class ProgressTextWatcher implements TextWatcher {
	final ProgressQueryActivity activity;

	ProgressTextWatcher(ProgressQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable editable) {
	}

	@Override
	public void beforeTextChanged(CharSequence text, int start,
			int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence text, int start,
			int before, int count) {
		if (("".equals(text.toString()))
				|| (text.toString() == null)) {
			this.activity.resultText.setText("");
		}
	}
}
