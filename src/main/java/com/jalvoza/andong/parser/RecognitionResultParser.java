package com.jalvoza.andong.parser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 识别结果解析：依次取出 "ws" 数组中每一项 "cw" 的第一个候选词 "w"，拼接后返回。
 */
public class RecognitionResultParser {
	
	/**
	 * Parse recognition result from json file in the form of string.
	 * Returns an empty string if the json cannot be parsed.
	 */
	public static String parseResult(final String json) {
		String ret = "";
		final JSONTokener jsonTokener = new JSONTokener(json);
		JSONObject jsonObject = null;
		// 无法解析的json字符串直接返回空结果
		try {
			jsonObject = new JSONObject(jsonTokener);
		} catch (JSONException e) {
		}

		try {
			if (jsonObject != null) {
				// 用于处理未知类型的json文件（不确定返回的json文件中是含有”cnt”字段），即直接给出一个完整的json文件来进行解析。
				JSONObject cnt = null;
				try {
					cnt = jsonObject.getJSONObject("cnt");
				} catch (Exception e) {
					// Without a "cnt" object the whole input is parsed again and read directly as
					// the object holding "ws".
					cnt = new JSONObject(new JSONTokener(json));
				}
				final JSONArray ws = cnt.getJSONArray("ws");
				for (int i = 0; i < ws.length(); ++i) {
					final JSONArray ja = ws.getJSONObject(i).getJSONArray("cw");
					// An empty "cw" array adds nothing; a missing key or a wrong type stops the
					// loop, and the words joined so far are returned.
					if (ja.length() > 0) {
						final JSONObject wordObject = ja.getJSONObject(0);
						ret += wordObject.getString("w");
					}
				}
			}
		} catch (JSONException e) {
		}

		return ret;
	}
}
