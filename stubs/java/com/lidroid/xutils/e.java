// Stand-in for xUtils' ViewUtils under its obfuscated name (com.lidroid.xutils.e): a(activity) injects
// the activity's annotated view fields.
package com.lidroid.xutils;

import android.app.Activity;

public class e {

	public static void a(Activity activity) {
		ViewUtils.inject(activity);
	}
}
