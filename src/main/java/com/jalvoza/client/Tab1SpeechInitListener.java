package com.jalvoza.client;

import com.iflytek.speech.ISpeechModule;
import com.iflytek.speech.InitListener;

class Tab1SpeechInitListener implements InitListener{
	final Tab1Activity activity;
	Tab1SpeechInitListener(Tab1Activity activity){
		this.activity = activity;
	}
	@Override
	public void onInit(ISpeechModule module, int code) {
		
	}
}
