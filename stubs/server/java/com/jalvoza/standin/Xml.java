/*
 * Writes the stand-in's configuration sections (kept as JSON in the data file) as the tag text the
 * app reads with WebApi.extractTag/extractAllTags: a key is a tag, a list repeats its tag.
 */
package com.jalvoza.standin;

import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class Xml {

	static void write(StringBuilder out, JsonObject o) {
		for (Map.Entry<String, JsonElement> e : o.entrySet()) {
			write(out, e.getKey(), e.getValue());
		}
	}

	static void write(StringBuilder out, String tag, JsonElement value) {
		if (value.isJsonArray()) {
			for (JsonElement item : value.getAsJsonArray()) {
				write(out, tag, item);
			}
		} else if (value.isJsonObject()) {
			out.append('<').append(tag).append('>');
			write(out, value.getAsJsonObject());
			out.append("</").append(tag).append('>');
		} else if (!value.isJsonNull()) {
			out.append('<').append(tag).append('>').append(value.getAsString()).append("</").append(tag).append('>');
		}
	}
}
