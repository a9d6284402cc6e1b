/*
 * The carrier's shop requests, as the stand-in answers them: /mobile/pagehandler.jsp (listOrders,
 * orderDetail, removeOrder, doRepeal, getMaterialsInfo, listProducts) and
 * /appservice/appLocalITF/{ITF_EMP_GOODS_QUERY,orderCount,banner_search}.jsp. Orders are the
 * account's; goods and phones come from the catalogue.
 */
package com.jalvoza.standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

class Shop {

	private final Store store;

	Shop(Store store) {
		this.store = store;
	}

	boolean handle(Call c) throws Exception {
		String p = c.path;
		if (p.equals("/mobile/pagehandler.jsp")) {
			String listener = c.param("listener");
			if (listener.equals("listProducts")) {
				listProducts(c);
				return true;
			}
			JsonObject a = ordersAccount(c);
			if (a == null) {
				return true;
			}
			String no = Crypto.plain(c.param("app_order_no")).trim();
			JsonObject order = null;
			for (JsonElement e : Store.array(a, "orders")) {
				if (Store.str(e.getAsJsonObject(), "ORDER_NO").equals(no)) {
					order = e.getAsJsonObject();
				}
			}
			if (listener.equals("listOrders")) {
				JsonObject o = Call.code("100", "");
				JsonArray list = new JsonArray();
				for (JsonElement e : Store.array(a, "orders")) {
					JsonObject row = e.getAsJsonObject();
					if (!Store.str(row, "DELETED").equals("1") && !Store.str(row, "REPEALED").equals("1")) {
						list.add(row);
					}
				}
				o.add("product_list", list);
				c.json(o);
			} else if (order == null) {
				c.json(Call.code("101", "订单不存在"));
			} else if (listener.equals("orderDetail")) {
				JsonObject o = Call.code("100", "");
				JsonArray list = new JsonArray();
				list.add(order);
				o.add("order", list);
				c.json(o);
			} else if (listener.equals("removeOrder")) {
				if (!Store.str(order, "IS_DELETE").equals("1")) {
					c.json(Call.code("101", "该订单不能删除"));
				} else {
					order.addProperty("DELETED", "1");
					c.json(Call.code("100", "订单已删除"));
				}
			} else if (listener.equals("doRepeal")) {
				if (!Store.str(order, "IS_REPEAL").equals("1")) {
					c.json(Call.code("101", "该订单不能撤销"));
				} else {
					order.addProperty("REPEALED", "1");
					order.addProperty("ORDER_STATUS_DESC", "已撤单");
					order.addProperty("REPEAL_CAUSE", c.param("app_cause"));
					c.json(Call.code("100", "订单已撤销"));
				}
			} else if (listener.equals("getMaterialsInfo")) {
				JsonObject o = Call.code("100", "");
				o.add("materials_list", Store.array(order, "materials"));
				c.json(o);
			} else {
				return false;
			}
			return true;
		}
		if (p.equals("/appservice/appLocalITF/ITF_EMP_GOODS_QUERY.jsp")) {
			goods(c);
		} else if (p.equals("/appservice/appLocalITF/orderCount.jsp")) {
			if (Router.needAccount(store, c)) {
				int count = 0;
				for (JsonElement e : Store.array(c.account, "orders")) {
					if (!Store.str(e.getAsJsonObject(), "DELETED").equals("1") && !Store.str(e.getAsJsonObject(), "REPEALED").equals("1")) {
						count++;
					}
				}
				JsonObject o = new JsonObject();
				o.addProperty("X_RESULTCODE", "0");
				o.addProperty("RESULT", count);
				c.json(o);
			}
		} else if (p.equals("/appservice/appLocalITF/banner_search.jsp")) {
			JsonObject o = new JsonObject();
			o.addProperty("X_RESULTCODE", "0");
			o.add("RESULT", store.catalogue().getAsJsonObject("mall"));
			c.json(o);
		} else {
			return false;
		}
		return true;
	}

	/** The account whose orders are asked for: the number sent (AES), else the session's. */
	private JsonObject ordersAccount(Call c) {
		JsonObject a = store.account(Crypto.plain(c.param("app_contact_telnum")));
		if (a != null) {
			return a;
		}
		return Router.needAccount(store, c) ? c.account : null;
	}

	/** ITF_EMP_GOODS_QUERY: goods by category, name, type, kind and the chosen conditions; sorted, paged. */
	private void goods(Call c) {
		List<JsonObject> found = new ArrayList<JsonObject>();
		String[] known = { "PAGE_NUM", "PAGE_SIZE", "ORDER", "ORDER_VALUE", "GOODS_NAME", "app_contact_telnum" };
		for (JsonElement e : store.catalogue().getAsJsonArray("goods")) {
			JsonObject g = e.getAsJsonObject();
			boolean ok = Store.str(g, "GOODS_NAME").contains(c.param("GOODS_NAME"));
			for (String[] param : c.params) {
				if (ok && param[0].length() > 0 && param[1].length() > 0 && !java.util.Arrays.asList(known).contains(param[0])
						&& g.has(param[0])) {
					ok = Store.str(g, param[0]).equals(param[1]);
				}
			}
			if (ok) {
				found.add(g);
			}
		}
		sort(found, c.param("ORDER"), c.param("ORDER_VALUE").equalsIgnoreCase("DESC"));
		JsonArray page = page(found, c.param("PAGE_NUM"), c.param("PAGE_SIZE"));
		JsonObject o = new JsonObject();
		o.addProperty("X_RESULTCODE", "0");
		o.addProperty("TOTAL_NUM", String.valueOf(found.size()));
		o.addProperty("GOODS_COUNT", String.valueOf(page.size()));
		o.add("RESULT", page);
		c.json(o);
	}

	/** listProducts: the phones, filtered by the dim JSON's keys, sorted by seqence/orderby, paged. */
	private void listProducts(Call c) {
		JsonObject dim = new JsonObject();
		try {
			dim = JsonParser.parseString(c.param("dim")).getAsJsonObject();
		} catch (Exception e) {
		}
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonElement e : store.catalogue().getAsJsonArray("phones")) {
			JsonObject phone = e.getAsJsonObject();
			boolean ok = true;
			for (Map.Entry<String, JsonElement> f : dim.entrySet()) {
				String v = f.getValue().isJsonPrimitive() ? f.getValue().getAsString() : "";
				if (v.length() > 0 && !v.equals("N") && phone.has(f.getKey()) && !matches(Store.str(phone, f.getKey()), v)) {
					ok = false;
				}
			}
			if (ok) {
				found.add(phone);
			}
		}
		sort(found, c.param("seqence").equals("PRICE") ? "MIN_PROMOTION_PRICE" : c.param("seqence"), c.param("orderby").equalsIgnoreCase("desc"));
		int size = parse(c.param("page_size"), 10);
		JsonObject o = Call.code("100", "");
		o.addProperty("page_count", String.valueOf(Math.max(1, (found.size() + size - 1) / size)));
		o.add("product_list", page(found, c.param("curr_page"), c.param("page_size")));
		c.json(o);
	}

	/** A filter value: the value itself, a range "a-b", or a number meaning "a and more" for prices. */
	private static boolean matches(String have, String want) {
		if (have.equals(want)) {
			return true;
		}
		try {
			double h = Double.parseDouble(have);
			String[] range = want.split("-");
			if (range.length == 2) {
				return h >= Double.parseDouble(range[0]) && h < Double.parseDouble(range[1]) + 1;
			}
			return have.contains(".") && h >= Double.parseDouble(want);
		} catch (NumberFormatException e) {
			return false;
		}
	}

	private static void sort(List<JsonObject> list, final String field, final boolean descending) {
		if (field.length() == 0) {
			return;
		}
		Collections.sort(list, new Comparator<JsonObject>() {
			public int compare(JsonObject x, JsonObject y) {
				int r;
				try {
					r = Double.compare(Double.parseDouble(Store.str(x, field)), Double.parseDouble(Store.str(y, field)));
				} catch (NumberFormatException e) {
					r = Store.str(x, field).compareTo(Store.str(y, field));
				}
				return descending ? -r : r;
			}
		});
	}

	private static JsonArray page(List<JsonObject> list, String number, String size) {
		int n = Math.max(1, parse(number, 1));
		int s = Math.max(1, parse(size, 10));
		JsonArray page = new JsonArray();
		for (int i = (n - 1) * s; i < list.size() && i < n * s; i++) {
			page.add(list.get(i));
		}
		return page;
	}

	private static int parse(String s, int otherwise) {
		try {
			return Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return otherwise;
		}
	}
}
