// Stand-in for xUtils' ViewUtils (com.lidroid.xutils): puts into each field of an activity marked
// @ViewInject(id) or @d(a = id) the view with that id.
package com.lidroid.xutils;

import android.app.Activity;

import com.lidroid.xutils.c.a.d;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.lang.reflect.Field;

public class ViewUtils {

	public static void inject(Activity activity) {
		for (Class<?> c = activity.getClass(); c != null && c != Activity.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				ViewInject viewInject = field.getAnnotation(ViewInject.class);
				d obfuscated = field.getAnnotation(d.class);
				if (viewInject == null && obfuscated == null) {
					continue;
				}
				int id = viewInject != null ? viewInject.value() : obfuscated.a();
				try {
					field.setAccessible(true);
					field.set(activity, activity.findViewById(id));
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}
}
