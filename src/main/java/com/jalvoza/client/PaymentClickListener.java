/*
 * Starts a payment for the phone number typed in money_mytelno, using the channel the activity has
 * selected. The field must hold at least 13 characters, and its first 11 characters after removing
 * spaces become the subject. THRIDPART_ALIPAY and THRIDPART_WEIXINPAY each open an in-app payment
 * screen and pass the price, level, notify url and result texts in the intent. Any other channel
 * opens a confirmation web page whose url carries the number, level and channel. Any exception,
 * for example from a non-numeric amount, ends the click with no message.
 */
package com.jalvoza.client;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jalvoza.net2.WebApi;

import java.text.DecimalFormat;

class PaymentClickListener implements View.OnClickListener {

	final ChargeActivity activity;
	
	private final String notifyUrl;
	
	PaymentClickListener(final ChargeActivity activity, final String inputNotifyUrl) {
		this.activity = activity;
		notifyUrl = inputNotifyUrl;
	}
	
	@Override
	public void onClick(final View view) {
		try {
			final TextView phoneText = (TextView)activity.findViewById(R.id.money_mytelno);
			final String phoneObject = String.valueOf(phoneText.getText());
			// The formatted form "123 4567 8901" is 13 characters long, so any shorter text is
			// rejected with a toast before the payment starts.
			if (phoneObject.length() < 13) {
				activity.showToast("手机号码格式不对！");
				return;
			}
			
			// Spaces are removed first: "123 4567 8901" becomes "12345678901", and substring(0,
			// 11) keeps those 11 characters.
			final String phoneNumber = phoneObject.replaceAll(" ", "").substring(0, 11);
			if (activity.payChannel.equals("THRIDPART_ALIPAY")) {
				final Intent intent = new Intent();
				intent.putExtra("title", "快捷支付");
				intent.putExtra("type", "charge");
				intent.putExtra("notify_url", notifyUrl);
				intent.putExtra("pay_value", "THRIDPART_ALIPAY");
				intent.putExtra("collection", "示例收款单位");
				final DecimalFormat df = new DecimalFormat("#####0.00");
				// The amount is reformatted to two decimals, so "50" becomes "50.00"; the same
				// text appears in success_title.
				intent.putExtra("price", String.valueOf(df.format(Double.parseDouble(activity.amountText))));
				intent.putExtra("level", activity.chargeLevel);
				intent.putExtra("subject", phoneNumber);
				intent.putExtra("success_title", "成功充值" + df.format(Double.parseDouble(activity.amountText)) + "元");
				intent.putExtra("success_detail", phoneNumber + "，预计10分钟内到账。");
				intent.putExtra("body", "掌上营业厅专享优惠充值。");
				activity.navigate(activity.context, intent, "com.jalvoza.client", "com.jalvoza.client.AlipayMobileActivity", "0");
			} else if (activity.payChannel.equals("THRIDPART_WEIXINPAY")) {
				final Intent intent = new Intent();
				intent.putExtra("title", "微信支付");
				intent.putExtra("type", "charge");
				intent.putExtra("notify_url", notifyUrl);
				// pay_value is THRIDPART_WXPAY here, which differs from the channel value compared
				// above.
				intent.putExtra("pay_value", "THRIDPART_WXPAY");
				intent.putExtra("collection", "示例收款单位");
				final DecimalFormat df = new DecimalFormat("#####0.00");
				intent.putExtra("price", String.valueOf(df.format(Double.parseDouble(activity.amountText))));
				intent.putExtra("level", activity.chargeLevel);
				intent.putExtra("subject", phoneNumber);
				intent.putExtra("success_title", "支付成功" + df.format(Double.parseDouble(activity.amountText)) + "元");
				intent.putExtra("success_detail", phoneNumber + "，预计10分钟内到账。");
				intent.putExtra("body", "掌上营业厅专享优惠充值。");
				activity.navigate(activity.context, intent, "com.jalvoza.client", "com.jalvoza.client.WeixinpayMobileActivity", "0");
			} else {
				// Other channels open a web confirmation page. Each WebApi.appendQueryParam call takes the
				// previous url, so the order of the three pairs fixes how the final url is built.
				String url = "http://wap.carrier.example/app?service=page/app.directcharge.directpaychoice.latest&listener=initPageX&version=2.0";
				url = WebApi.appendQueryParam(url, "serial_number", phoneNumber);
				// productId is used as the parameter name with chargeLevel as its value; on the
				// next line, payChannelName is the name and payChannel the value.
				url = WebApi.appendQueryParam(url, activity.productId, activity.chargeLevel);
				url = WebApi.appendQueryParam(url, activity.payChannelName, activity.payChannel);
				final Intent intent = new Intent();
				intent.putExtra("url", url);
				intent.putExtra("title", "支付确认");
				activity.navigate(activity.context, intent, "com.jalvoza.client", "com.jalvoza.client.SubPageActivity", "0");
			}
		} catch (final Exception e) {}
	}
	
}
