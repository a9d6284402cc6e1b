package com.jalvoza.client;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The two pay screens, started with the intent the recharge screen builds: order shown, payment ends unpaid. */
@RunWith(RobolectricTestRunner.class)
public class MoneyPayTest {

	static Intent payIntent(String payValue) {
		Intent intent = new Intent();
		intent.putExtra("title", "快捷支付");
		intent.putExtra("type", "charge");
		intent.putExtra("notify_url", "http://wap.carrier.example/payment/notify.jsp");
		intent.putExtra("pay_value", payValue);
		intent.putExtra("collection", "示例收款单位");
		intent.putExtra("price", "50.00");
		intent.putExtra("level", "50");
		intent.putExtra("subject", "13800000002");
		intent.putExtra("success_title", "成功充值50.00元");
		intent.putExtra("success_detail", "13800000002，预计10分钟内到账。");
		intent.putExtra("body", "掌上营业厅专享优惠充值。");
		return intent;
	}

	private static Activity payAndStayUnpaid(String screen, String payValue) throws Exception {
		StartScreens.login(RuntimeEnvironment.getApplication());
		final Activity pay = StartScreens.start(screen, payIntent(payValue));
		final View order = pay.findViewById(R.id.activity_alipay_mobile_order);
		StartScreens.waitShown(pay, R.id.activity_alipay_mobile_order);
		assertEquals("13800000002", ((TextView) pay.findViewById(R.id.product_subject)).getText().toString());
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
		payAndStayUnpaid("com.jalvoza.client.AlipayMobileActivity", "THRIDPART_ALIPAY");
	}

	@Test
	public void chatAppPayEndsUnpaid() throws Exception {
		payAndStayUnpaid("com.jalvoza.client.WeixinpayMobileActivity", "THRIDPART_WXPAY");
		// the prepay data reached the chat app, which (not installed here) takes no payment
		assertEquals("启动微信支付失败.", ShadowToast.getTextOfLatestToast());
	}
}
