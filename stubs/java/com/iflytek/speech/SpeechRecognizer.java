// Stand-in for the speech SDK's SpeechRecognizer (com.iflytek.speech): no speech can be recognised here.
// It reports itself ready, and on each listening request "hears" the text of the speech.result setting
// in standin.properties: begin of speech, a volume, end of speech, the text as a result part in the
// SDK's JSON (ws/cw/w) and an empty last part, all on the main thread.
package com.iflytek.speech;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import standin.Settings;

public class SpeechRecognizer implements ISpeechModule {

	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean destroyed;

	public SpeechRecognizer(Context context, final InitListener listener) {
		handler.post(new Runnable() {
			public void run() {
				if (listener != null) {
					listener.onInit(SpeechRecognizer.this, 0);
				}
			}
		});
	}

	public int setParameter(String key, String value) {
		return 0;
	}

	public int startListening(final RecognizerListener listener) {
		handler.post(new Runnable() {
			public void run() {
				if (destroyed) {
					return;
				}
				listener.onBeginOfSpeech();
				listener.onVolumeChanged(3);
				listener.onEndOfSpeech();
				listener.onResult(new RecognizerResult(toResultJson(Settings.get("speech.result"))), false);
				listener.onResult(new RecognizerResult("{\"ws\":[]}"), true);
			}
		});
		return 0;
	}

	public void destory() {
		destroyed = true;
	}

	private static String toResultJson(String text) {
		try {
			JSONObject word = new JSONObject().put("w", text);
			JSONObject segment = new JSONObject().put("cw", new JSONArray().put(word));
			return new JSONObject().put("ws", new JSONArray().put(segment)).toString();
		} catch (JSONException e) {
			return "{}";
		}
	}
}
