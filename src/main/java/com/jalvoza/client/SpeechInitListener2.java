package com.jalvoza.client;

import com.iflytek.speech.ISpeechModule;
import com.iflytek.speech.InitListener;

class SpeechInitListener2 implements InitListener{
	final Tab1Activity activity;
	SpeechInitListener2(Tab1Activity activity){
		this.activity = activity;
	}
	@Override
	public void onInit(ISpeechModule module, int code) {
		
	}
}
