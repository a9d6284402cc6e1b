// Stand-in for xUtils' request callback under its obfuscated name (com.lidroid.xutils.a.a.d): a(response)
// on success, a(exception, message) on failure, both called on the main thread.
package com.lidroid.xutils.a.a;

import com.lidroid.xutils.a.g;
import com.lidroid.xutils.exception.HttpException;

public abstract class d<T> {

	public abstract void a(g<T> responseInfo);

	public abstract void a(HttpException exception, String message);
}
