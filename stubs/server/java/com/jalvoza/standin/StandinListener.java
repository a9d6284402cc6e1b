/*
 * Starts the carrier servers' stand-in (StandinServer) once in the test JVM, before the tests run;
 * given to surefire as its JUnit listener. The server's threads are daemons: it stops with the JVM.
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
}
