/*
 * Enables the start button once the speech module reports that it has initialized.
 */
package com.jalvoza.client;

import com.iflytek.speech.ISpeechModule;
import com.iflytek.speech.InitListener;

class SpeechInitListener implements InitListener {
	final LinXiActivity activity;

	SpeechInitListener(LinXiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onInit(ISpeechModule module, int errorCode) {
		// 0 means the speech module initialized successfully
		if (errorCode == 0) {
			activity.startButton.setEnabled(true);
		}
	}

}
