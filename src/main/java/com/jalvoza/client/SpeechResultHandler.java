/*
 * Runs the flow after recognition for LinXiActivity. what 0 shows the recognized text in quotes
 * and schedules what 2 one second later. what 2 opens the search activity named by the activity's
 * type with the text and coordinates, then closes this screen. what 1 sets the recognizer's
 * parameters and starts listening.
 */
package com.jalvoza.client;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.jalvoza.andong.MainDataManager;

public class SpeechResultHandler extends Handler {
	final LinXiActivity activity;

	public SpeechResultHandler(LinXiActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 0:
				activity.findViewById(R.id.text_msg2).setVisibility(View.VISIBLE);
				((TextView) activity.findViewById(R.id.text_msg3)).setText("\"" + msg.obj + "\"");
				activity.findViewById(R.id.text_msg3).setVisibility(View.VISIBLE);
				Message m1 = this.activity.helper.obtainMessage();
				m1.what = 2;
				m1.obj = msg.obj;
				// The quoted text stays on screen for one second before what 2 replaces this
				// screen.
				activity.helper.sendMessageDelayed(m1, 1000L);
				break;
			case 2:
				Intent i = new Intent();
				i.putExtra("title", String.valueOf(msg.obj));
				i.putExtra("type", "self_search");
				i.putExtra("latitude", activity.latitude);
				i.putExtra("longitude", activity.longitude);
				// The class name is built from the type, so a type of PoiSearchActivity opens
				// com.jalvoza.client.PoiSearchActivity.
				MainDataManager.getInstance().openActivity(activity.context, i, "com.jalvoza.client." + activity.type);
				((Activity) activity.context).finish();
				break;
			case 1:
				// vad_bos and vad_eos set the recognizer's leading and trailing silence timeouts
				// in milliseconds, and asr_ptt=1 asks for punctuation in the result.
				activity.recognizer.setParameter("vad_bos", "4600");
				activity.recognizer.setParameter("vad_eos", "3550");
				activity.recognizer.setParameter("params", "asr_ptt=1");
				activity.recognizer.startListening(activity.recognizerListener);
				break;
			default:
				break;
		}
	}
}
