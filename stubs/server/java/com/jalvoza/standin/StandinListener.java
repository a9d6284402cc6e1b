/*
 * Starts the carrier servers' stand-in (StandinServer) once in the test JVM, before the tests run;
 * given to surefire as its JUnit listener. Each test starts it again from the data file, as each
 * Robolectric test starts on a new device. The server's threads are daemons: it stops with the JVM.
 */
package com.jalvoza.standin;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

public class StandinListener extends RunListener {

	public StandinListener() {
		StandinServer.startOnce();
	}

	@Override
	public void testRunStarted(Description description) {
		StandinServer.startOnce();
	}

	@Override
	public void testStarted(Description description) {
		StandinServer.reset(description.getDisplayName());
	}
}
