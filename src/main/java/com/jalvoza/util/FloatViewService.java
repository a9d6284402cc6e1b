package com.jalvoza.util;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.view.View;

import com.jalvoza.gprs.GprsDataStore;
import com.jalvoza.model.FloatWindow;
import com.jalvoza.model.MGprsData;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the floating usage icon: shows the remaining share of the month's data, and shows or hides
 * it by the mode in floatsetting/isfloat (101 always, 102 on the home screen only, 103 off).
 */
public class FloatViewService extends Service {

	FloatWindow monitor;
	MGprsData lastData;
	Context service = this;
	volatile boolean running = false;
	ActivityManager activityManager;
	private GprsHandler gprsHandler;
	private ClockHandler clockHandler;
	private FloatReceiver floatReceiver;
	private List<String> homePackages = new ArrayList<String>();

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
		for (ResolveInfo info : getPackageManager().queryIntentActivities(home, 0)) {
			homePackages.add(info.activityInfo.packageName);
		}
		monitor = new FloatWindow(this);
		monitor.show();
		gprsHandler = new GprsHandler(this);
		clockHandler = new ClockHandler(this);
		floatReceiver = new FloatReceiver(this);
		IntentFilter filter = new IntentFilter("CQMC_GPRS_NEWGETED_ACTOIN");
		filter.addAction("TAB1_RECEIVER");
		filter.addAction("FLOAT_RECEIVER");
		filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		registerReceiver(floatReceiver, filter);
		running = true;
		new MonitorThread(this).start();
	}

	@Override
	public void onDestroy() {
		running = false;
		unregisterReceiver(floatReceiver);
		monitor.removeFloatView();
		super.onDestroy();
	}

	/**
	 * Posts the stored month totals to the icon; only when none are stored yet does it query the
	 * server (a successful query broadcasts CQMC_GPRS_NEWGETED_ACTOIN, which lands here again).
	 */
	void checkData() {
		new Thread() {
			@Override
			public void run() {
				Message msg = gprsHandler.obtainMessage();
				MGprsData data = GprsDataStore.getInstance().getSumData(service);
				if (data != null) {
					Bundle bundle = new Bundle();
					bundle.putParcelable("gprsData", data);
					msg.setData(bundle);
					msg.what = 101;
				} else {
					int code = GprsDataStore.getInstance().syncQuotaData(service, 0);
					msg.what = code == 100 ? 101 : (code == -1 ? 102 : 103);
				}
				gprsHandler.sendMessage(msg);
			}
		}.start();
	}

	String getUsagePercent() {
		return "-";
	}

	void ensureCqmcService() {
		for (ActivityManager.RunningServiceInfo info : activityManager.getRunningServices(Integer.MAX_VALUE)) {
			if (info.service.getClassName().equals(CqmcService.class.getName())) {
				return;
			}
		}
		startService(new Intent(this, CqmcService.class));
	}

	void updateForegroundState(List<ActivityManager.RunningTaskInfo> runningTasks) {
		String isfloat = CqmcUtils.getFloatSetting(this);
		boolean visible = isfloat.equals("101");
		if (isfloat.equals("102")) {
			// On the home screen only: no task of ours on top, or a launcher's.
			visible = runningTasks == null || runningTasks.isEmpty()
					|| homePackages.contains(runningTasks.get(0).topActivity.getPackageName());
		}
		clockHandler.sendEmptyMessage(visible ? View.VISIBLE : View.GONE);
	}
}
