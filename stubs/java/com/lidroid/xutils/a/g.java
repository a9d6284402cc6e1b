// Stand-in for xUtils' response info under its obfuscated name (com.lidroid.xutils.a.g): a holds the
// response body.
package com.lidroid.xutils.a;

public class g<T> {

	public final T a;

	public g(T a) {
		this.a = a;
	}
}
