package com.jalvoza.net;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Logger {

	// 调试开关：打开后 logToFileIfEnabled 也写文件
	public static boolean debug = false;

	// 输出到logcat
	public static void logInfo(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	// 追加一行带时间的日志到文件
	public static void logToFile(String tag, String msg) {
		logInfo(tag, msg);
		FileWriter writer = null;
		try {
			File dir = new File(Environment.getExternalStorageDirectory(), "CQMC/log");
			dir.mkdirs();
			writer = new FileWriter(new File(dir, "log.txt"), true);
			String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
			writer.write(time + " " + tag + " " + msg + "\n");
			writer.close();
		} catch (Exception e) {
			Log.w(tag, "log file write failed", e);
		} finally {
			if (writer != null) {
				try {
					writer.close();
				} catch (Exception ignored) {
				}
			}
		}
	}

	// 仅在调试开关打开时写文件
	public static void logToFileIfEnabled(String tag, String msg) {
		if (debug) {
			logToFile(tag, msg);
		}
	}
}
