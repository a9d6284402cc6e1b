package com.jalvoza.net2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jalvoza.db.DatabaseHelper;

import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The menu configuration the server stand-in serves, read by WebApi's tag helpers. */
@RunWith(RobolectricTestRunner.class)
public class WebApiConfigTest {

	@Test
	public void menuUpdateStoresTheServedConfiguration() {
		Context context = RuntimeEnvironment.getApplication();
		assertTrue(WebApi.checkMenuUpdate(context));

		// tab1 <menu> items become icon rows keyed by their <sid>
		SQLiteDatabase db = DatabaseHelper.getInstance(context, "CQMCDB").getReadableDatabase();
		Cursor c = db.rawQuery("select title, activity_name, login from T_tab1_icon where sid=?", new String[] { "103" });
		assertTrue(c.moveToNext());
		assertEquals("流量管家", c.getString(0));
		assertEquals("com.jalvoza.client.GprsActivity", c.getString(1));
		assertEquals("1", c.getString(2));
		c.close();

		// the stored tab1 xml splits into its <menu> items, each a flat run of tags
		String tab1 = context.getSharedPreferences("INFO1_TAB1", Context.MODE_PRIVATE).getString("xml", "");
		List<String> menus = WebApi.extractAllTags("menu", tab1);
		assertTrue(menus.size() > 10);
		HashMap<String, String> first = WebApi.parseXmlTags(menus.get(0));
		assertEquals("101", first.get("sid"));
		assertEquals("话费查询", first.get("title"));
		assertEquals("com.jalvoza.client.RemainActivity", first.get("activity_name"));

		List<String> apps = WebApi.extractAllTags("app",
				context.getSharedPreferences("INFO1_TAB3", Context.MODE_PRIVATE).getString("xml", ""));
		assertEquals("手机阅读", WebApi.extractTag("title", apps.get(0)));
		assertEquals("", WebApi.extractTag("missing", apps.get(0)));
		assertFalse(WebApi.extractTag("url", apps.get(0)).contains("&amp;"));
	}
}
