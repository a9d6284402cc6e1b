/*
 * Updates the shake screen from countdown messages. Code 0 shows the waiting image with
 * activity.unusedCount read at handling time. Code 2 swaps to the ready image, starts tipAnimation
 * and shows the ready prompt. Other codes are ignored.
 */
package com.jalvoza.client;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

@SuppressLint("HandlerLeak")
public class ShakeHandler extends Handler {
	
	final ShakeActivity activity;
	
	public ShakeHandler(ShakeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		
		switch (msg.what) {
		case 0:	// 倒计时中
			activity.shakeImage.setImageResource(R.drawable.yao2);
			TextView t = (TextView) activity.findViewById(R.id.textView_yao_t1);
			t.setText("请等待时间 " + activity.unusedCount + "秒 后再摇动手机...");
			break;
			
		case 2: // 可以摇
			activity.shakeImage.setImageResource(R.drawable.yao);
			activity.shakeImage.startAnimation(activity.tipAnimation);
			TextView t1 = (TextView) activity.findViewById(R.id.textView_yao_t1);
			t1.setText("摇动手机，马上有惊喜！");
			break;

		default:
			break;
		}
		
	}

}
