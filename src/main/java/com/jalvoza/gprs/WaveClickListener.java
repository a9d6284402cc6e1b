package com.jalvoza.gprs;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.jalvoza.andong.MainDataManager;

class WaveClickListener implements View.OnClickListener {

	final CircleWaveView wave;
	private final String[] target;

	WaveClickListener(CircleWaveView c, String[] info) {
		this.wave = c;
		this.target = info;
	}

	@Override
	public void onClick(View v) {
		try {
			Intent it = new Intent();
			// target[0] is the activity class name. queryType is added only when exactly two
			// entries are given, and any failure while opening is logged.
			if (target.length == 2) {
				it.putExtra("queryType", this.target[1]);
			}
			MainDataManager.getInstance().openActivityWith(wave.context, it, "com.jalvoza.client", this.target[0], "0");
		} catch (Exception e) {
			Log.e("WaveClickListener", "Failed to open target activity", e);
		}
	}
}
