package com.jalvoza.client;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/** From an order row: its detail, and its logistics trace with carrier and waybill. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { StartRealTabs.RealTabHost.class, StartRealTabs.RealTabSpec.class, StartRealTabs.RealTabActivity.class, StartRealTabs.RealActivityGroup.class })
public class MallOrderDetailTest {

	/** Presses a button of the order's row and starts the screen it asks for. */
	private static Activity openFromRow(Activity orders, String orderNo, int button) throws Exception {
		for (int id : new int[] { R.id.my_order_list, R.id.my_order_list_before }) {
			ListView list = (ListView) orders.findViewById(id);
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				if (orderNo.equals(((HashMap<?, ?>) list.getAdapter().getItem(i)).get("ORDER_NO"))) {
					list.getAdapter().getView(i, null, list).findViewById(button).performClick();
				}
			}
		}
		return StartScreens.start(StartScreens.next(orders));
	}

	@Test
	public void orderDetailAndLogistics() throws Exception {
		StartScreens.login(RuntimeEnvironment.getApplication());
		final Activity orders = StartScreens.homeTile("商城订单", MallMyOrderActivity.class);
		StartScreens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ((ListView) orders.findViewById(R.id.my_order_list_before)).getAdapter() != null;
			}
		});

		final Activity detail = openFromRow(orders, "MO2026111500007", R.id.detail);
		StartScreens.waitShown(detail, R.id.order_detail);
		assertEquals("货到付款", ((TextView) detail.findViewById(R.id.PAYMENT_NAME)).getText().toString());
		assertEquals("南江市青石区人民路1号", ((TextView) detail.findViewById(R.id.RECEIVE_ADD)).getText().toString());

		final Activity logistics = openFromRow(orders, "MO2026111500007", R.id.btn_logistics);
		StartScreens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return logistics.findViewById(R.id.logistics_detail).getVisibility() == View.VISIBLE
						|| logistics.findViewById(R.id.errormodule).getVisibility() == View.VISIBLE;
			}
		});
		assertEquals(View.VISIBLE, logistics.findViewById(R.id.logistics_detail).getVisibility());
		assertEquals("承运人: 顺达快递", ((TextView) logistics.findViewById(R.id.EXPRESS_COMPANY)).getText().toString());
		assertEquals("运单号: SD1000200030", ((TextView) logistics.findViewById(R.id.EXPRESS_ID)).getText().toString());
		assertEquals(3, ((ViewGroup) logistics.findViewById(R.id.my_listview)).getChildCount());
	}
}
