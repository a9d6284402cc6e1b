package com.jalvoza.util;

import com.jalvoza.andong.MainDataManager;
import com.jalvoza.gprs.TrafficManager;
import com.jalvoza.net.Logger;

/**
 * 后台线程，提高更新配置文件、同步流量使用情况，发送数据记录，发送缓存短信等特殊功能
 * 
 */
class ServicePollingTask implements Runnable {
	final CqmcService service;

	ServicePollingTask(CqmcService service) {
		this.service = service;
	}

	@Override
	public void run() {
		try {
			// 睡眠10秒
			Thread.sleep(10 * 1000);
			int smsPollingTimes = 14; // 发送缓存短信计数器
			int configPollingTimes = service.cycleSeconds - 1; // 更新配置计数器
			int trafficPollingTimes = service.intervalSeconds; // 流量检查计数器

			while (true) {
				Logger.logInfo("CqmcService", "interval="
						+ service.intervalSeconds + ",lt="
						+ service.cycleSeconds);
				if (service.intervalSeconds <= trafficPollingTimes
						&& MainDataManager.getInstance().isSendTime()) {
					service.checkTraffic();
					trafficPollingTimes = 0;
				}

				if (service.cycleSeconds <= configPollingTimes
						&& MainDataManager.getInstance().isSendTime()) {
					service.registerScreenReceiver(service);
					service.fetchConfig();
					configPollingTimes = 0;
				}

				if (smsPollingTimes == 15) {
					TrafficManager.getInstance().uploadFlowData(service.context);
					SmsDbUtil.resendPendingSms(service.context);
					smsPollingTimes = 0;
				}

				// 发送缓存的数据记录
				MainDataManager.getInstance().sendCachedRecords(service.context,
						service.pullFlag);

				int pollingInterval = 4 * 1000; // 4秒
				Thread.sleep(pollingInterval);

				smsPollingTimes++;
				configPollingTimes++;
				trafficPollingTimes++;
			}
		} catch (Exception e) {
		}
	}
}
