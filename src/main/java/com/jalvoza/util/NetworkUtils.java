/*
 * Classifies connectivity and converts dp to pixels. Among connected networks, the first Wi-Fi or
 * mobile entry decides the code: 1 for Wi-Fi, 2 for a mobile APN named cmwap or cmwap:gsm, 3 for
 * other mobile, and 0 when none qualifies.
 */
package com.jalvoza.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;

public class NetworkUtils {
		public static int getNetworkKind(Context context) {
			int kind = 0;
			ConnectivityManager conMan = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (conMan != null) {
				NetworkInfo[] info = conMan.getAllNetworkInfo();
				if (info != null) {
					for (int i = 0; i < info.length; ++i) {
						if (info[i].getState() == NetworkInfo.State.CONNECTED) {
							if (info[i].getType() == ConnectivityManager.TYPE_WIFI) {
								kind = 1;
								break;
							} else if (info[i].getType() == ConnectivityManager.TYPE_MOBILE) {
								String extraInfo = info[i].getExtraInfo();
								if ("cmwap".equalsIgnoreCase(extraInfo)
										|| "cmwap:gsm".equalsIgnoreCase(extraInfo))
									kind = 2;
								else {
									kind = 3;
								}
								break;
							}
						}
					}
				}
			}
			return kind;
		}
		
		/**
		 * Adding 0.5 before truncating rounds to the nearest pixel, e.g. 3 dp at density 1.5 gives
		 * 4.5 + 0.5 = 5.
		 */
		public static int dipToPx(Context ctx, float dip) {
			DisplayMetrics density = ctx.getResources().getDisplayMetrics();
			return (int) (dip * density.density + 0.5f);
		}
}
