package com.jalvoza.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvoza.db.CacheDao;
import com.jalvoza.net2.WebApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The "My" tab: account header with the balance, the items grid, the service rows and logging out. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { StartRealTabs.RealTabActivity.class, StartRealTabs.RealActivityGroup.class,
		StartRealTabs.RealTabHost.class, StartRealTabs.RealTabSpec.class })
public class AccountMyTabTest {

	@Test
	public void headerShowsTheAccountAndItsBalance() throws Exception {
		StartScreens.login(RuntimeEnvironment.getApplication());
		Tab2NewActivity my = (Tab2NewActivity) StartScreens.openTab(4);

		assertEquals("138-0000-0001", ((TextView) my.findViewById(R.id.tab2_mytelno)).getText().toString());
		// opening with no balance yet starts the refresh by itself
		TextView balance = (TextView) my.findViewById(R.id.new_yue);
		StartScreens.waitFor(() -> balance.getText().toString().equals("56.30 元"));
		assertTrue(((TextView) my.findViewById(R.id.new_jifen)).getText().toString().endsWith(" 分"));

		// the header's points shortcut opens the points page
		my.findViewById(R.id.tab1_dangqianjifen).performClick();
		Intent points = StartScreens.nextStarted();
		assertEquals(SubPageActivity.class.getName(), points.getComponent().getClassName());
		assertTrue(points.getStringExtra("url").contains("ScoreHome.html"));
	}

	@Test
	public void itemsAndRowsOpenTheirScreensAndLogOutEndsTheSession() throws Exception {
		StartScreens.login(RuntimeEnvironment.getApplication());
		ContentValues msg = new ContentValues();
		msg.put("noticeid", "9001");
		msg.put("type", "bill");
		msg.put("is_delete", "n");
		msg.put("is_read", "n");
		CacheDao dao = new CacheDao(RuntimeEnvironment.getApplication());
		dao.insert("t_cd_msg", null, msg);
		dao.close();
		Tab2NewActivity my = (Tab2NewActivity) StartScreens.openTab(4);

		ViewGroup grid = (ViewGroup) my.findViewById(R.id.my_gridview);
		assertEquals(8, grid.getChildCount());
		grid.getChildAt(0).performClick(); // 我的订单
		Intent orders = StartScreens.nextStarted();
		assertEquals(SubPageActivity.class.getName(), orders.getComponent().getClassName());
		assertTrue(orders.getStringExtra("url").contains("orderMallList"));

		ViewGroup rows = (ViewGroup) my.findViewById(R.id.my_listview);
		assertEquals("关于", ((TextView) rows.getChildAt(2).findViewById(R.id.my_list_item_text)).getText().toString());
		rows.getChildAt(0).performClick(); // 分享应用
		assertEquals("分享应用", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialogTitle)).getText().toString());
		rows.getChildAt(2).performClick();
		StartScreens.follow(AboutUsActivity.class);
		rows.getChildAt(1).performClick();
		StartScreens.follow(ServiceFieldActivity.class);

		rows.getChildAt(3).performClick(); // 注销登录
		assertEquals(LoginActivity.class.getName(), StartScreens.nextStarted().getComponent().getClassName());
		assertFalse(WebApi.isLoggedIn(my));
		dao = new CacheDao(my);
		assertEquals(0, dao.query(null, null, null, null, null).size());
		dao.close();
	}
}
