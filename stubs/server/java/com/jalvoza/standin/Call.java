/*
 * One request to the carrier servers' stand-in and its answer: parameters from the query and the
 * url-encoded form (in order, blank names kept), headers, body; answer status, headers and text.
 */
package com.jalvoza.standin;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

class Call {

	final String method;
	final String host;
	final String path;
	final String query;
	final boolean https;
	final byte[] body;
	final HttpExchange exchange;
	final List<String[]> params = new ArrayList<String[]>();

	/** the account the request is answered for (session, or the number the network knows) */
	JsonObject account;
	String number;
	/** a session value the request carried that is unknown or expired */
	String stale;

	int status = 200;
	String contentType = "application/json;charset=UTF-8";
	byte[] answer = new byte[0];
	final Map<String, String> headers = new LinkedHashMap<String, String>();

	Call(HttpExchange exchange) throws Exception {
		this.exchange = exchange;
		method = exchange.getRequestMethod();
		String h = exchange.getRequestHeaders().getFirst("Host");
		host = h == null ? "" : h.replaceAll(":\\d+$", "");
		path = exchange.getRequestURI().getRawPath();
		query = exchange.getRequestURI().getRawQuery();
		https = exchange instanceof com.sun.net.httpserver.HttpsExchange;
		body = readAll(exchange.getRequestBody());
		parse(query);
		String type = header("Content-Type");
		if (type.startsWith("application/x-www-form-urlencoded")) {
			parse(new String(body, "ISO-8859-1"));
		}
	}

	static byte[] readAll(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] b = new byte[8192];
		int n;
		while ((n = in.read(b)) > 0) {
			out.write(b, 0, n);
		}
		return out.toByteArray();
	}

	private void parse(String text) throws Exception {
		if (text == null || text.length() == 0) {
			return;
		}
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			String name = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			params.add(new String[] { decode(name), decode(value) });
		}
	}

	private static String decode(String s) {
		try {
			return URLDecoder.decode(s, "UTF-8");
		} catch (Exception e) {
			return s;
		}
	}

	String header(String name) {
		String v = exchange.getRequestHeaders().getFirst(name);
		return v == null ? "" : v;
	}

	/** first value of a named parameter, or "" */
	String param(String name) {
		for (String[] p : params) {
			if (p[0].equals(name)) {
				return p[1];
			}
		}
		return "";
	}

	/** values of the parameters sent with a blank name, in order */
	List<String> unnamed() {
		List<String> list = new ArrayList<String>();
		for (String[] p : params) {
			if (p[0].length() == 0 && p[1].length() > 0) {
				list.add(p[1]);
			}
		}
		return list;
	}

	void json(JsonObject o) {
		text("application/json;charset=UTF-8", o.toString());
	}

	void text(String type, String text) {
		contentType = type;
		answer = text.getBytes(Charset.forName("UTF-8"));
	}

	void bytes(String type, byte[] b) {
		contentType = type;
		answer = b;
	}

	static JsonObject code(String code, String info) {
		JsonObject o = new JsonObject();
		o.addProperty("code", code);
		o.addProperty("info", info);
		return o;
	}

	String describe() {
		StringBuilder s = new StringBuilder(method + " " + (https ? "https://" : "http://") + host + path);
		if (query != null) {
			s.append('?').append(query);
		}
		for (String h : new String[] { "Cookie", "Session_App" }) {
			if (header(h).length() > 0) {
				s.append(" <").append(h).append(": ").append(header(h)).append('>');
			}
		}
		for (String[] p : params) {
			if (query == null || !query.contains(p[0] + "=")) {
				s.append(" [").append(p[0]).append('=').append(p[1].length() > 80 ? p[1].substring(0, 80) + "…" : p[1]).append(']');
			}
		}
		return s.toString();
	}
}
