// Stand-in for xUtils' HTTP method enum under its obfuscated name (com.lidroid.xutils.a.b.b_2).
package com.lidroid.xutils.a.b;

public enum b_2 {
	POST
}
