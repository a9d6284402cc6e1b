/*
 * Computes the oauth_signature value from the channel secret, the HTTP method, the encoded URL and
 * the name-sorted parameters, then hashes the lowercased string.
 */
package com.bellafen;

import android.net.Uri;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;

public class RequestSigner {

	/**
	 * The base string is secret&post&encodedUrl&encodedParams. With secret "k", URL U and params
	 * b=2,a=1 it becomes k&post&enc(U)&enc("a=1&b=2"). A null or empty secret leaves a leading
	 * "&". Sorting reorders the caller's list.
	 */
	public static String sign(String url, List<NameValuePair> params) {
		StringBuffer sb = new StringBuffer();

		// key
		if (ApiConfig.channelSecret != null && !ApiConfig.channelSecret.equals("")) {
			sb.append(ApiConfig.channelSecret);
		}
		sb.append("&");

		// http method
		sb.append("post");
		sb.append("&");

		// url
		sb.append(Uri.encode(url));

		if (params != null && params.size() > 0) {
			// params
			// 按参数名字母升序排序
			sb.append("&");

			Collections.sort(params, new Comparator() {

				@Override
				public int compare(Object left, Object right) {
					return compareByName((NameValuePair) left,
							(NameValuePair) right);
				}

				public int compareByName(NameValuePair left, NameValuePair right) {
					return left.getName().compareTo(right.getName());
				}
			});

			StringBuffer sb1 = new StringBuffer();
			for (int i = 0; i < params.size(); i++) {
				NameValuePair param = params.get(i);
				sb1.append(param.getName());
				sb1.append("=");
				sb1.append(param.getValue());
				if (i != (params.size() - 1))
					sb1.append("&");
			}

			try {
				sb.append(URLEncoder.encode(sb1.toString(), "UTF-8"));
			} catch (UnsupportedEncodingException e) {
			}
		}

		// The whole base string is lowercased before hashing, so letter case in values does not
		// change the signature.
		String md5Token = NewsUtils.hash(sb.toString().toLowerCase(Locale.US));
		md5Token = md5Token.toLowerCase(Locale.US);

		return md5Token;
	}
}
