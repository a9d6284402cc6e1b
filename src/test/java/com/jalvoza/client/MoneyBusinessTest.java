package com.jalvoza.client;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvoza.net2.WebApi;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Business ordering, reached from the remaining-data heading: the matching menu row's items, then one opened. */
@RunWith(RobolectricTestRunner.class)
public class MoneyBusinessTest {

	@Test
	public void dataHeadingOpensDataBusinessMenu() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		StartScreens.login(app);
		WebApi.checkMenuUpdate(app);
		Activity remain = StartScreens.start("com.jalvoza.client.RemainActivity", new Intent());
		final ViewGroup list = (ViewGroup) remain.findViewById(R.id.activity_remain_my_listview);
		StartScreens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return list.getChildCount() > 0;
			}
		});
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView heading = (TextView) list.getChildAt(i).findViewById(R.id.adapter_remain_title_type);
			if (heading != null && heading.getText().toString().equals("流量资源")) {
				list.getChildAt(i).findViewById(R.id.adapter_remain_title_more).performClick();
			}
		}
		Intent next = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("上网业务", next.getStringExtra("defaultItemName"));
		final Activity business = StartScreens.start(next);
		final ListView items = (ListView) business.findViewById(R.id.list_view);
		StartScreens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return items.getAdapter() != null && items.getAdapter().getCount() > 1;
			}
		});
		items.performItemClick(null, 1, 1);
		Intent page = StartScreens.next(business);
		assertEquals("com.jalvoza.client.SubPageActivity", page.getComponent().getClassName());
		assertEquals("http://wap.carrier.example/app?service=page/app.gprs.PackageOrder&ncode=LL20", page.getStringExtra("url"));
	}
}
