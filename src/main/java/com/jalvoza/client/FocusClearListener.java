/*
 * Clears the activity's SMS code field whenever it gains focus, removing the placeholder text that
 * CountdownHandler and SubmitClickListener write into it.
 */
package com.jalvoza.client;

import android.view.View;
import android.view.View.OnFocusChangeListener;

class FocusClearListener implements OnFocusChangeListener {
	final GprsPresentActivity activity;
    FocusClearListener(GprsPresentActivity a) {
    	this.activity = a;
	}
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.codeInput.setText("");
        }
    }
}
