/*
 * The app's own encodings, as the carrier servers' stand-in reads and writes them: the msg field
 * (net2.DesCrypto) and the AES fields (net2.AesCrypto with the app's key: R.string.baidu_map
 * DES-decrypted, as WebApi.fetchMapKey does; read from src/main/res).
 */
package com.jalvoza.standin;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

class Crypto {

	private static String appKey;

	private static Object call(String cls, String name, Object... args) throws Exception {
		Class<?> c = Class.forName("com.jalvoza.net2." + cls);
		Class<?>[] types = new Class<?>[args.length];
		for (int i = 0; i < args.length; i++) {
			types[i] = String.class;
		}
		Method m = c.getMethod(name, types);
		return m.invoke(null, args);
	}

	static String decryptDes(String text) throws Exception {
		return (String) call("DesCrypto", "decryptDes", text);
	}

	static String encryptDes(String text) throws Exception {
		return (String) call("DesCrypto", "encryptDes", text);
	}

	static String encryptAes(String text, String key) throws Exception {
		return (String) call("AesCrypto", "encrypt", text, key);
	}

	static String decryptAes(String text, String key) throws Exception {
		return (String) call("AesCrypto", "decrypt", text, key);
	}

	/** The app's AES key: R.string.baidu_map, DES-decrypted. */
	static synchronized String appKey() throws Exception {
		if (appKey == null) {
			File res = new File(System.getProperty("standin.res", "src/main/res"));
			Pattern p = Pattern.compile("<string\\s+name=\"baidu_map\"[^>]*>([^<]*)</string>");
			File[] dirs = res.listFiles();
			String found = null;
			for (int i = 0; dirs != null && i < dirs.length && found == null; i++) {
				if (!dirs[i].getName().equals("values")) {
					continue;
				}
				File[] files = dirs[i].listFiles();
				for (int j = 0; files != null && j < files.length && found == null; j++) {
					Matcher m = p.matcher(new String(Files.readAllBytes(files[j].toPath()), "UTF-8"));
					if (m.find()) {
						found = m.group(1).trim();
					}
				}
			}
			if (found == null) {
				throw new IllegalStateException("R.string.baidu_map not found under " + res);
			}
			appKey = decryptDes(found);
		}
		return appKey;
	}

	/** An AES field as the app sends it; the text itself when it does not decrypt. */
	static String plain(String value) {
		try {
			String p = decryptAes(value, appKey());
			return p == null || p.length() == 0 ? value : p;
		} catch (Throwable e) {
			return value;
		}
	}

	/**
	 * The JSON of a msg field. The app builds it by concatenation and some of its leading text is
	 * missing, so text that does not start with "{" is read with its first value under "_first".
	 */
	static JsonObject msg(String value) {
		String text;
		try {
			text = decryptDes(value);
		} catch (Throwable e) {
			text = value;
		}
		if (text == null) {
			text = "";
		}
		text = text.trim();
		JsonObject o = tolerant(text);
		o.addProperty("_text", text);
		return o;
	}

	static JsonObject tolerant(String text) {
		String[] tries = text.startsWith("{")
				? new String[] { text, text + "\"}" }
				: new String[] { "{\"_first\":\"" + text, "{\"_first\":\"" + text + "\"}", "{\"_first\":" + text };
		for (String t : tries) {
			try {
				JsonElement e = JsonParser.parseString(t);
				if (e.isJsonObject()) {
					return e.getAsJsonObject();
				}
			} catch (Exception ignored) {
			}
		}
		// last resort: pick the "name":"value" pairs out of the text
		JsonObject o = new JsonObject();
		Matcher m = Pattern.compile("\"([^\"]+)\"\\s*:\\s*\"([^\"]*)\"").matcher(text);
		while (m.find()) {
			o.addProperty(m.group(1), m.group(2));
		}
		int q = text.indexOf('"');
		if (!text.startsWith("{") && q > 0) {
			o.addProperty("_first", text.substring(0, q));
		}
		return o;
	}
}
