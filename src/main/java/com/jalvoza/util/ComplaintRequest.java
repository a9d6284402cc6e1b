package com.jalvoza.util;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.a.b.b_2;
import com.lidroid.xutils.a.e;

/**
 * 投诉受理与进度查询的请求（xUtils 发送，结果回调在主线程）
 * 
 */
public class ComplaintRequest {
	public static String complainUrl = "http://wap.carrier.example/services/inquiry/complain.jsp";

	public static void sendComplaint(Context context, b_2 method, String url, e params,
			com.lidroid.xutils.a.a.d<String> callback) {
		new HttpUtils().send(method, url, params, callback);
	}
}
