/*
 * The carrier portal's login, session and client-configuration requests, as the stand-in answers
 * them: pagehandler.jsp (getSerialNumber, sendRandomPwd, bandingSerialNumber), sessionhandler.jsp,
 * /appclient/app/*.do (userlogin, readcfg, productmorelist, productlist, readmsg, pushAppMsg,
 * saverecord, redirect) and /appclient/open/showuser.do.
 */
package com.jalvoza.standin;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class Portal {

	private final Store store;

	Portal(Store store) {
		this.store = store;
	}

	boolean handle(Call c) throws Exception {
		String p = c.path;
		if (p.equals("/pagehandler.jsp")) {
			String listener = c.param("listener");
			if (listener.equals("getSerialNumber")) {
				serialNumber(c);
			} else if (listener.equals("sendRandomPwd")) {
				sendRandomPwd(c);
			} else if (listener.equals("bandingSerialNumber")) {
				banding(c);
			} else {
				return false;
			}
			return true;
		}
		if (p.equals("/sessionhandler.jsp") && c.param("listener").equals("getSessionId")) {
			String number = store.agreements.get(c.param("agreement_app"));
			if (number == null) {
				c.json(Call.code("0", "协议无效，请重新登录"));
			} else {
				JsonObject o = Call.code("100", "会话创建成功");
				o.addProperty("session_app", store.newSession("SA", number));
				store.checked.clear();
				c.json(o);
			}
			return true;
		}
		if (!p.startsWith("/appclient/")) {
			return false;
		}
		JsonObject msg = Crypto.msg(c.param("msg"));
		if (p.equals("/appclient/app/userlogin.do")) {
			String number = store.agreements.get(agreement(msg));
			if (number == null) {
				c.json(Call.code("110", "协议无效，请重新登录"));
			} else {
				String cookie = store.newSession("", number);
				store.checked.clear();
				c.headers.put("Set-Cookie", "JSESSIONID=" + cookie + "; Path=/");
				c.json(Call.code("100", "登录成功"));
			}
		} else if (p.equals("/appclient/app/readcfg.do")) {
			JsonObject o = Call.code("100", "");
			JsonObject version = store.catalogue().getAsJsonObject("app_version");
			for (Map.Entry<String, JsonElement> e : version.entrySet()) {
				o.add(e.getKey(), e.getValue());
			}
			o.addProperty("apk_url", "http://wap.carrier.example/download/" + Store.str(version, "apk_name"));
			c.json(o);
		} else if (p.equals("/appclient/app/productmorelist.do")) {
			productMoreList(c, type(msg));
		} else if (p.equals("/appclient/app/productlist.do")) {
			dynamicModule(c);
		} else if (p.equals("/appclient/app/readmsg.do")) {
			readMsg(c, msg);
		} else if (p.equals("/appclient/app/pushAppMsg.do")) {
			JsonObject o = Call.code("100", "");
			o.addProperty("current_date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
			o.addProperty("msg", store.catalogue().getAsJsonArray("push_messages").toString());
			c.json(o);
		} else if (p.equals("/appclient/app/saverecord.do")) {
			JsonObject record = new JsonObject();
			record.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
			record.addProperty("path", p);
			record.addProperty("number", c.number);
			record.add("msg", msg);
			Store.array(store.data, "received_records").add(record);
			c.json(Call.code("100", "已接收"));
		} else if (p.equals("/appclient/app/redirect.do")) {
			String url = Store.str(msg, "url");
			c.status = url.length() > 0 ? 302 : 404;
			if (url.length() > 0) {
				c.headers.put("Location", url);
			}
		} else if (p.equals("/appclient/open/showuser.do")) {
			if (Router.needAccount(store, c)) {
				JsonObject o = Call.code("100", userInfo(c.account));
				c.json(o);
			}
		} else if (p.equals(Content.USER_MSG_PATH)) {
			userMessages(c, type(msg));
		} else {
			return false;
		}
		return true;
	}

	private void serialNumber(Call c) {
		String number = store.setting("network_number");
		if (number.length() == 0 || store.account(number) == null) {
			c.json(Call.code("0", "未能识别手机号码"));
			return;
		}
		JsonObject o = Call.code("100", "");
		o.addProperty("agreement_app", store.newAgreement(number));
		o.addProperty("serial_number", number);
		o.addProperty("session_app", store.newSession("SA", number));
		c.json(o);
	}

	private void sendRandomPwd(Call c) {
		String telno = c.param("telno_app").trim();
		if (store.account(telno) == null) {
			c.json(Call.code("0", "该号码不是本网用户"));
			return;
		}
		store.issueCode(store.loginCodes, telno, "login");
		c.json(Call.code("100", "随机密码已发送，请注意查收短信"));
	}

	private void banding(Call c) {
		String telno = c.param("telno_app").trim();
		if (store.account(telno) == null || !store.takeCode(store.loginCodes, telno, c.param("randcode_app"))) {
			c.json(Call.code("0", "随机密码错误"));
			return;
		}
		JsonObject o = Call.code("100", "登录成功");
		o.addProperty("agreement_app", store.newAgreement(telno));
		o.addProperty("session_app", store.newSession("SA", telno));
		store.checked.clear();
		c.json(o);
	}

	/** The agreement of userlogin.do: its own key, or the first value of the text. */
	private static String agreement(JsonObject msg) {
		for (Map.Entry<String, JsonElement> e : msg.entrySet()) {
			if (e.getKey().toLowerCase().contains("agreement") && e.getValue().isJsonPrimitive()) {
				return e.getValue().getAsString();
			}
		}
		return Store.str(msg, "_first");
	}

	/** The requested type: its own key, or, in the texts whose start is missing, the first value. */
	private static String type(JsonObject msg) {
		String t = Store.str(msg, "type");
		if (t.length() == 0) {
			String text = Store.str(msg, "_text");
			int i = text.indexOf("type");
			if (i >= 0) {
				t = text.substring(i + 4).replaceAll("^[\"\\\\:\\s]+", "").replaceAll("[\"\\\\,].*$", "");
			}
		}
		return t.length() == 0 ? Store.str(msg, "_first") : t;
	}

	/** showuser.do: "balance,points,today~todayUsedBytes~monthUsed,monthFee,plan,gifts" */
	static String userInfo(JsonObject a) {
		DecimalFormat money = new DecimalFormat("0.00");
		JsonObject flow = a.getAsJsonObject("flow");
		long total = flow.get("total_kb").getAsLong();
		long used = flow.get("used_kb").getAsLong();
		long today = flow.get("today_kb").getAsLong();
		long fee = 0;
		JsonArray bills = a.getAsJsonArray("bills");
		if (bills.size() > 0) {
			for (JsonElement item : bills.get(0).getAsJsonArray()) {
				if (Store.str(item.getAsJsonObject(), "billitemnno").length() > 0
						&& Store.str(item.getAsJsonObject(), "billitemnno").length() <= 2) {
					fee += item.getAsJsonObject().get("fee").getAsLong();
				}
			}
		}
		return money.format(a.get("balance").getAsLong() / 100.0) + "," + a.get("points").getAsString() + ","
				+ total + "~" + (today * 1024) + "~" + used + "," + money.format(fee / 100.0) + ","
				+ Store.str(a, "plan") + "," + Store.array(a, "gifts").size();
	}

	/** productmorelist.do: the configuration sections asked for, as XML, or JSON for float_win and flow_predem. */
	private void productMoreList(Call c, String type) {
		JsonObject config = store.catalogue().getAsJsonObject("config");
		if (type.equals("float_win")) {
			JsonObject o = config.getAsJsonObject("float_win").deepCopy();
			o.addProperty("code", "100");
			c.json(o);
			return;
		}
		if (type.equals("flow_predem")) {
			c.json(Flow.predem(store, c));
			return;
		}
		StringBuilder xml = new StringBuilder("<body><code>100</code>");
		for (String t : type.split(",")) {
			JsonElement section = config.get(t.trim());
			if (section != null && section.isJsonObject()) {
				Xml.write(xml, section.getAsJsonObject());
			}
		}
		xml.append("</body>");
		c.text("text/xml;charset=UTF-8", xml.toString());
	}

	/** productlist.do hot_sell: the home screen's cards, from the catalogue. */
	private void dynamicModule(Call c) {
		JsonObject o = Call.code("100", "");
		JsonObject dyn = store.catalogue().getAsJsonObject("dynamic_module");
		o.addProperty("visibility", Store.str(dyn, "visibility"));
		o.addProperty("current_date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		o.add("data", dyn.get("data"));
		c.json(o);
	}

	/** readmsg.do: a message by id from the account's or the catalogue's messages. */
	private void readMsg(Call c, JsonObject msg) {
		String id = Store.str(msg, "msgid");
		JsonArray all = new JsonArray();
		all.addAll(store.catalogue().getAsJsonArray("messages"));
		if (c.account != null) {
			all.addAll(Store.array(c.account, "messages"));
		}
		for (JsonElement e : all) {
			if (Store.str(e.getAsJsonObject(), "id").equals(id)) {
				JsonObject o = Call.code("100", "");
				o.add("result", e);
				c.json(o);
				return;
			}
		}
		c.json(Call.code("300", "消息不存在"));
	}

	/**
	 * The requests whose URL the app left blank (WebApi.sendUserMsg, fetchEnjoyBusiness): one key per
	 * requested type, each a JSON-array text of {column0 detail, column1 url, column2 title, column3 img}.
	 */
	private void userMessages(Call c, String type) {
		JsonObject o = Call.code("100", "");
		JsonObject lists = store.catalogue().getAsJsonObject("user_messages");
		for (String t : type.split(",")) {
			JsonElement items = null;
			if (c.account != null && t.trim().equals("userbooked_bussiness")) {
				items = new JsonArray();
				for (JsonElement e : Store.array(c.account, "services")) {
					JsonObject s = e.getAsJsonObject();
					JsonObject row = new JsonObject();
					row.addProperty("column0", Store.str(s, "NAME") + "（" + Store.str(s, "SDATE") + "起）");
					row.addProperty("column1", Store.str(s, "URL"));
					row.addProperty("column2", Store.str(s, "NAME"));
					row.addProperty("column3", Store.str(s, "IMG"));
					items.getAsJsonArray().add(row);
				}
			} else {
				items = lists.get(t.trim());
			}
			if (items != null) {
				o.addProperty(t.trim(), items.toString());
			}
		}
		c.json(o);
	}
}
