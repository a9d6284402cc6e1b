// Stand-in for xUtils' view-injection annotation under its obfuscated name (com.lidroid.xutils.c.a.d):
// the id (a) of the view that com.lidroid.xutils.e.a puts in the field.
package com.lidroid.xutils.c.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface d {
	int a();
}
