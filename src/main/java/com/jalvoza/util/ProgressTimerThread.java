/*
 * Schedules ProgressTask at once and every 500 ms on its Timer; run returns right away while the
 * Timer thread keeps running.
 */
package com.jalvoza.util;

import java.util.Timer;

class ProgressTimerThread extends Thread
	{
		final UpdateService updateService;
		Timer timer = new Timer();

		ProgressTimerThread(UpdateService updateService)
			{
				this.updateService = updateService;
			}

		@Override
		public void run()
			{
				super.run();
				timer.schedule(new ProgressTask(this), 0, 500);
			}
	}
