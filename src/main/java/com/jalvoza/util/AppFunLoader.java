package com.jalvoza.util;

import android.content.Context;

/**
 * 网页脚本接口 "AppFunLoader"，挂在 wap.portal.carrier.example 的页面上
 * 页面调用的方法名在程序中没有出现，这里只保留构造
 * 
 */
public class AppFunLoader {
	Context context;

	public AppFunLoader(Context context) {
		this.context = context;
	}
}
