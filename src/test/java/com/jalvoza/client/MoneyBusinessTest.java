package com.jalvoza.client;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Business ordering, from the remaining list's headings (the matching menu row's items, one opened; the hot and special pages) and from the home grid's 业务办理 tile (the two-level menu). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { StartRealTabs.RealTabHost.class, StartRealTabs.RealTabSpec.class, StartRealTabs.RealTabActivity.class, StartRealTabs.RealActivityGroup.class })
public class MoneyBusinessTest {

	@Test
	public void remainHeadingsOpenTheirBusinessMenus() throws Exception {
		StartScreens.login(RuntimeEnvironment.getApplication());
		Activity remain = StartScreens.homeTile("话费查询", RemainActivity.class);
		final ViewGroup list = (ViewGroup) remain.findViewById(R.id.activity_remain_my_listview);
		StartScreens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return list.getChildCount() > 0;
			}
		});
		Activity business = business(list, "流量资源", "上网业务");
		ListView items = (ListView) business.findViewById(R.id.list_view);
		items.performItemClick(null, 1, 1);
		Intent page = StartScreens.next(business);
		assertEquals("com.jalvoza.client.SubPageActivity", page.getComponent().getClassName());
		assertEquals("http://wap.carrier.example/app?service=page/app.gprs.PackageOrder&ncode=LL20", page.getStringExtra("url"));

		// back, then 办理短信包: the SMS menu's rows, then the hot and the special pages from their tabs
		StartScreens.closeAll();
		BusinessMainActivity sms = (BusinessMainActivity) business(list, "短信资源", "短彩信");
		items = (ListView) sms.findViewById(R.id.list_view);
		assertEquals(2, items.getAdapter().getCount());
		assertEquals("短信包5元150条", ((HashMap<?, ?>) items.getAdapter().getItem(0)).get("title"));
		assertEquals("彩信包5元60条", ((HashMap<?, ?>) items.getAdapter().getItem(1)).get("title"));
		sms.findViewById(R.id.tab2).performClick();
		assertEquals("[4G套餐, 月费低至18元, 30元1G流量包, 当月有效，国内通用, 短信包5元150条, 当月有效，5元]", StartScreens.texts(sms.firstPanelView).toString());
		sms.findViewById(R.id.tab3).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[流量特惠, 10元100M流量包, 5元500M日包, 通话特惠, 语音包10元100分钟, 来电提醒]", StartScreens.texts(sms.secondPanelView).toString());
		StartScreens.closeAll();
	}

	/** Clicks the 办理 entry of the remaining list's heading and opens the business screen it starts at that menu. */
	private static Activity business(ViewGroup list, String heading, String menu) throws Exception {
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView title = (TextView) list.getChildAt(i).findViewById(R.id.adapter_remain_title_type);
			if (title != null && title.getText().toString().equals(heading)) {
				list.getChildAt(i).findViewById(R.id.adapter_remain_title_more).performClick();
			}
		}
		Activity business = StartScreens.startNext(RuntimeEnvironment.getApplication());
		assertEquals(menu, business.getIntent().getStringExtra("defaultItemName"));
		final ListView items = (ListView) business.findViewById(R.id.list_view);
		StartScreens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return items.getAdapter() != null && items.getAdapter().getCount() > 1;
			}
		});
		return business;
	}

	@Test
	public void homeTileOpensTwoLevelMenu() throws Exception {
		Activity menu = StartScreens.homeTile("业务办理", BusinessActivity.class);
		// the first row with sub-items fills the right-hand list
		final ListView items = (ListView) menu.findViewById(R.id.list_view);
		StartScreens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return items.getAdapter() != null;
			}
		});
		assertEquals(5, items.getAdapter().getCount());
		assertEquals("10元100M流量包", ((HashMap<?, ?>) items.getAdapter().getItem(0)).get("title"));
		ListView rows = (ListView) menu.findViewById(R.id.list_view_menu);
		rows.performItemClick(rows.getChildAt(1), 1, 1);
		assertEquals("http://wap.carrier.example/app?service=page/app.tc.TcList&listener=initPage", StartScreens.nextStarted(menu).getStringExtra("url"));
		rows.performItemClick(rows.getChildAt(2), 2, 2);
		assertEquals("com.jalvoza.client.ChargeActivity", StartScreens.nextStarted(menu).getComponent().getClassName());
	}
}
