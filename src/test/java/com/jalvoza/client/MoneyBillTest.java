package com.jalvoza.client;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Monthly bill from the "My" grid's entry: this month's rows and totals, then another month. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { StartRealTabs.RealTabHost.class, StartRealTabs.RealTabSpec.class, StartRealTabs.RealTabActivity.class, StartRealTabs.RealActivityGroup.class })
public class MoneyBillTest {

	@Test
	public void billMonthsShowTheirTotals() throws Exception {
		StartScreens.login(RuntimeEnvironment.getApplication());
		final BillActivity bill = StartScreens.myItem("我的账单", BillActivity.class);
		final TextView total = (TextView) bill.findViewById(R.id.activity_bill_total);
		StartScreens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return total.getText().length() > 0;
			}
		});
		// this month: 58.00 + 3.20 + 5.00, less a 10.00 gift
		assertEquals("¥66.20", total.getText().toString());
		assertEquals("¥56.20", ((TextView) bill.findViewById(R.id.activity_bill_myself)).getText().toString());
		assertEquals(View.VISIBLE, bill.findViewById(R.id.activity_bill_l_gift).getVisibility());

		bill.findViewById(R.id.month_4).performClick();
		StartScreens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !total.getText().toString().equals("¥66.20");
			}
		});
		assertEquals("¥73.60", total.getText().toString());
		// that month has no gift: its line goes, and the own share is the total
		assertEquals(View.GONE, bill.findViewById(R.id.activity_bill_l_gift).getVisibility());
		assertEquals("¥73.60", ((TextView) bill.findViewById(R.id.activity_bill_myself)).getText().toString());
	}

	@Test
	public void monthStartingWithAPayerDeductionShowsItsTotal() throws Exception {
		StartScreens.login(RuntimeEnvironment.getApplication());
		final BillActivity bill = StartScreens.myItem("我的账单", BillActivity.class);
		final TextView total = (TextView) bill.findViewById(R.id.activity_bill_total);
		StartScreens.waitFor(() -> total.getText().length() > 0);
		String first = total.getText().toString();
		// two months ago the "他人代付" row (no item number) comes before 58.00 and 8.80
		bill.findViewById(R.id.month_3).performClick();
		StartScreens.waitFor(() -> !total.getText().toString().equals(first));
		assertEquals("¥66.80", total.getText().toString());
		assertEquals("¥46.80", ((TextView) bill.findViewById(R.id.activity_bill_myself)).getText().toString());
	}
}
