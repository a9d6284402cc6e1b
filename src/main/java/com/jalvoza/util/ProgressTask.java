/*
 * Timer task that copies updateService.percent into progress and sends it to the handler as what
 * 0. At 100 it cancels the timer and sends what 1.
 */
package com.jalvoza.util;

import android.os.Message;

import java.util.TimerTask;

class ProgressTask extends TimerTask
	{
		final ProgressTimerThread timerThread;

		ProgressTask(ProgressTimerThread timerThread)
			{
				this.timerThread = timerThread;
			}

		@Override
		public void run()
			{
				timerThread.updateService.progress = timerThread.updateService.percent;
				Message msg = new Message();

				msg.what = 0;
				msg.obj = timerThread.updateService.progress;
				timerThread.updateService.handler.sendMessage(msg);

				if (timerThread.updateService.progress == 100)
					{
						timerThread.timer.cancel();
						timerThread.updateService.handler.sendEmptyMessage(1);

					}
			}
	}
