/*
 * Maps speech-recognition events posted as messages onto LinXiActivity's UI: 0 enables the start
 * button, 1 redraws the volume wave, 3 resets with a retry hint, 4 and 5 show the speaking and
 * recognizing states, and 6 delivers a result.
 */
package com.jalvoza.client;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.iflytek.speech.RecognizerResult;

class LinXiHandler extends Handler {
	final LinXiActivity activity;

	LinXiHandler(LinXiActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("HandlerLeak")
	@Override
	public void dispatchMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.startButton.setEnabled(true);
			break;
		case 1:
			activity.updateWave(msg.arg1);
			break;
		case 3:
			activity.resetWithHint("亲，未识别说话内容，\n请点击按钮重新说话！");
			break;
		case 4:
			activity.showSpeakPrompt();
			break;
		case 5:
			activity.showRecognizing();
			break;
		case 6:
			RecognizerResult recognizerResult = (RecognizerResult) msg.obj;
			// arg1 is 1 when the recognizer flagged this chunk as the last one.
			activity.onResult(recognizerResult, msg.arg1);
			break;
		default:
			break;
		}
	}

}
