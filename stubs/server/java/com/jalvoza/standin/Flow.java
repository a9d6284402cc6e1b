/*
 * The carrier's data-usage requests, as the stand-in answers them from the account:
 * /gprsmgr.jsp (inquireGPRSService, inquireWLANService, other listeners), /services/yzm_send.jsp
 * and /services/ll_send_receive.jsp (gifts of data, with their own SMS code), /floatwin.jsp,
 * /services/gprs_notify.jsp, /apps/gprs_base_setting.html, and productmorelist's flow_predem
 * (the data packages to give or ask for).
 */
package com.jalvoza.standin;

import java.text.SimpleDateFormat;
import java.util.Date;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class Flow {

	private final Store store;

	Flow(Store store) {
		this.store = store;
	}

	boolean handle(Call c) throws Exception {
		String p = c.path;
		if (p.equals("/apps/gprs_base_setting.html")) {
			c.bytes("text/html", store.catalogue().getAsJsonObject("gprs_setting").toString().getBytes("GB2312"));
			return true;
		}
		if (!p.equals("/gprsmgr.jsp") && !p.equals("/services/yzm_send.jsp") && !p.equals("/services/ll_send_receive.jsp")
				&& !p.equals("/floatwin.jsp") && !p.equals("/services/gprs_notify.jsp")) {
			return false;
		}
		if (!Router.needAccount(store, c)) {
			if (p.equals("/gprsmgr.jsp")) {
				c.json(Call.code("0", "参数agreement_app丢失或无效"));
			}
			return true;
		}
		JsonObject a = c.account;
		String listener = c.param("listener");
		if (p.equals("/gprsmgr.jsp")) {
			JsonArray services = Store.array(a, listener.equals("inquireWLANService") ? "wlan_services" : "gprs_services");
			if (services.size() == 0) {
				c.json(Call.code("0", "该用户当前未开通任何流量业务"));
				return true;
			}
			JsonObject o = Call.code("100", "查询成功");
			o.addProperty("query_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
			JsonObject flow = a.getAsJsonObject("flow");
			o.addProperty("avg_of_day", Store.str(flow, "avg_of_day"));
			o.addProperty("gprs_avg_of_day", Store.str(flow, "avg_of_day"));
			o.addProperty("time_avg_of_day", Store.str(flow, "time_avg_of_day"));
			JsonArray list = new JsonArray();
			for (JsonElement e : services) {
				JsonObject s = e.getAsJsonObject().deepCopy();
				long remain = Math.max(0, Long.parseLong(Store.str(s, "total")) - Long.parseLong(Store.str(s, "used")));
				s.addProperty("remain", String.valueOf(remain));
				if (Store.str(s, "unit").equals("KB")) { // data amounts go out in bytes (the app's "total_byte")
					for (String k : new String[] { "total", "used", "remain" }) {
						s.addProperty(k, String.valueOf(Long.parseLong(Store.str(s, k)) * 1024));
					}
				}
				list.add(s);
			}
			o.add("service_info", list);
			c.json(o);
		} else if (p.equals("/floatwin.jsp")) {
			JsonObject o = Call.code("100", "查询成功");
			o.addProperty("amout", new java.text.DecimalFormat("0.00").format(a.get("balance").getAsLong() / 100.0));
			c.json(o);
		} else if (p.equals("/services/yzm_send.jsp")) {
			store.issueCode(store.giftCodes, c.number, "data gift");
			c.json(Call.code("0", "验证码已发送至" + c.number));
		} else if (p.equals("/services/ll_send_receive.jsp")) {
			gift(c, a);
		} else {
			notify(c, a, listener);
		}
		return true;
	}

	/** ll_send_receive: type send (with yzm) gives the level's data to the number; receive asks it for data. */
	private void gift(Call c, JsonObject a) {
		String friend = c.param("serialNumber").trim();
		String type = c.param("type");
		JsonObject level = null;
		for (JsonElement e : store.catalogue().getAsJsonObject("flow_predem").getAsJsonArray(type.equals("receive") ? "demand" : "present")) {
			if (Store.str(e.getAsJsonObject(), "level").equals(c.param("level"))) {
				level = e.getAsJsonObject();
			}
		}
		JsonObject target = store.account(friend);
		if (level == null) {
			c.json(Call.code("1", "请选择流量档位"));
		} else if (friend.equals(c.number) || friend.length() != 11) {
			c.json(Call.code("1", "请输入正确的好友号码"));
		} else if (type.equals("receive")) {
			if (target != null) {
				JsonObject notice = new JsonObject();
				notice.addProperty("from", c.number);
				notice.addProperty("grade", Store.str(level, "grade"));
				notice.addProperty("kind", "ask");
				Store.array(target, "gifts").add(notice);
			}
			c.json(Call.code("0", "已向" + friend + "索取" + Store.str(level, "grade") + "流量，等待好友确认"));
		} else if (!store.takeCode(store.giftCodes, c.number, c.param("yzm"))) {
			c.json(Call.code("1", "短信验证码错误"));
		} else {
			long fee = Math.round(Double.parseDouble(Store.str(level, "money")) * 100);
			if (a.get("balance").getAsLong() < fee) {
				c.json(Call.code("1", "余额不足"));
				return;
			}
			a.addProperty("balance", a.get("balance").getAsLong() - fee);
			if (target != null) {
				addPackage(target, "好友赠送流量" + Store.str(level, "grade"), Long.parseLong(Store.str(level, "kb")));
				JsonObject notice = new JsonObject();
				notice.addProperty("from", c.number);
				notice.addProperty("grade", Store.str(level, "grade"));
				notice.addProperty("kind", "gift");
				Store.array(target, "gifts").add(notice);
			}
			c.json(Call.code("0", "已成功向" + friend + "赠送" + Store.str(level, "grade") + "流量，扣费" + Store.str(level, "money") + "元"));
		}
	}

	/** A data package on the account: in the remaining list and in the data services. */
	static void addPackage(JsonObject a, String name, long kb) {
		JsonObject r = new JsonObject();
		r.addProperty("PRIV_NAME", name);
		r.addProperty("PRIV_TUPE", "B");
		r.addProperty("TYPE", "4a");
		r.addProperty("TOTAL", String.valueOf(kb * 1024));
		r.addProperty("USED", "0");
		r.addProperty("TFFLAG", "0");
		r.addProperty("PRIV_STATUS", "1");
		Store.array(a, "remaining").add(r);
		JsonObject s = new JsonObject();
		s.addProperty("name", name);
		s.addProperty("ncode", "GIFT" + (Store.array(a, "gprs_services").size() + 1));
		s.addProperty("priv_type", "【国内流量】");
		s.addProperty("priv_status", "生效中");
		s.addProperty("total", String.valueOf(kb));
		s.addProperty("used", "0");
		s.addProperty("unit", "KB");
		s.addProperty("type", "2");
		Store.array(a, "gprs_services").add(s);
		JsonObject flow = a.getAsJsonObject("flow");
		flow.addProperty("total_kb", flow.get("total_kb").getAsLong() + kb);
	}

	private void notify(Call c, JsonObject a, String listener) {
		if (listener.equals("openStateInquiry")) {
			JsonObject o = Call.code("100", "");
			o.addProperty("state", Store.str(a, "realtime_notify").equals("1") ? "" : "未开通");
			c.json(o);
		} else if (listener.equals("openService") || listener.equals("closeService")) {
			a.addProperty("realtime_notify", listener.equals("openService") ? "1" : "0");
			c.json(Call.code("100", listener.equals("openService") ? "已开通流量实时提醒" : "已关闭流量实时提醒"));
		} else {
			c.json(Call.code("101", "未知请求"));
		}
	}

	/** flow_predem: whether gifts are closed (isopen "1"), and the levels to give and to ask for. */
	static JsonObject predem(Store store, Call c) {
		JsonObject predem = store.catalogue().getAsJsonObject("flow_predem");
		JsonObject o = Call.code("100", "");
		o.addProperty("isopen", Store.str(predem, "isopen"));
		JsonObject lists = new JsonObject();
		lists.add("present", predem.get("present"));
		lists.add("demand", predem.get("demand"));
		o.add("predem", lists);
		return o;
	}
}
