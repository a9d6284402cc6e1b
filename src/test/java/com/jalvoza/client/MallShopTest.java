package com.jalvoza.client;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.TabActivity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.jalvoza.net2.WebApi;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Shop tab: sorts, an empty search, the brand filter, the next page at the list end, a goods page and the orders count. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { StartRealTabs.RealTabHost.class, StartRealTabs.RealTabSpec.class, StartRealTabs.RealTabActivity.class, StartRealTabs.RealActivityGroup.class })
public class MallShopTest {

	private static String first(ListView list, String key) {
		return (String) ((HashMap<?, ?>) list.getAdapter().getItem(list.getHeaderViewsCount())).get(key);
	}

	private static ListView loadedList(final Activity mall) throws Exception {
		final ListView list = (ListView) mall.findViewById(R.id.mall_listview);
		StartScreens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter() != null && list.getAdapter().getCount() > 0;
			}
		});
		return list;
	}

	/** What the list reports while a finger drags it to its last row and lets go. */
	private static void dragToEnd(ListView list) throws Exception {
		Field f = AbsListView.class.getDeclaredField("mOnScrollListener");
		f.setAccessible(true);
		AbsListView.OnScrollListener scroll = (AbsListView.OnScrollListener) f.get(list);
		int count = list.getAdapter().getCount();
		scroll.onScroll(list, 0, count, count);
		scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	@Test
	public void brandFilterNextPageGoodsPageAndOrderCount() throws Exception {
		StartScreens.login(RuntimeEnvironment.getApplication());
		final Activity mall = StartScreens.openTab(3);
		final ListView list = loadedList(mall);
		// 11 goods, 10 a page (list + header + footer)
		assertEquals(12, list.getAdapter().getCount());
		dragToEnd(list);
		StartScreens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter().getCount() == 13;
			}
		});

		final TextView orderCount = (TextView) mall.findViewById(R.id.mallOrderCount);
		StartScreens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return orderCount.getVisibility() == View.VISIBLE;
			}
		});
		assertEquals("2", orderCount.getText().toString());
		mall.findViewById(R.id.orderPanel).performClick();
		Intent myOrders = StartScreens.next(mall);
		assertEquals("com.jalvoza.client/com.jalvoza.client.SubPageActivity", myOrders.getComponent().flattenToString());
		assertEquals(true, myOrders.getStringExtra("url").endsWith("service=page/app.mall.orderMallList"));

		list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.item).performClick();
		Intent goods = StartScreens.next(mall);
		assertEquals("com.jalvoza.client.SubPageActivity", goods.getComponent().getClassName());
		assertEquals(true, goods.getStringExtra("url").endsWith("goodsid=" + first(list, "GOODS_ID")));

		mall.findViewById(R.id.RelativeLayout_app_market_btn2).performClick();
		View filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		ListView conditions = (ListView) filter.findViewById(R.id.mall_filter_listview);
		View brand = conditions.getAdapter().getView(0, null, conditions);
		brand.findViewById(R.id.SEARCH_CONDITION_NAME).performClick();
		brand = conditions.getAdapter().getView(0, null, conditions);
		AdapterView<?> chips = (AdapterView<?>) brand.findViewById(R.id.filterGridView);
		ListAdapter chipAdapter = (ListAdapter) chips.getAdapter();
		for (int i = 0; i < chipAdapter.getCount(); i++) {
			View chip = chipAdapter.getView(i, null, chips);
			if (((TextView) chip.findViewById(R.id.hotkey_text)).getText().toString().equals("青禾")) {
				chip.findViewById(R.id.hotkeyPanel).performClick();
			}
		}
		filter.findViewById(R.id.filterSubmitBtn).performClick();
		StartScreens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter().getCount() == 4;
			}
		});
		assertEquals("B02", first(list, "CATEGORY_ID"));
	}

	@Test
	public void goodsSortAndEmptySearch() throws Exception {
		// the main page's shop tab, with the configuration the start fetches
		WebApi.checkMenuUpdate(RuntimeEnvironment.getApplication());
		final Activity mall = StartScreens.openTab(3);
		final ListView list = loadedList(mall);
		mall.findViewById(R.id.RelativeLayout_app_market_btn1).performClick();
		StartScreens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "5230".equals(first(list, "SALES"));
			}
		});
		assertEquals("远山Lite 16G", first(list, "GOODS_NAME"));
		// two goods a row: 10 goods in 5 rows
		mall.findViewById(R.id.mall_list_type).performClick();
		assertEquals(7, list.getAdapter().getCount());
		mall.findViewById(R.id.mall_list_type).performClick();

		mall.findViewById(R.id.RelativeLayout_app_market_btn0).performClick();
		PopupWindow sort = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		sort.getContentView().findViewById(R.id.orderPriceDescBtn).performClick();
		StartScreens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "3599.00".equals(first(list, "MIN_PROMOTION_PRICE"));
			}
		});

		// a cached hot word searches for itself
		mall.findViewById(R.id.searchText).performClick();
		View search = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		ListView words = (ListView) search.findViewById(R.id.mallSearchListview);
		assertEquals(5, words.getAdapter().getCount());
		words.performItemClick(null, 1, 1);
		StartScreens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter().getCount() == 4 && first(list, "GOODS_NAME").startsWith("青禾M5");
			}
		});

		mall.findViewById(R.id.searchText).performClick();
		((EditText) search.findViewById(R.id.mallSearchEdit)).setText("没有这件宝贝");
		search.findViewById(R.id.mallSearchBtn).performClick();
		StartScreens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return mall.findViewById(R.id.empty).getVisibility() == View.VISIBLE;
			}
		});
		assertEquals(View.GONE, list.getVisibility());
	}

	/** The home tab's shop teaser: three featured goods fetched and cached by MallDataManager; one opened. */
	@Test
	public void homeTeaserShowsThreeGoods() throws Exception {
		Activity home = StartScreens.openTab(0);
		StartScreens.waitShown(home, R.id.tab1_mall_panel);
		ViewGroup goods = (ViewGroup) home.findViewById(R.id.ui_tab1_list_panel);
		assertEquals(3, goods.getChildCount());
		assertEquals("青禾M5 32G", ((TextView) goods.getChildAt(2).findViewById(R.id.title)).getText().toString());
		goods.getChildAt(2).findViewById(R.id.item).performClick();
		assertEquals(true, StartScreens.nextStarted().getStringExtra("url").endsWith("goodsid=G0003"));
	}

	@Test
	public void backKeyReturnsToTheHomeTab() throws Exception {
		Activity main = StartScreens.mainPage();
		((TabActivity) main).getTabHost().getTabWidget().getChildTabViewAt(3).performClick();
		Activity mall = ((ActivityGroup) main).getCurrentActivity();
		// Android attaches a tab's screen to its TabActivity; Robolectric's shadow keeps the parent apart
		shadowOf(mall).setParent(main);
		mall.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("Tab1Activity", ((ActivityGroup) main).getCurrentActivity().getClass().getSimpleName());
	}
}
