/*
 * After each edit, restyles the search box and button. Non-empty text gets the pressed input
 * background and the search icon, and empty text gets the normal background and the voice icon.
 * This matches SearchClickListener, which starts voice search when the box is empty.
 */
package com.jalvoza.client;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

class Tab4SearchTextWatcher implements TextWatcher {
	final Tab4Activity activity;

	Tab4SearchTextWatcher(Tab4Activity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The box is read through findViewById rather than from s. Typing "a" switches to the
		// search icon, and deleting it switches back to voice.
		if (((EditText) activity.findViewById(R.id.edittext_search)).getText().toString().length() > 0) {
			activity.findViewById(R.id.edittext_search).setBackgroundResource(R.drawable.input_p);
			activity.findViewById(R.id.btn_search).setBackgroundResource(R.drawable.button_search);
		} else {
			activity.findViewById(R.id.edittext_search).setBackgroundResource(R.drawable.input_n);
			activity.findViewById(R.id.btn_search).setBackgroundResource(R.drawable.button_voice);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		//empty
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		//empty
	}
}
