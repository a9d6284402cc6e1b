/*
 * The carrier's content, life-tool and file requests, as the stand-in answers them from the
 * catalogue: /surfdesk/newshandler.jsp (news lists, image news, news text), the reading ranking
 * (/r/p/clickRankingInterface.jsp), the news API (/api.php/news/newslist, /api.php/news/info), the
 * traffic-violation query and the other /app pages, data-package ordering pages, images, the newest
 * APK (/download/...), and uploads (kept).
 */
package com.jalvoza.standin;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

class Content {

	/** The path served for the requests whose URL the app left blank (WebApi.USER_MSG_URL). */
	static final String USER_MSG_PATH = "/appclient/app/usermsg.do";
	/** The path served for uploads (UpLoadActivity). */
	static final String UPLOAD_PATH = "/appclient/app/upload.do";

	private final Store store;

	Content(Store store) {
		this.store = store;
	}

	boolean handle(Call c) throws Exception {
		String p = c.path;
		String lower = p.toLowerCase();
		if (p.equals("/surfdesk/newshandler.jsp")) {
			news(c);
		} else if (p.equals("/r/p/clickRankingInterface.jsp")) {
			ranking(c);
		} else if (p.equals("/api.php/news/newslist") || p.equals("/api.php/news/info")) {
			newsApi(c);
		} else if (p.equals("/app") && c.param("service").equals("page/app.AppQueryIllegal")) {
			violations(c);
		} else if (p.equals("/app") && c.param("service").equals("page/app.gprs.PackageOrder")) {
			packageOrder(c);
		} else if (p.equals(UPLOAD_PATH)) {
			upload(c);
		} else if (p.startsWith("/download/")) {
			c.bytes("application/vnd.android.package-archive", apk());
		} else if (lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".gif")) {
			c.bytes("image/png", image(c.host + p));
		} else if (c.method.equals("GET")) {
			page(c);
		} else {
			return false;
		}
		return true;
	}

	private JsonObject jsonRequest(Call c) {
		try {
			return JsonParser.parseString(c.param("jsonRequest")).getAsJsonObject();
		} catch (Exception e) {
			return Crypto.tolerant(c.param("jsonRequest"));
		}
	}

	private void news(Call c) {
		JsonObject req = jsonRequest(c);
		JsonObject news = store.catalogue().getAsJsonObject("news");
		String method = c.param("method");
		JsonObject o = new JsonObject();
		if (method.equals("findInfoNByCoid")) {
			int count = req.has("count") ? req.get("count").getAsInt() : 10;
			int page = req.has("page") ? req.get("page").getAsInt() : 1;
			JsonArray all = news.getAsJsonArray("articles");
			JsonArray list = new JsonArray();
			long now = System.currentTimeMillis();
			for (int i = (page - 1) * count; i < all.size() && i < page * count; i++) {
				JsonObject a = all.get(i).getAsJsonObject();
				JsonObject row = new JsonObject();
				row.addProperty("id", Store.str(a, "id"));
				row.addProperty("title", Store.str(a, "title"));
				row.addProperty("desc", Store.str(a, "desc"));
				row.addProperty("open_type", Store.str(a, "open_type"));
				row.addProperty("source", Store.str(a, "source"));
				row.addProperty("newsUrl", "http://wap.carrier.example/surfnews/" + Store.str(a, "id") + ".html");
				row.addProperty("time", String.valueOf(now - a.get("hours_ago").getAsLong() * 3600000L));
				if (a.has("img")) {
					row.addProperty("imgUrl", Store.str(a, "img"));
				}
				list.add(row);
			}
			o.addProperty("code", "100");
			o.add("news", list);
		} else if (method.equals("getImgListCoverByCoid")) {
			JsonArray list = new JsonArray();
			for (JsonElement e : news.getAsJsonArray("image_news")) {
				JsonObject a = e.getAsJsonObject();
				JsonObject row = new JsonObject();
				row.addProperty("id", Store.str(a, "id"));
				row.addProperty("title", Store.str(a, "title"));
				row.addProperty("open_type", Store.str(a, "open_type"));
				row.addProperty("newsUrl", "http://wap.carrier.example/surfnews/img" + Store.str(a, "id") + ".html");
				row.addProperty("imgUrl", Store.str(a, "cover"));
				list.add(row);
			}
			o.addProperty("code", "100");
			o.add("news", list);
		} else if (method.equals("getImgNewsListByCoverId")) {
			String id = Store.str(req, "coverId");
			for (JsonElement e : news.getAsJsonArray("image_news")) {
				if (Store.str(e.getAsJsonObject(), "id").equals(id)) {
					o.addProperty("code", "100");
					o.add("item", e.getAsJsonObject().get("pictures"));
				}
			}
			if (!o.has("item")) {
				o.addProperty("code", "101");
				o.add("item", new JsonArray());
			}
		} else if (method.equals("getContentService")) {
			String id = Store.str(req, "contentId");
			for (JsonElement e : news.getAsJsonArray("articles")) {
				JsonObject a = e.getAsJsonObject();
				if (Store.str(a, "id").equals(id)) {
					long time = System.currentTimeMillis() - a.get("hours_ago").getAsLong() * 3600000L;
					c.text("text/xml;charset=UTF-8", "<response><title>" + Store.str(a, "title") + "</title><from>"
							+ Store.str(a, "source") + "</from><time>" + time + "</time><content><body>"
							+ Store.str(a, "body") + "</body></content></response>");
					return;
				}
			}
			c.text("text/xml;charset=UTF-8", "<response><code>101</code></response>");
			return;
		} else {
			o.addProperty("code", "101");
		}
		c.json(o);
	}

	/** clickRankingInterface: ten books a page, of the ftl_type asked (all when blank). */
	private void ranking(Call c) {
		String type = c.param("ftl_type");
		int page = 1;
		try {
			page = Integer.parseInt(c.param("page").trim());
		} catch (NumberFormatException e) {
		}
		JsonArray found = new JsonArray();
		for (JsonElement e : store.catalogue().getAsJsonArray("books")) {
			if (type.length() == 0 || Store.str(e.getAsJsonObject(), "ftl_type").equals(type)) {
				found.add(e);
			}
		}
		JsonArray list = new JsonArray();
		for (int i = (page - 1) * 10; i < found.size() && i < page * 10; i++) {
			list.add(found.get(i));
		}
		JsonObject o = new JsonObject();
		o.add("rankingList", list);
		c.json(o);
	}

	/** The news API: newslist (cid, page, limit) and info (newsId). */
	private void newsApi(Call c) {
		JsonObject news = store.catalogue().getAsJsonObject("news");
		JsonObject o = new JsonObject();
		JsonObject info = new JsonObject();
		if (c.path.endsWith("newslist")) {
			int page = Math.max(1, parse(c.param("page"), 1));
			int limit = Math.max(1, parse(c.param("limit"), 5));
			JsonArray list = new JsonArray();
			JsonArray all = new JsonArray();
			for (JsonElement e : news.getAsJsonArray("articles")) {
				String cid = Store.str(e.getAsJsonObject(), "cid");
				if (c.param("cid").length() == 0 || c.param("cid").equals("0") || cid.equals(c.param("cid"))) {
					all.add(e);
				}
			}
			for (int i = (page - 1) * limit; i < all.size() && i < page * limit; i++) {
				JsonObject a = all.get(i).getAsJsonObject();
				JsonObject row = new JsonObject();
				row.addProperty("id", Store.str(a, "id"));
				row.addProperty("title", Store.str(a, "title"));
				// The card's layout type follows the number of pictures (img, then more_imgs):
				// 1 -> "2", 2 -> "5", 3 -> "4", 4 -> "3"; none -> "0", a type the app skips.
				JsonArray pictures = new JsonArray();
				if (a.has("img")) {
					pictures.add(a.get("img"));
				}
				pictures.addAll(Store.array(a, "more_imgs"));
				String[] types = { "0", "2", "5", "4", "3" };
				row.addProperty("type", types[Math.min(pictures.size(), 4)]);
				row.addProperty("source", Store.str(a, "source"));
				for (int k = 0; k < 4; k++) {
					row.addProperty("imgurl" + (k + 1), k < pictures.size() ? pictures.get(k).getAsString() : "");
				}
				list.add(row);
			}
			info.add("list", list);
		} else {
			for (JsonElement e : news.getAsJsonArray("articles")) {
				JsonObject a = e.getAsJsonObject();
				if (Store.str(a, "id").equals(c.param("newsId"))) {
					info.addProperty("id", Store.str(a, "id"));
					info.addProperty("title", Store.str(a, "title"));
					info.addProperty("source", Store.str(a, "source"));
					info.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(
							new Date(System.currentTimeMillis() - a.get("hours_ago").getAsLong() * 3600000L)));
					info.addProperty("content", Store.str(a, "body"));
				}
			}
		}
		// errno 100 is the API's success (NewsEntity), anything else a failure.
		o.addProperty("errno", info.size() == 0 ? 1 : 100);
		o.add("info", info);
		c.json(o);
	}

	/** AppQueryIllegal: plate, vehicle type, chassis (the form names are blank: taken in order). */
	private void violations(Call c) throws Exception {
		java.util.List<String> v = c.unnamed();
		String plate = c.param("hphm").length() > 0 ? c.param("hphm") : v.size() > 0 ? v.get(0) : "";
		String type = c.param("hpzl").length() > 0 ? c.param("hpzl") : v.size() > 1 ? v.get(1) : "";
		String chassis = c.param("clsbdh").length() > 0 ? c.param("clsbdh") : v.size() > 2 ? v.get(2) : "";
		JsonObject o = new JsonObject();
		o.addProperty("Result", "-1");
		for (JsonElement e : store.catalogue().getAsJsonArray("vehicles")) {
			JsonObject car = e.getAsJsonObject();
			if (Store.str(car, "hphm").equalsIgnoreCase(plate.trim()) && Store.str(car, "hpzl").equals(type.trim())
					&& Store.str(car, "clsbdh").endsWith(chassis.trim()) && chassis.trim().length() > 0) {
				JsonArray list = Store.array(car, "violations");
				o.addProperty("Result", list.size() == 0 ? "0" : "1");
				o.add("List", list);
			}
		}
		c.text("text/plain;charset=UTF-8", URLEncoder.encode(o.toString(), "UTF-8"));
	}

	/** The data-package order page: GET shows the package, POST (confirm) orders it on the account. */
	private void packageOrder(Call c) {
		JsonObject pkg = null;
		for (JsonElement e : store.catalogue().getAsJsonArray("packages")) {
			if (Store.str(e.getAsJsonObject(), "ncode").equals(c.param("ncode"))) {
				pkg = e.getAsJsonObject();
			}
		}
		if (pkg == null) {
			html(c, "流量包", "没有该流量包");
		} else if (!c.method.equals("POST")) {
			html(c, Store.str(pkg, "title"), Store.str(pkg, "detail") + "，" + Store.str(pkg, "price") + "元"
					+ "<form method=\"post\" action=\"/app?service=page/app.gprs.PackageOrder&amp;ncode=" + Store.str(pkg, "ncode")
					+ "\"><input type=\"submit\" name=\"confirm\" value=\"确认订购\"/></form>");
		} else if (Router.needAccount(store, c)) {
			long fee = Math.round(Double.parseDouble(Store.str(pkg, "price")) * 100);
			if (c.account.get("balance").getAsLong() < fee) {
				html(c, Store.str(pkg, "title"), "余额不足，订购失败");
			} else {
				c.account.addProperty("balance", c.account.get("balance").getAsLong() - fee);
				Flow.addPackage(c.account, Store.str(pkg, "title"), pkg.get("kb").getAsLong());
				html(c, Store.str(pkg, "title"), "订购成功：" + Store.str(pkg, "title") + "，扣费" + Store.str(pkg, "price") + "元");
			}
		}
	}

	/** Uploads: the multipart body is kept under the upload directory, and listed in the data. */
	private void upload(Call c) throws Exception {
		File dir = new File(System.getProperty("standin.uploads", "target/standin-uploads"));
		dir.mkdirs();
		File file = new File(dir, store.nextNumber("UP") + ".bin");
		FileOutputStream out = new FileOutputStream(file);
		out.write(c.body);
		out.close();
		JsonObject record = new JsonObject();
		record.addProperty("file", file.getAbsolutePath());
		record.addProperty("size", c.body.length);
		record.addProperty("content_type", c.header("Content-Type"));
		record.addProperty("number", c.number);
		Store.array(store.data, "uploads").add(record);
		c.json(Call.code("100", "上传成功"));
	}

	/** Pages opened in the web view: the title, a line naming the page, and a share link where the app gives the page its bridge. */
	private void page(Call c) {
		JsonElement title = store.catalogue().getAsJsonObject("pages").get(c.param("service"));
		html(c, title == null ? c.host : title.getAsString(), c.host + c.path + (c.query == null ? "" : "?" + c.query)
				+ "<script>if (window.AppFunLoader) document.write('<a href=\"javascript:AppFunLoader.share(document.title, location.href)\">分享</a>');</script>");
	}

	private static void html(Call c, String title, String body) {
		c.text("text/html;charset=UTF-8", "<html><head><meta charset=\"UTF-8\"/><title>" + title + "</title></head><body><h3>"
				+ title + "</h3><p>" + body + "</p></body></html>");
	}

	/** A solid placeholder picture, its colour from the path, so pictures tell apart. */
	private static byte[] image(String key) throws Exception {
		CRC32 crc = new CRC32();
		crc.update(key.getBytes("UTF-8"));
		BufferedImage img = new BufferedImage(120, 90, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(new Color((int) (crc.getValue() & 0xffffff)));
		g.fillRect(0, 0, 120, 90);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}

	/** The newest version's APK: an archive naming the version (stored, so its size shows the download's progress). */
	private byte[] apk() throws Exception {
		JsonObject version = store.catalogue().getAsJsonObject("app_version");
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ZipOutputStream zip = new ZipOutputStream(bytes);
		zip.setMethod(ZipOutputStream.STORED);
		byte[] text = ("versionCode=" + Store.str(version, "version_code") + "\nversionName=" + Store.str(version, "version_name")
				+ "\n" + Store.str(version, "update_info") + "\n").getBytes("UTF-8");
		byte[] content = new byte[version.get("apk_size").getAsInt()];
		for (int i = 0; i < content.length; i++) {
			content[i] = text[i % text.length];
		}
		ZipEntry entry = new ZipEntry("assets/version.txt");
		CRC32 crc = new CRC32();
		crc.update(content);
		entry.setSize(content.length);
		entry.setCrc(crc.getValue());
		zip.putNextEntry(entry);
		zip.write(content);
		zip.closeEntry();
		zip.close();
		return bytes.toByteArray();
	}

	private static int parse(String s, int otherwise) {
		try {
			return Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return otherwise;
		}
	}
}
