/*
 * Stand-in for the carrier's servers that the app requests (portal, login and session, inquiry,
 * payment, shop, news, flow and update hosts). It listens on a loopback address, port 80 (http) and 443
 * (https, key pair made at build time by keytool), and answers the requests the app's code makes
 * from the data file stubs/server/data.json and from what earlier requests of the run changed.
 * The host names reach it through the hosts file that make-keys.sh writes from stubs/server/hosts
 * into the build dir (a loopback address of that build dir's own) and that is given to the JVM.
 *
 * Settings (system properties): standin.data (data file), standin.log (log file, also lists the
 * SMS codes it issues), standin.keystore / standin.keystorePassword (https key pair),
 * standin.httpPort / standin.httpsPort (80 / 443).
 */
package com.jalvoza.standin;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

public class StandinServer {

	private static StandinServer running;

	final Store store;
	final ServerLog log;
	final Router router;
	private HttpServer http;
	private HttpsServer https;

	StandinServer() throws Exception {
		if (System.getProperty("java.awt.headless") == null) {
			System.setProperty("java.awt.headless", "true");
		}
		log = new ServerLog(new File(System.getProperty("standin.log", "target/standin-server.log")));
		store = new Store(new File(System.getProperty("standin.data", "stubs/server/data.json")), log);
		router = new Router(store, log);
	}

	/**
	 * Starts the server once per JVM. While another run's server holds the ports, it waits for them
	 * (up to standin.waitSeconds, 600), so that every run is answered by its own server, with its
	 * own key pair and log.
	 */
	public static synchronized void startOnce() {
		if (running != null) {
			return;
		}
		try {
			StandinServer server = new StandinServer();
			running = server;
			long until = System.currentTimeMillis() + 1000L * Integer.parseInt(System.getProperty("standin.waitSeconds", "600"));
			boolean told = false;
			while (true) {
				try {
					server.bind();
					return;
				} catch (BindException e) {
					if (System.currentTimeMillis() > until) {
						throw e;
					}
					if (!told) {
						System.err.println("stand-in server: ports 80/443 taken (another run's server); waiting for them");
						server.log.line("ports taken; waiting for them");
						told = true;
					}
					Thread.sleep(250);
				}
			}
		} catch (Exception e) {
			System.err.println("stand-in server not started: " + e);
			e.printStackTrace();
		}
	}

	/** Each test starts on a new device (Robolectric), so the server starts again from its data file. */
	static synchronized void reset(String test) {
		if (running != null) {
			try {
				running.store.reset();
				running.log.line("reset for " + test);
			} catch (Exception e) {
				running.log.line("reset failed: " + e);
			}
		}
	}

	private synchronized void bind() throws Exception {
		InetAddress loopback = loopback();
		int httpPort = Integer.parseInt(System.getProperty("standin.httpPort", "80"));
		int httpsPort = Integer.parseInt(System.getProperty("standin.httpsPort", "443"));
		HttpServer h = HttpServer.create(new InetSocketAddress(loopback, httpPort), 50);
		HttpsServer s;
		try {
			s = HttpsServer.create(new InetSocketAddress(loopback, httpsPort), 50);
		} catch (BindException e) {
			h.stop(0);
			throw e;
		}
		s.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
		h.createContext("/", router);
		s.createContext("/", router);
		h.setExecutor(Executors.newCachedThreadPool(new DaemonThreads()));
		s.setExecutor(Executors.newCachedThreadPool(new DaemonThreads()));
		h.start();
		s.start();
		http = h;
		https = s;
		log.line("listening on " + loopback.getHostAddress() + ":" + httpPort + " (http) and :" + httpsPort + " (https); data " + store.file);
	}

	/** The loopback address that the JVM's hosts file gives the carrier's host; 127.0.0.1 without one. */
	private static InetAddress loopback() throws Exception {
		try {
			InetAddress a = InetAddress.getByName("wap.carrier.example");
			if (a.isLoopbackAddress()) {
				return a;
			}
		} catch (java.net.UnknownHostException e) {
		}
		return InetAddress.getByAddress(new byte[] { 127, 0, 0, 1 });
	}

	private static SSLContext sslContext() throws Exception {
		String path = System.getProperty("standin.keystore", "target/standin-server.p12");
		char[] password = System.getProperty("standin.keystorePassword", "standin").toCharArray();
		KeyStore keys = KeyStore.getInstance("PKCS12");
		InputStream in = new FileInputStream(path);
		try {
			keys.load(in, password);
		} finally {
			in.close();
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keys, password);
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(kmf.getKeyManagers(), null, null);
		return context;
	}

	static class DaemonThreads implements java.util.concurrent.ThreadFactory {
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "standin");
			t.setDaemon(true);
			return t;
		}
	}

	/** Starts the server alone; it runs until the process is stopped. */
	public static void main(String[] args) throws Exception {
		StandinServer server = new StandinServer();
		server.bind();
		System.out.println("stand-in server running; log: " + server.log.file.getAbsolutePath());
		Thread.currentThread().join();
	}
}
