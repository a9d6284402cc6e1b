// Stand-in for the speech SDK's RecognizerListener (com.iflytek.speech), with the Stub base class that
// listeners extend.
package com.iflytek.speech;

public interface RecognizerListener {
	void onVolumeChanged(int volume);

	void onBeginOfSpeech();

	void onEndOfSpeech();

	void onResult(RecognizerResult result, boolean isLast);

	void onError(int errorCode);

	abstract class Stub implements RecognizerListener {
	}
}
