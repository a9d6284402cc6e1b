/*
 * Parses JSON into the given class, using a new Gson instance for each call.
 */
package com.jalvoza.util;

import com.google.gson.Gson;

public class JsonUtils {

	public static <T> T parseJson(String json, Class<T> class1) {
		Gson gson = new Gson();
		return gson.fromJson(json, class1);
	}

}
