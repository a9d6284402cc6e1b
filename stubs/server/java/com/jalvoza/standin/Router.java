/*
 * Entry of the carrier servers' stand-in: reads each request, finds whose it is (session cookie,
 * Session_App header, or the number this device last logged in with, as the carrier's network
 * knows its caller), hands it to the part that answers it, and logs request and answer.
 */
package com.jalvoza.standin;

import java.io.OutputStream;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

class Router implements HttpHandler {

	private final Store store;
	private final ServerLog log;
	private final Portal portal;
	private final Inquiry inquiry;
	private final Shop shop;
	private final Flow flow;
	private final Content content;

	Router(Store store, ServerLog log) {
		this.store = store;
		this.log = log;
		portal = new Portal(store);
		inquiry = new Inquiry(store);
		shop = new Shop(store);
		flow = new Flow(store);
		content = new Content(store);
	}

	public void handle(HttpExchange exchange) {
		Call c = null;
		try {
			c = new Call(exchange);
			synchronized (store) {
				identify(c);
				if (!(portal.handle(c) || inquiry.handle(c) || shop.handle(c) || flow.handle(c) || content.handle(c))) {
					c.status = 404;
					c.text("text/html;charset=UTF-8", "<html><body>404 " + c.path + "</body></html>");
				}
			}
		} catch (Throwable t) {
			log.line("error: " + t);
			if (c != null) {
				c.status = 500;
				c.text("text/plain;charset=UTF-8", t.toString());
			}
		}
		try {
			if (c == null) {
				exchange.sendResponseHeaders(500, -1);
				return;
			}
			for (Map.Entry<String, String> h : c.headers.entrySet()) {
				exchange.getResponseHeaders().add(h.getKey(), h.getValue());
			}
			exchange.getResponseHeaders().set("Content-Type", c.contentType);
			exchange.sendResponseHeaders(c.status, c.answer.length == 0 ? -1 : c.answer.length);
			if (c.answer.length > 0) {
				OutputStream out = exchange.getResponseBody();
				out.write(c.answer);
				out.close();
			}
			String shown = c.contentType.startsWith("text") || c.contentType.startsWith("application/json")
					? new String(c.answer, "UTF-8") : c.answer.length + " bytes";
			if (shown.length() > 400) {
				shown = shown.substring(0, 400) + "…";
			}
			log.line(c.describe() + (c.number != null ? " {" + c.number + "}" : "") + " -> " + c.status
					+ (c.headers.isEmpty() ? "" : " " + c.headers) + " " + shown.replace('\n', ' '));
		} catch (Exception e) {
			log.line("error writing answer: " + e);
		} finally {
			exchange.close();
		}
	}

	/** Finds the account of a request; a stale session is kept for needAccount to answer. */
	private void identify(Call c) {
		String cookie = "";
		for (String part : c.header("Cookie").split(";")) {
			part = part.trim();
			if (part.startsWith("JSESSIONID=")) {
				cookie = part.substring(11);
			}
		}
		String[] tokens = { cookie, c.header("Session_App").trim() };
		for (String token : tokens) {
			if (token.length() > 0) {
				String number = store.sessionNumber(token);
				if (number != null) {
					c.number = number;
					c.account = store.account(number);
					return;
				}
				if (c.stale == null) {
					c.stale = token;
				}
			}
		}
		if (c.stale == null && store.lastNumber != null) {
			c.number = store.lastNumber;
			c.account = store.account(store.lastNumber);
		}
	}

	/**
	 * True when the request has an account. Otherwise the answer says so: a stale session gets the
	 * "check: 1" header (once per session value), which makes the app create a new one and retry.
	 */
	static boolean needAccount(Store store, Call c) {
		if (c.account != null) {
			return true;
		}
		if (c.stale != null && store.checked.add(c.stale)) {
			c.headers.put("check", "1");
			c.json(Call.code("101", "会话已过期"));
		} else {
			c.json(Call.code("101", "请先登录"));
		}
		return false;
	}
}
