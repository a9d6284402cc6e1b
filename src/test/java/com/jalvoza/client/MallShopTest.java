package com.jalvoza.client;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.HashMap;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Shop tab: goods listed, sorted by sales and price, and a search with no result. */
@RunWith(RobolectricTestRunner.class)
public class MallShopTest {

	private static String first(ListView list, String key) {
		return (String) ((HashMap<?, ?>) list.getAdapter().getItem(list.getHeaderViewsCount())).get(key);
	}

	@Test
	public void goodsSortAndEmptySearch() throws Exception {
		final Activity mall = MoneyScreens.start("com.jalvoza.client.MallActivity", new Intent());
		final ListView list = (ListView) mall.findViewById(R.id.mall_listview);
		MoneyScreens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter() != null && list.getAdapter().getCount() > 0;
			}
		});
		mall.findViewById(R.id.RelativeLayout_app_market_btn1).performClick();
		MoneyScreens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "5230".equals(first(list, "SALES"));
			}
		});
		assertEquals("远山Lite 16G", first(list, "GOODS_NAME"));

		mall.findViewById(R.id.RelativeLayout_app_market_btn0).performClick();
		PopupWindow sort = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		sort.getContentView().findViewById(R.id.orderPriceDescBtn).performClick();
		MoneyScreens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "3599.00".equals(first(list, "MIN_PROMOTION_PRICE"));
			}
		});

		mall.findViewById(R.id.searchText).performClick();
		View search = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		((EditText) search.findViewById(R.id.mallSearchEdit)).setText("没有这件宝贝");
		search.findViewById(R.id.mallSearchBtn).performClick();
		MoneyScreens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return mall.findViewById(R.id.empty).getVisibility() == View.VISIBLE;
			}
		});
		assertEquals(View.GONE, list.getVisibility());
	}
}
