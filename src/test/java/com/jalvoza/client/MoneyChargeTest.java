package com.jalvoza.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Recharge from the home tile 充值交费: a short number is refused; a good number with an amount and a channel goes on to pay. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { StartRealTabs.RealTabHost.class, StartRealTabs.RealTabSpec.class, StartRealTabs.RealTabActivity.class, StartRealTabs.RealActivityGroup.class })
public class MoneyChargeTest {

	/** Keys typed one by one at the end of the field, as the keyboard does. */
	private static void type(EditText field, String digits) {
		for (char digit : digits.toCharArray()) {
			field.setSelection(field.length());
			field.getText().append(digit);
		}
	}

	@Test
	public void rechargeRefusesBadNumberAndHandsOverAGoodOne() throws Exception {
		StartScreens.login(RuntimeEnvironment.getApplication());
		final ChargeActivity charge = StartScreens.homeTile("充值交费", ChargeActivity.class);
		final AdapterView<?> levels = (AdapterView<?>) charge.findViewById(R.id.money_level_grid);
		final AdapterView<?> pays = (AdapterView<?>) charge.findViewById(R.id.money_pay_grid);
		StartScreens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return levels.getAdapter() != null && levels.getAdapter().getCount() == 4;
			}
		});
		levels.performItemClick(null, 1, 1);
		final TextView promotion = (TextView) charge.findViewById(R.id.money_promotion);
		StartScreens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return promotion.getText().length() > 0;
			}
		});
		// the line states what the payment then charges
		assertEquals("充50元，实付 50.00 元", promotion.getText().toString());
		pays.performItemClick(null, 0, 0);

		EditText number = (EditText) charge.findViewById(R.id.money_mytelno);
		while (number.length() > 0) {
			number.setSelection(number.length());
			number.getText().delete(number.length() - 1, number.length());
		}
		type(number, "1380000");
		charge.findViewById(R.id.money_submit).performClick();
		assertEquals("手机号码格式不对！", ShadowToast.getTextOfLatestToast());
		assertNull(StartScreens.next(charge));
		// the whole number selected and deleted at once
		number.setSelection(0, number.length());
		number.getText().delete(0, number.length());
		assertEquals("", number.getText().toString());

		while (number.length() > 0) {
			number.setSelection(number.length());
			number.getText().delete(number.length() - 1, number.length());
		}
		type(number, "13800000002");
		assertEquals("138 0000 0002", number.getText().toString());
		charge.findViewById(R.id.money_submit).performClick();
		Intent pay = StartScreens.next(charge);
		assertEquals("com.jalvoza.client.AlipayMobileActivity", pay.getComponent().getClassName());
		assertEquals("13800000002", pay.getStringExtra("subject"));
		assertEquals("50", pay.getStringExtra("level"));
		assertEquals("50.00", pay.getStringExtra("price"));
	}
}
