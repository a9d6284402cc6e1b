/*
 * Log of the carrier servers' stand-in: one line per request and answer, and the SMS codes it
 * issues (a tester reads them here).
 */
package com.jalvoza.standin;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

class ServerLog {

	final File file;
	private PrintWriter out;

	ServerLog(File file) {
		this.file = file;
		try {
			File dir = file.getAbsoluteFile().getParentFile();
			if (dir != null) {
				dir.mkdirs();
			}
			out = new PrintWriter(new OutputStreamWriter(new FileOutputStream(file, true), "UTF-8"), true);
		} catch (Exception e) {
			System.err.println("stand-in log not writable: " + file + ": " + e);
		}
	}

	synchronized void line(String text) {
		if (out != null) {
			out.println(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date()) + " " + text);
		}
	}
}
