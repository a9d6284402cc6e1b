/*
 * The carrier's account inquiry, payment and complaint requests, as the stand-in answers them from
 * the logged-in account: /services/inquiry/{remaining,payhistory,billInquiry,costreturndetail,
 * privilege,spbiz,complain}.jsp, /payment/{directpay,promontion}.jsp, /payment/wx/payhandler.jsp,
 * /smartmarkets.jsp, the weather report, the mail sign-on (/app sso.sso139) and the ring-tone box
 * (/wmbp/servicehandler.jsp).
 */
package com.jalvoza.standin;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

class Inquiry {

	private final Store store;

	Inquiry(Store store) {
		this.store = store;
	}

	static String month(int monthsAgo) {
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.MONTH, -monthsAgo);
		return new SimpleDateFormat("yyyyMM").format(cal.getTime());
	}

	static Date daysAgo(int days, String time) throws Exception {
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.DAY_OF_MONTH, -days);
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime()) + " " + time);
	}

	boolean handle(Call c) throws Exception {
		String p = c.path;
		if (p.equals("/smartmarkets.jsp")) {
			JsonObject ad = store.catalogue().getAsJsonObject("smart_markets").getAsJsonObject(c.param("item"));
			if (ad == null) {
				c.json(Call.code("101", "无推荐"));
			} else if (ad.has("code")) {
				c.json(ad);
			} else {
				StringBuilder xml = new StringBuilder("<body>");
				Xml.write(xml, ad);
				c.text("text/xml;charset=UTF-8", xml.append("</body>").toString());
			}
			return true;
		}
		if (p.equals("/services/NewWeatherReportApp.jsp")) {
			JsonObject weather = store.catalogue().getAsJsonObject("weather");
			JsonObject region = weather.getAsJsonObject(c.param("region_id"));
			StringBuilder xml = new StringBuilder("<body>");
			Xml.write(xml, region != null ? region : weather.getAsJsonObject("default"));
			c.text("text/xml;charset=UTF-8", xml.append("</body>").toString());
			return true;
		}
		if (p.equals("/app") && c.param("service").equals("page/sso.sso139")) {
			if (Router.needAccount(store, c)) {
				JsonObject o = Call.code("100", "");
				if (c.param("type").equals("count")) {
					o.addProperty("count", Store.str(c.account, "mail_unread"));
				} else {
					o.addProperty("ssoid", store.token("SSO"));
				}
				c.json(o);
			}
			return true;
		}
		if (p.equals("/wmbp/servicehandler.jsp")) {
			tones(c);
			return true;
		}
		if (!p.startsWith("/services/inquiry/") && !p.startsWith("/payment/")) {
			return false;
		}
		if (p.equals("/payment/promontion.jsp")) {
			promotion(c);
			return true;
		}
		if (p.equals("/services/inquiry/complain.jsp")) {
			complain(c);
			return true;
		}
		if (!Router.needAccount(store, c)) {
			return true;
		}
		JsonObject a = c.account;
		if (p.equals("/services/inquiry/remaining.jsp")) {
			JsonObject o = Call.code("100", "");
			JsonArray list = new JsonArray();
			for (JsonElement e : Store.array(a, "remaining")) {
				JsonObject row = e.getAsJsonObject().deepCopy();
				long total = Long.parseLong(Store.str(row, "TOTAL"));
				long used = Long.parseLong(Store.str(row, "USED"));
				row.addProperty("REMAIN", String.valueOf(Math.max(0, total - used)));
				list.add(row);
			}
			o.add("pac_info", list);
			c.json(o);
		} else if (p.equals("/services/inquiry/payhistory.jsp")) {
			String month = c.param("month").replace("-", "");
			JsonObject o = Call.code("100", "");
			o.addProperty("nowtime", month(0));
			JsonArray list = new JsonArray();
			for (JsonElement e : Store.array(a, "payments")) {
				JsonObject pay = e.getAsJsonObject();
				Date date = daysAgo(pay.get("days_ago").getAsInt(), Store.str(pay, "time"));
				if (month.length() == 0 || new SimpleDateFormat("yyyyMM").format(date).equals(month)) {
					JsonObject row = new JsonObject();
					row.addProperty("recdate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date));
					row.addProperty("recfee", Store.str(pay, "recfee"));
					row.addProperty("payway", Store.str(pay, "payway"));
					list.add(row);
				}
			}
			o.add("data", list);
			c.json(o);
		} else if (p.equals("/services/inquiry/billInquiry.jsp")) {
			String month = c.param("month").replace("-", "");
			JsonArray bills = Store.array(a, "bills");
			JsonObject o = Call.code("100", "");
			o.addProperty("nowtime", month(0));
			int index = 0;
			while (month.length() > 0 && index < bills.size() && !month(index).equals(month)) {
				index++;
			}
			if (index < bills.size()) {
				o.add("data", bills.get(index));
			} else {
				o.addProperty("code", "192");
				o.addProperty("info", "该月无账单");
			}
			c.json(o);
		} else if (p.equals("/services/inquiry/costreturndetail.jsp")) {
			JsonObject o = Call.code("100", "");
			JsonArray data = new JsonArray();
			JsonObject group = new JsonObject();
			JsonArray record = new JsonArray();
			for (JsonElement e : Store.array(a, "returns")) {
				JsonObject r = e.getAsJsonObject();
				JsonObject row = new JsonObject();
				row.addProperty("day", new SimpleDateFormat("yyyyMMdd").format(daysAgo(r.get("days_ago").getAsInt(), "00:00:00")));
				row.addProperty("val", Store.str(r, "val"));
				row.addProperty("name", Store.str(r, "name"));
				record.add(row);
			}
			group.add("record", record);
			data.add(group);
			o.add("data", data);
			c.json(o);
		} else if (p.equals("/services/inquiry/privilege.jsp")) {
			privilege(c, a);
		} else if (p.equals("/services/inquiry/spbiz.jsp")) {
			cancelSp(c, a);
		} else if (p.equals("/payment/directpay.jsp")) {
			directPay(c);
		} else if (p.equals("/payment/wx/payhandler.jsp")) {
			wechatPay(c);
		} else {
			return false;
		}
		return true;
	}

	/** The ring-tone box: inquire_tonebox lists the account's tones; setting_tonebase/tonebox makes content_id the one played. */
	private void tones(Call c) {
		if (!Router.needAccount(store, c)) {
			return;
		}
		String listener = c.param("listener");
		JsonArray tones = Store.array(c.account, "tones");
		if (listener.equals("inquire_tonebox")) {
			StringBuilder xml = new StringBuilder("<body><code>100</code>");
			Xml.write(xml, "tone", tones);
			c.text("text/xml;charset=UTF-8", xml.append("</body>").toString());
		} else if (listener.equals("setting_tonebase") || listener.equals("setting_tonebox")) {
			boolean found = false;
			for (JsonElement e : tones) {
				found |= Store.str(e.getAsJsonObject(), "content_id").equals(c.param("content_id"));
			}
			if (!found) {
				c.json(Call.code("101", "铃音不存在"));
				return;
			}
			for (JsonElement e : tones) {
				JsonObject t = e.getAsJsonObject();
				t.addProperty("isdefault", Store.str(t, "content_id").equals(c.param("content_id")) ? "1" : "0");
			}
			c.json(Call.code("100", "设置成功"));
		} else {
			c.json(Call.code(tones.size() > 0 ? "100" : "101", tones.size() > 0 ? "已开通彩铃" : "未开通彩铃"));
		}
	}

	/** services and privliges: AES (the app's key reversed) of the URL-encoded JSON array. */
	private void privilege(Call c, JsonObject a) throws Exception {
		String key = new StringBuilder(Crypto.appKey()).reverse().toString();
		JsonObject o = Call.code("100", "");
		boolean sp = c.param("qtype").equals("sp");
		JsonArray services = Store.array(a, sp ? "sp" : "services");
		o.addProperty("services", Crypto.encryptAes(URLEncoder.encode(services.toString(), "UTF-8"), key));
		if (!sp) {
			o.addProperty("privliges", Crypto.encryptAes(URLEncoder.encode(Store.array(a, "privileges").toString(), "UTF-8"), key));
		}
		c.json(o);
	}

	/** spbiz.jsp?listener=Cancel: ends the SP subscription the values name (SPID and BIZID). */
	private void cancelSp(Call c, JsonObject a) {
		List<String> values = c.unnamed();
		for (String name : new String[] { "spid", "bizid", "biztype" }) {
			if (c.param(name).length() > 0) {
				values.add(c.param(name));
			}
		}
		for (int i = 0; i < values.size(); i++) {
			values.set(i, Crypto.plain(values.get(i)));
		}
		for (Iterator<JsonElement> it = Store.array(a, "sp").iterator(); it.hasNext();) {
			JsonObject s = it.next().getAsJsonObject();
			if (values.contains(Store.str(s, "SPID")) && values.contains(Store.str(s, "BIZID"))) {
				it.remove();
				c.json(Call.code("0", "退订成功：" + Store.str(s, "SERVICENAME")));
				return;
			}
		}
		c.json(Call.code("1", "未找到该业务的订购关系"));
	}

	/** directpay.jsp: a recharge order for the number (any mobile number) and amount (yuan) given; it stays unpaid. */
	private void directPay(Call c) {
		String mobile = Crypto.plain(c.param("mobile")).trim();
		String amount = Crypto.plain(c.param("amount")).trim();
		if (!mobile.matches("1\\d{10}")) {
			c.json(Call.code("101", "手机号码有误"));
			return;
		}
		try {
			if (Double.parseDouble(amount) <= 0) {
				throw new NumberFormatException();
			}
		} catch (NumberFormatException e) {
			c.json(Call.code("101", "充值金额有误"));
			return;
		}
		JsonObject order = new JsonObject();
		String id = store.nextNumber("CZ");
		order.addProperty("order_id", id);
		order.addProperty("mobile", mobile);
		order.addProperty("amount", amount);
		order.addProperty("bank", c.param("bank"));
		order.addProperty("status", "unpaid");
		order.addProperty("payer", c.number);
		Store.array(store.data, "recharge_orders").add(order);
		JsonObject o = Call.code("100", "订单已生成");
		o.addProperty("order_id", id);
		c.json(o);
	}

	/** payhandler.jsp: the chat-app payment request of a recharge order (orderno); the order stays unpaid. */
	private void wechatPay(Call c) {
		for (JsonElement e : Store.array(store.data, "recharge_orders")) {
			JsonObject order = e.getAsJsonObject();
			if (Store.str(order, "order_id").equals(c.param("orderno").trim())) {
				JsonObject body = new JsonObject();
				body.addProperty("appid", "wx-standin");
				body.addProperty("partnerid", "standin-partner");
				body.addProperty("prepayid", "PP" + Store.str(order, "order_id"));
				body.addProperty("noncestr", store.token(""));
				body.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
				body.addProperty("package", "Sign=WXPay");
				body.addProperty("sign", store.token("").toUpperCase());
				body.addProperty("orderno", Store.str(order, "order_id"));
				body.addProperty("telno", Store.str(order, "mobile"));
				body.addProperty("amount", Store.str(order, "amount"));
				body.addProperty("status", Store.str(order, "status"));
				JsonObject o = Call.code("100", "");
				JsonArray bodies = new JsonArray();
				bodies.add(body);
				o.addProperty("body", bodies.toString());
				c.json(o);
				return;
			}
		}
		c.json(Call.code("101", "订单不存在"));
	}

	/** promontion.jsp: the offer for a recharge amount. */
	private void promotion(Call c) {
		String amount = c.param("amount").trim();
		JsonObject o = Call.code("100", "");
		JsonArray info = new JsonArray();
		for (JsonElement e : store.catalogue().getAsJsonArray("recharge_offers")) {
			if (Store.str(e.getAsJsonObject(), "amount").equals(amount)) {
				info.add(e);
			}
		}
		if (info.size() == 0) {
			o.addProperty("code", "101");
			o.addProperty("info", "没有该面额的优惠");
		}
		o.add("pay_info", info);
		c.json(o);
	}

	/** complain.jsp: param is the JSON (or its Base64) with listener submitComplain or inquiryProgress. */
	private void complain(Call c) throws Exception {
		String param = c.param("param");
		JsonObject q;
		try {
			q = JsonParser.parseString(param).getAsJsonObject();
		} catch (Exception e) {
			q = JsonParser.parseString(new String(java.util.Base64.getMimeDecoder().decode(param), "UTF-8")).getAsJsonObject();
		}
		JsonArray complaints = Store.array(store.data, "complaints");
		String listener = Store.str(q, "listener");
		if (listener.equals("submitComplain")) {
			String mobile = Store.str(q, "mobile");
			if (mobile.length() == 0 || Store.str(q, "complain_content").length() == 0) {
				c.json(Call.code("101", "请填写手机号码和投诉内容"));
				return;
			}
			JsonObject record = new JsonObject();
			String no = store.nextNumber("TS");
			record.addProperty("demand_no", no);
			record.addProperty("mobile", mobile);
			record.addProperty("complain_type", Store.str(q, "complain_type"));
			record.addProperty("other_type", URLDecoder.decode(Store.str(q, "other_type"), "UTF-8"));
			record.addProperty("complain_content", URLDecoder.decode(Store.str(q, "complain_content"), "UTF-8"));
			record.addProperty("other_tel", Store.str(q, "other_tel"));
			record.addProperty("addr", URLDecoder.decode(Store.str(q, "addr"), "UTF-8"));
			record.addProperty("email", Store.str(q, "email"));
			record.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
			complaints.add(record);
			JsonObject o = Call.code("100", "投诉已提交，工单号：" + no);
			o.addProperty("status", "投诉已受理，工单号：" + no);
			o.addProperty("demand_no", no);
			c.json(o);
		} else if (listener.equals("inquiryProgress")) {
			String no = Store.str(q, "demand_no");
			String mobile = Store.str(q, "mobile");
			StringBuilder text = new StringBuilder();
			for (JsonElement e : complaints) {
				JsonObject r = e.getAsJsonObject();
				if ((no.length() > 0 && Store.str(r, "demand_no").equals(no)) || (no.length() == 0 && Store.str(r, "mobile").equals(mobile))) {
					if (text.length() > 0) {
						text.append('\n');
					}
					text.append("工单").append(Store.str(r, "demand_no")).append("（").append(Store.str(r, "time"))
							.append("提交）：已受理，处理中");
				}
			}
			if (text.length() == 0) {
				c.json(Call.code("101", "未查到投诉记录"));
			} else {
				JsonObject o = Call.code("100", text.toString());
				o.addProperty("status", text.toString());
				c.json(o);
			}
		} else {
			c.json(Call.code("101", "未知请求"));
		}
	}
}
