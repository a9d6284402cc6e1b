package com.jalvoza.util;

import android.content.Context;

import java.lang.Thread.UncaughtExceptionHandler;

/**
 * 崩溃监听捕捉并记录错误信息
 * 
 * 
 */
public class CrashHandler implements UncaughtExceptionHandler {
	Context context;
	private UncaughtExceptionHandler defaultHandler;
	private static CrashHandler instance;

	private CrashHandler() {
	}

	public static CrashHandler getInstance() {
		if (instance == null)
			instance = new CrashHandler();
		return instance;
	}

	public void init(Context context) {
		this.context = context;
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		if (!handleException(ex) && defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		} else {
			try {
				Thread.sleep(3000);
			} catch (InterruptedException e) {
			}
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(10);
		}
	}

	private boolean handleException(Throwable ex) {
		if (ex != null) {
			StringBuffer sb = new StringBuffer();
			sb.append(ex.getMessage());
			// 获取程序运行时的堆栈轨迹
			StackTraceElement[] stack = ex.getStackTrace();
			// 组装堆栈信息成字符串
			for (int i = 0; i < stack.length; i++) {
				sb.append(stack[i].toString() + "\n");
			}
			sendErrorReport(sb.toString());
		}
		return ex != null;
	}

	private void sendErrorReport(String errorMsg) {
		new CrashReportThread(this, errorMsg).start();
	}

}
