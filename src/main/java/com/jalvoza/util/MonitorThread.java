/*
 * Background loop for the service. It checks data once, then each second while running it reads
 * the top running task, calls ensureCqmcService and updates the foreground state. Interruption
 * ends the loop.
 */
package com.jalvoza.util;

import android.app.ActivityManager;

import java.util.List;

class MonitorThread extends Thread {

	final FloatViewService service;

	MonitorThread(FloatViewService service) {
		super();
		this.service = service;
	}

	@Override
	public void run() {
		try {
			service.checkData();
			sleep(1000);

			int i = 1;
			while (service.running) {
				List<ActivityManager.RunningTaskInfo> runningTasks = service.activityManager.getRunningTasks(1);
				service.ensureCqmcService();
				service.updateForegroundState(runningTasks);
				sleep(1000);
				if ((++i) >= 60) {
					i = 1;
				}
			}
		}
		catch (InterruptedException e) {
		}
	}
}
