/*
 * Forwards speech-recognizer callbacks to LinXiActivity's handler as numbered messages: 1 for
 * volume, 3 for failure, 4 when speech begins, 5 when it ends and 6 for a result.
 */
package com.jalvoza.client;

import android.os.Message;

import com.iflytek.speech.RecognizerListener;
import com.iflytek.speech.RecognizerResult;

class SpeechRecognizerCallback extends RecognizerListener.Stub {
	final LinXiActivity activity;

	SpeechRecognizerCallback(LinXiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onVolumeChanged(int volume) {
		// The volume travels in arg1 and is later read by updateWave.
		Message m = this.activity.handler.obtainMessage(1, volume, 0);
		this.activity.handler.sendMessage(m);
	}

	@Override
	public void onResult(RecognizerResult results, boolean isLast) {
		if (results != null) {
			Message m = this.activity.handler.obtainMessage(6);
			m.obj = results;
			// arg1 is 1 for the final result chunk and 0 for a partial one, so the receiver can
			// tell when recognition is complete.
			if (isLast) {
				m.arg1 = 1;
			} else {
				m.arg1 = 0;
			}
			this.activity.handler.sendMessage(m);
		} else {
			// A null result is treated like an error and produces the same what-3 retry hint.
			Message m = this.activity.handler.obtainMessage(3);
			this.activity.handler.sendMessage(m);
		}
	}

	@Override
	public void onError(int errorCode) {
		Message m = this.activity.handler.obtainMessage(3);
		// An error sends the same what 3 as a null result, with the error code placed in arg1.
		m.arg1 = errorCode;
		this.activity.handler.sendMessage(m);
	}

	@Override
	public void onEndOfSpeech() {
		this.activity.handler.sendEmptyMessage(5);
	}

	@Override
	public void onBeginOfSpeech() {
		this.activity.handler.sendEmptyMessage(4);
	}

}
