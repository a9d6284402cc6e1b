package com.jalvoza.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import com.jalvoza.net2.WebApi;

import java.util.List;
import java.util.Stack;

/**
 * 界面栈管理：记录打开的界面，退出程序，记录切到后台的时间，回到前台时检查会话是否超时
 * 
 */
public class ActivityStack {
	// 后台停留超过30分钟，会话作废
	private static final long TIMEOUT = 30 * 60 * 1000;

	private static ActivityStack instance;
	private Stack<Activity> activities = new Stack<Activity>();
	private long pauseTime = 0;

	private ActivityStack() {
	}

	public static ActivityStack getInstance() {
		if (instance == null)
			instance = new ActivityStack();
		return instance;
	}

	public void pushActivity(Activity activity) {
		activities.add(activity);
	}

	public void finishActivity(Activity activity) {
		activities.remove(activity);
		if (!activity.isFinishing())
			activity.finish();
	}

	// 关闭所有界面
	public void exitApp() {
		while (!activities.isEmpty()) {
			Activity activity = activities.pop();
			if (!activity.isFinishing())
				activity.finish();
		}
	}

	public boolean isServiceRunning(Context context, String className) {
		ActivityManager manager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningServiceInfo> services = manager
				.getRunningServices(Integer.MAX_VALUE);
		for (ActivityManager.RunningServiceInfo info : services) {
			if (info.service.getClassName().equals(className))
				return true;
		}
		return false;
	}

	public void saveTime(Activity activity) {
		pauseTime = System.currentTimeMillis();
	}

	public void saveState(Context context) {
		pauseTime = System.currentTimeMillis();
	}

	public void restoreState(Activity activity) {
		checkTimeout(activity);
	}

	// 后台停留过久，清除会话，下次请求时重新建立
	public void checkTimeout(Context context) {
		if (pauseTime != 0 && System.currentTimeMillis() - pauseTime > TIMEOUT) {
			WebApi.clearLoginState(context);
		}
		pauseTime = 0;
	}

	public void clearMemory(Context context) {
		activities.clear();
		pauseTime = 0;
	}
}
