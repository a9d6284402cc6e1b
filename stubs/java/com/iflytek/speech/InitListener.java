// Stand-in for the speech SDK's InitListener (com.iflytek.speech): told when a module is ready (code 0).
package com.iflytek.speech;

public interface InitListener {
	void onInit(ISpeechModule module, int code);
}
