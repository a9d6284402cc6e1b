package com.jalvoza.util;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.jalvoza.gprs.TrafficManager;
import com.jalvoza.net2.WebApi;

/**
 * 后台服务：定时同步配置、检查流量、上传缓存的数据记录，监听屏幕开关
 */
public class CqmcService extends Service {
	Context context = this;
	// 轮询一次约4秒：流量每15次（约1分钟）检查一次，配置每900次（约1小时）同步一次
	int intervalSeconds = 15;
	int cycleSeconds = 900;
	boolean pullFlag = false;
	private ScreenStateReceiver screenReceiver;
	private Thread pollingThread;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		pollingThread = new Thread(new ServicePollingTask(this));
		pollingThread.start();
	}

	@Override
	public void onDestroy() {
		pollingThread.interrupt();
		if (screenReceiver != null) {
			unregisterReceiver(screenReceiver);
		}
		super.onDestroy();
	}

	void checkTraffic() {
		TrafficManager.getInstance().updateTraffic(context);
	}

	void fetchConfig() {
		WebApi.checkMenuUpdate(context);
	}

	void registerScreenReceiver(CqmcService service) {
		if (screenReceiver == null) {
			screenReceiver = new ScreenStateReceiver(service);
			IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
			filter.addAction(Intent.ACTION_SCREEN_OFF);
			service.registerReceiver(screenReceiver, filter);
		}
	}
}
