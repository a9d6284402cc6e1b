/*
 * State of the carrier servers' stand-in for one run: the data file (accounts and catalogues),
 * the SMS codes issued, the agreements and sessions opened, and every change the requests made.
 */
package com.jalvoza.standin;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

class Store {

	final File file;
	JsonObject data;
	private final ServerLog log;
	private final SecureRandom random = new SecureRandom();

	/** SMS codes by number (login), and by number for gifts of data. */
	final Map<String, String> loginCodes = new HashMap<String, String>();
	final Map<String, String> giftCodes = new HashMap<String, String>();
	/** agreement -> number */
	final Map<String, String> agreements = new HashMap<String, String>();
	/** cookie session (type 0) and app session (type 1) -> session */
	final Map<String, Session> sessions = new HashMap<String, Session>();
	/** stale session values already answered with "check: 1" */
	final Set<String> checked = new HashSet<String>();
	/** the number this device last logged in with: the network's view of the caller */
	String lastNumber;
	int serial = 1000;

	static class Session {
		final String number;
		final long created;

		Session(String number) {
			this.number = number;
			this.created = System.currentTimeMillis();
		}
	}

	Store(File file, ServerLog log) throws Exception {
		this.file = file;
		this.log = log;
		reset();
	}

	/** Back to the data file: no codes, agreements or sessions, nothing changed. */
	synchronized void reset() throws Exception {
		Reader in = new InputStreamReader(new FileInputStream(file), "UTF-8");
		try {
			data = JsonParser.parseReader(in).getAsJsonObject();
		} finally {
			in.close();
		}
		loginCodes.clear();
		giftCodes.clear();
		agreements.clear();
		sessions.clear();
		checked.clear();
		lastNumber = null;
	}

	JsonObject settings() {
		return data.getAsJsonObject("settings");
	}

	String setting(String name) {
		JsonElement e = settings().get(name);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	JsonObject catalogue() {
		return data.getAsJsonObject("catalogue");
	}

	JsonObject account(String number) {
		if (number == null) {
			return null;
		}
		for (JsonElement e : data.getAsJsonArray("accounts")) {
			JsonObject a = e.getAsJsonObject();
			if (a.get("number").getAsString().equals(number.trim())) {
				return a;
			}
		}
		return null;
	}

	synchronized String issueCode(Map<String, String> codes, String number, String purpose) {
		String code = String.valueOf(100000 + random.nextInt(900000));
		codes.put(number, code);
		log.line("SMS code " + code + " for " + number + " (" + purpose + ")");
		return code;
	}

	synchronized boolean takeCode(Map<String, String> codes, String number, String code) {
		String kept = codes.get(number);
		if (kept != null && kept.equals(code.trim())) {
			codes.remove(number);
			return true;
		}
		return false;
	}

	synchronized String token(String prefix) {
		byte[] b = new byte[12];
		random.nextBytes(b);
		StringBuilder s = new StringBuilder(prefix);
		for (byte x : b) {
			s.append(String.format("%02x", x & 0xff));
		}
		return s.toString();
	}

	synchronized String newAgreement(String number) {
		String a = token("AG");
		agreements.put(a, number);
		return a;
	}

	synchronized String newSession(String prefix, String number) {
		String s = token(prefix);
		sessions.put(s, new Session(number));
		lastNumber = number;
		return s;
	}

	/** The number of a live session, or null when it is unknown or expired (then removed). */
	synchronized String sessionNumber(String token) {
		Session s = sessions.get(token);
		if (s == null) {
			return null;
		}
		long minutes = Long.parseLong(setting("session_minutes"));
		if (System.currentTimeMillis() - s.created > minutes * 60000L) {
			sessions.remove(token);
			return null;
		}
		return s.number;
	}

	synchronized String nextNumber(String prefix) {
		serial++;
		return prefix + new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date()) + serial;
	}

	static JsonArray array(JsonObject o, String name) {
		JsonArray a = o.getAsJsonArray(name);
		if (a == null) {
			a = new JsonArray();
			o.add(name, a);
		}
		return a;
	}

	static String str(JsonObject o, String name) {
		JsonElement e = o.get(name);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}
}
