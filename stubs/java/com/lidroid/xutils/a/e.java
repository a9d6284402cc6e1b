// Stand-in for xUtils' request parameters under their obfuscated name (com.lidroid.xutils.a.e): form
// fields, a(name, value), sent in the given charset (UTF-8 by default).
package com.lidroid.xutils.a;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

public class e {

	public final String charset;
	public final List<NameValuePair> fields = new ArrayList<NameValuePair>();

	public e() {
		this("UTF-8");
	}

	public e(String charset) {
		this.charset = charset;
	}

	public void a(String name, String value) {
		fields.add(new BasicNameValuePair(name, value));
	}
}
