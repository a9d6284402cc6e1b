package com.jalvoza.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Phone list from "go shopping": price sort, the slide-out filter by brand, and a phone's goods page. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { StartRealTabs.RealTabHost.class, StartRealTabs.RealTabSpec.class, StartRealTabs.RealTabActivity.class, StartRealTabs.RealActivityGroup.class })
public class MallPhoneListTest {

	private static String firstTitle(ViewGroup list) {
		return ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString();
	}

	@Test
	public void phonesSortedAndFilteredByBrand() throws Exception {
		// an account with no orders: its shop orders show "go shopping"
		StartScreens.login(StartScreens.app(), "13900000002");
		Activity orders = StartScreens.homeTile("商城订单", MallMyOrderActivity.class);
		StartScreens.waitShown(orders, R.id.empty);
		orders.findViewById(R.id.btn_guangyiguang).performClick();
		final Activity phones = StartScreens.follow(MallPhoneActivity.class);
		final ViewGroup list = (ViewGroup) phones.findViewById(R.id.my_listview);
		StartScreens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return list.getChildCount() == 6;
			}
		});

		phones.findViewById(R.id.RelativeLayout_app_market_btn2).performClick();
		StartScreens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return list.getChildCount() == 6 && firstTitle(list).startsWith("远山Lite 16G");
			}
		});

		phones.findViewById(R.id.filter).performClick();
		((Spinner) phones.findViewById(R.id.spinner_brand)).setSelection(2);
		StartScreens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ((MallPhoneActivity) phones).brandValue.equals("B02");
			}
		});
		phones.findViewById(R.id.close).performClick();
		StartScreens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return list.getChildCount() == 2 && phones.findViewById(R.id.my_scrollview).getVisibility() == View.VISIBLE;
			}
		});
		assertEquals("青禾M5 32G 热卖", firstTitle(list));

		// each phone opens its goods page
		for (int i = 0; i < 2; i++) {
			list.getChildAt(i).findViewById(R.id.item).performClick();
			Intent goods = StartScreens.next(phones);
			assertEquals("com.jalvoza.client.SubPageActivity", goods.getComponent().getClassName());
			assertEquals(i == 0 ? "青禾M5 32G" : "青禾M5 Max 64G", goods.getStringExtra("title"));
			assertTrue(goods.getStringExtra("url").endsWith("productid=P000" + (3 + i) + "&police=B02"));
		}
	}
}
