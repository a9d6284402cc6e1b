package com.jalvoza.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalvoza.model.LinearLayoutForListView;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Mortgage calculator from the hub's bank_9 tile: an amount of 0, then each kind of loan. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { StartRealTabs.RealTabHost.class, StartRealTabs.RealTabSpec.class, StartRealTabs.RealTabActivity.class, StartRealTabs.RealActivityGroup.class })
public class LifeMortgageTest {

	private static Activity calculate(Activity calculator, int kind, String amount, String years, String rate) {
		((Spinner) calculator.findViewById(R.id.spinner_mortgage_type)).setSelection(kind);
		((EditText) calculator.findViewById(R.id.edittext_mortgage_calculator_amt)).setText(amount);
		((EditText) calculator.findViewById(R.id.edittext_mortgage_calculator_time)).setText(years);
		((EditText) calculator.findViewById(R.id.edittext_mortgage_calculator_rate)).setText(rate);
		calculator.findViewById(R.id.edittext_mortgage_calculator_button).performClick();
		Intent detail = StartScreens.next(calculator);
		return detail == null ? null : StartScreens.start(MortgageCalculatorDetailActivity.class, detail);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void zeroAmountIsRefusedAndBothKindsAreCalculated() throws Exception {
		LbsActivity lbs = StartScreens.hub();
		lbs.findViewById(R.id.bank_9).performClick();
		Activity calculator = StartScreens.start(StartScreens.next(lbs));

		assertNull(calculate(calculator, 0, "0", "1", "6"));
		assertEquals("贷款金额必须大于0万", ShadowToast.getTextOfLatestToast());

		// 100,000 over one year at 6 %: 8606.64 a month, 103279.72 in all
		Activity installment = calculate(calculator, 0, "10", "1", "6");
		assertEquals("8606.65 元", text(installment, R.id.edittext_mortgage_calculator_detail_amt_month));
		assertEquals("10", text(installment, R.id.edittext_mortgage_calculator_detail_amt_int));
		assertEquals(".33", text(installment, R.id.edittext_mortgage_calculator_detail_amt_double));
		assertEquals("12 期", text(installment, R.id.edittext_mortgage_calculator_detail_amt_time));

		// equal principal over a year and a half: 18 periods, the first 5555.56 + 500.00
		Activity principal = calculate(calculator, 1, "10", "1.5", "6");
		assertEquals("18 期", text(principal, R.id.edittext_mortgage_calculator_detail_amt_time));
		LinearLayoutForListView periods = (LinearLayoutForListView) principal
				.findViewById(R.id.edittext_mortgage_calculator_detail_amt_month2);
		assertEquals(18, periods.getChildCount());
	}

	@Test
	public void detailIsShownOnADeviceWithADecimalComma() throws Exception {
		Locale locale = Locale.getDefault();
		Locale.setDefault(Locale.GERMANY);
		try {
			LbsActivity lbs = StartScreens.hub();
			lbs.findViewById(R.id.bank_9).performClick();
			Activity calculator = StartScreens.start(StartScreens.next(lbs));
			Activity installment = calculate(calculator, 0, "10", "1", "6");
			assertEquals("10", text(installment, R.id.edittext_mortgage_calculator_detail_amt_int));
			assertEquals(".33", text(installment, R.id.edittext_mortgage_calculator_detail_amt_double));
		} finally {
			Locale.setDefault(locale);
		}
	}
}
