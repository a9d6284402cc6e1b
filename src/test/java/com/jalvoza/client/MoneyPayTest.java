package com.jalvoza.client;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The two pay screens, reached from the recharge screen (home tile 充值交费) with 50 yuan and their channel: order shown, payment ends unpaid. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { StartRealTabs.RealTabHost.class, StartRealTabs.RealTabSpec.class, StartRealTabs.RealTabActivity.class, StartRealTabs.RealActivityGroup.class })
public class MoneyPayTest {

	private static Activity payAndStayUnpaid(Class<? extends Activity> screen, int channel) throws Exception {
		StartScreens.login(RuntimeEnvironment.getApplication());
		ChargeActivity charge = StartScreens.homeTile("充值交费", ChargeActivity.class);
		final AdapterView<?> levels = (AdapterView<?>) charge.findViewById(R.id.money_level_grid);
		StartScreens.waitFor(() -> levels.getAdapter() != null);
		levels.performItemClick(null, 1, 1);
		final TextView promotion = (TextView) charge.findViewById(R.id.money_promotion);
		StartScreens.waitFor(() -> promotion.getText().length() > 0);
		((AdapterView<?>) charge.findViewById(R.id.money_pay_grid)).performItemClick(null, channel, channel);
		charge.findViewById(R.id.money_submit).performClick();
		final Activity pay = StartScreens.follow(screen);
		final View order = pay.findViewById(R.id.activity_alipay_mobile_order);
		StartScreens.waitShown(pay, R.id.activity_alipay_mobile_order);
		assertEquals(StartScreens.NUMBER, ((TextView) pay.findViewById(R.id.product_subject)).getText().toString());
		String orderId = ((TextView) pay.findViewById(R.id.order_id)).getText().toString();
		assertEquals(true, orderId.length() > 0);
		pay.findViewById(R.id.pay).performClick();
		final long until = System.currentTimeMillis() + 2000;
		StartScreens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return System.currentTimeMillis() > until;
			}
		});
		assertEquals(View.GONE, pay.findViewById(R.id.activity_alipay_mobile_pay_status).getVisibility());
		assertEquals(View.VISIBLE, order.getVisibility());
		return pay;
	}

	@Test
	public void quickPayEndsUnpaid() throws Exception {
		payAndStayUnpaid(AlipayMobileActivity.class, 0);
	}

	@Test
	public void chatAppPayEndsUnpaid() throws Exception {
		payAndStayUnpaid(WeixinpayMobileActivity.class, 1);
		// the prepay data reached the chat app, which (not installed here) takes no payment
		assertEquals("启动微信支付失败.", ShadowToast.getTextOfLatestToast());
	}
}
