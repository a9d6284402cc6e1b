package com.jalvoza.client;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.HashMap;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My shop orders: the older-orders tab, an order cancelled and another deleted, each leaving its list. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { StartRealTabs.RealTabHost.class, StartRealTabs.RealTabSpec.class, StartRealTabs.RealTabActivity.class, StartRealTabs.RealActivityGroup.class })
public class MallOrdersTest {

	private static int rows(ListView list) {
		ListAdapter adapter = list.getAdapter();
		return adapter == null ? -1 : adapter.getCount();
	}

	/** Presses a row's button and confirms in the dialog it opens. */
	private static void pressAndConfirm(ListView list, String orderNo, int button) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (orderNo.equals(((HashMap<?, ?>) list.getAdapter().getItem(i)).get("ORDER_NO"))) {
				list.getAdapter().getView(i, null, list).findViewById(button).performClick();
			}
		}
		Dialog confirm = ShadowDialog.getLatestDialog();
		confirm.findViewById(R.id.confirm_btn1).performClick();
	}

	@Test
	public void cancelAndDeleteChangeTheLists() throws Exception {
		StartScreens.login(RuntimeEnvironment.getApplication());
		final Activity orders = StartScreens.homeTile("商城订单", MallMyOrderActivity.class);
		final ListView recent = (ListView) orders.findViewById(R.id.my_order_list);
		final ListView older = (ListView) orders.findViewById(R.id.my_order_list_before);
		StartScreens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return rows(recent) >= 0 && rows(older) >= 0;
			}
		});
		final int total = rows(recent) + rows(older);
		assertEquals(2, total);

		orders.findViewById(R.id.RelativeLayout_app_market_btn2).performClick();
		assertEquals(View.VISIBLE, older.getVisibility());
		assertEquals(View.GONE, recent.getVisibility());

		ListView holder = rows(older) > 0 && "MO2026111500007".equals(((HashMap<?, ?>) older.getAdapter().getItem(0)).get("ORDER_NO")) ? older : recent;
		pressAndConfirm(holder, "MO2026111500007", R.id.button_delete);
		StartScreens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return rows(recent) + rows(older) == total - 1;
			}
		});
		assertEquals("删除订单操作成功!", ShadowToast.getTextOfLatestToast());

		orders.findViewById(R.id.RelativeLayout_app_market_btn1).performClick();
		pressAndConfirm(recent.getAdapter().getCount() > 0 ? recent : older, "MO2026120100011", R.id.button_cancel);
		StartScreens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "取消订单操作成功!".equals(ShadowToast.getTextOfLatestToast()) && rows(recent) + rows(older) == 0;
			}
		});
	}
}
