package com.jalvoza.client;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class GprsWarnHandler extends Handler {

	final GprsWarnActivity	activity;

	GprsWarnHandler(final GprsWarnActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(final Message msg) {
		super.handleMessage(msg);
		// 0 locks the switch and spins a loading icon. 100 and -1 stop the spin, set the image and
		// smsEnabled, and unlock.
		switch (msg.what) {
		case 0:
			this.activity.smsSwitch.setClickable(false);
			this.activity.smsSwitch.setImageResource(R.drawable.loading);
			this.activity.smsSwitch.startAnimation(this.activity.rotateAnimation);
			break;
		// 100 (service open) pairs the on image with smsEnabled true, and -1 the off image with false.
		case 100:
			this.activity.smsSwitch.clearAnimation();
			this.activity.smsSwitch
					.setImageResource(R.drawable.common_switch_on);
			this.activity.smsSwitch.setClickable(true);
			this.activity.smsEnabled = true;
			break;
		case -1:
			this.activity.smsSwitch.clearAnimation();
			this.activity.smsSwitch.setImageResource(R.drawable.common_switch_off);
			this.activity.smsSwitch.setClickable(true);
			this.activity.smsEnabled = false;
			break;
		// The animation is cleared, the image for the current smsEnabled is restored, and the
		// switch is unlocked.
		case -100:
			this.activity.smsSwitch.clearAnimation();
			this.activity.smsSwitch
					.setImageResource(this.activity.smsEnabled ? R.drawable.common_switch_on
							: R.drawable.common_switch_off);
			this.activity.smsSwitch.setClickable(true);
			Toast.makeText(this.activity.getApplicationContext(),
					"网络连接超时.", Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
