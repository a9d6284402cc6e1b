/*
 * Feeds rising arc angles to owner.progressHandler from a background thread, one post every 35 ms
 * after a 300 ms pause.
 */
package com.jalvoza.gprs;

import android.os.Message;

class FlowProgressTask implements Runnable {

	final GprsFlowView owner;
	Message message = null;

	FlowProgressTask(GprsFlowView owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		int speed = 0;
		int sweepAngle = owner.sweepAngle;
		try {
			if (sweepAngle <= 120) {// 每帧间隔的角度
				speed = 5;
			} else {
				speed = 15;
			}
			Thread.sleep(300);

			// For sweepAngle 100 (step 5) it posts 0, 5, …, 100, then 105 clamped to 100; for 200
			// (step 15) it posts 195, then 210 clamped to 200.
			for (int i = 0; i <= sweepAngle + speed; i += speed) {
				message = owner.progressHandler.obtainMessage();
				message.what = i >= sweepAngle ? sweepAngle : i;
				owner.progressHandler.sendMessage(message);
				Thread.sleep(35);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
