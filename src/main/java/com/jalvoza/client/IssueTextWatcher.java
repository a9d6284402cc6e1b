/*
 * Watches the complaint content field. Once a change leaves it with more than six lines, it sets
 * an IssueContentTouchListener on the field. Each later change that keeps the count above six sets
 * a new one in its place.
 */
package com.jalvoza.client;

import android.text.Editable;
import android.text.TextWatcher;

class IssueTextWatcher implements TextWatcher {

	final IssueRecordActivity	activity;

	IssueTextWatcher(final IssueRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(final Editable s) {
	}

	@Override
	public void beforeTextChanged(final CharSequence s, final int start,
			final int count, final int after) {
	}

	@Override
	public void onTextChanged(final CharSequence s, final int start,
			final int before, final int count) {
		if (this.activity.contentEdit.getLineCount() > 6) {
			this.activity.contentEdit.setOnTouchListener(new IssueContentTouchListener(this));
		}
	}

}
