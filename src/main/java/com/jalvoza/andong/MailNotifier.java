package com.jalvoza.andong;

import android.content.Context;

import com.jalvoza.net2.WebApi;
import com.jalvoza.util.CqmcApplication;

import org.json.JSONObject;

/**
 * 邮箱单点登录：取 SSO 编号、同步未读邮件数
 * 回复格式 {"code":"100","ssoid":"...","count":"n"}
 * 
 */
public class MailNotifier {
	private static MailNotifier instance;

	private MailNotifier() {
	}

	public static MailNotifier getInstance() {
		if (instance == null)
			instance = new MailNotifier();
		return instance;
	}

	// SSO 编号，失败时返回 ""
	public String fetchSsoId(Context context) {
		try {
			JSONObject json = new JSONObject(WebApi.ssoLogin(context, "ssoid"));
			if ("100".equals(json.optString("code")))
				return json.optString("ssoid");
		} catch (Exception e) {
		}
		return "";
	}

	// 未读邮件数，交给 CqmcApplication 显示角标
	public void syncMailCount(Context context) {
		try {
			JSONObject json = new JSONObject(WebApi.ssoLogin(context, "count"));
			if ("100".equals(json.optString("code")))
				((CqmcApplication) context.getApplicationContext()).setPollInterval(Integer.parseInt(json.optString("count", "0")));
		} catch (Exception e) {
		}
	}
}
