/*
 * Reacts to a detected shake. Sensors are always unregistered first, and the rest runs only while
 * isActive is true. isActive is cleared at once, so a later shake in the same round does nothing.
 * The screen then plays sound 1, replays the tip animation and shows a querying message before
 * continuing.
 */
package com.jalvoza.client;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.jalvoza.andong.shake.ShakeListener;

import java.util.Random;

class ShakeResultCallback implements ShakeListener {
	
	final ShakeActivity activity;
	
	ShakeResultCallback(ShakeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onShake() {
		
		activity.shakeDetector.unregisterSensors();
		if (activity.isActive) {
			activity.isActive = false;
			activity.soundPlayer.playSound(1);
			if (activity.tipAnimation != null) {
				activity.shakeImage.startAnimation(activity.tipAnimation);
			}
			TextView t1 = (TextView) activity.findViewById(R.id.textView_yao_t1);
			t1.setText("正在查询结果，请稍等...");
			
			// For "telno", MallTelnoActivity gets random price, prefix and regular extras and the
			// current activity finishes. Every other type, including null, goes to jumpToTarget.
			if (activity.type != null && activity.type.equals("telno")) {
				
				// The result opens 2.5 s later, so the status text and animation show meanwhile.
				activity.shakeTask.postDelayed(new Runnable() {
					public void run() {
						Random rand = new Random();
						Intent intent = new Intent();
						// nextInt(7) gives 0 to 6, nextInt(14) gives 0 to 13 and nextInt(6) gives
						// 0 to 5, each passed as a string.
						intent.putExtra("price", String.valueOf(rand.nextInt(7)));
						intent.putExtra("prefix", String.valueOf(rand.nextInt(14)));
						intent.putExtra("regular", String.valueOf(rand.nextInt(6)));
						activity.navigate(activity.context, intent, "com.jalvoza.client", "com.jalvoza.client.MallTelnoActivity", "0");
						((Activity)activity.context).finish();
					}
				}, 2500);
			} else {
			
				activity.jumpToTarget();
			}
		}
	}

}
