package com.jalvoza.andong.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvoza.client.R;
import com.jalvoza.model.BaseHelper;
import com.jalvoza.model.QueryResult;
import com.jalvoza.net2.WebApi;

import java.util.List;

/**
 * 快捷支付页面：下单、订单展示、订单串与签名、支付结果与充值后推荐
 */
public class AlipayPage extends BaseHelper {
	// 商户号、收款账号与商户私钥（此处为本构建生成的占位密钥）
	private static final String PARTNER = "2088000000000000";
	private static final String SELLER = "pay@wap.carrier.example";
	private static final String RSA_PRIVATE = "MIICdwIBADANBgkqhkiG9w0BAQEFAASCAmEwggJdAgEAAoGBAPYuGqtcQO+Aict4EyQudyTdMyVZ3Ic5qDKqn4AIB/IMuQ5i32O8aBfVfbgfTYTxtGFe653g5TrccIQfM3cKe0HG8Z2G+VsG2ttmhmpBc+9kovWcJjPHoUyjh725FBnR7MJNmcCgP310TZfTgpqRsQGBZsoMMGQbdMnUW96611VVAgMBAAECgYEAiD05my4B7cm3+HeqODLS0v7rqDcT+W4qLGgKv0Myin0KCPEk6cBB5zbKTZRdRT6ycdSjFot4sNuAFU5jH/UYAlgk7gBE+vP2FHh/Ln5OpAjFq4vpyyJPCS+rZyeGE+ad1MdA1s002HoJ4DEtEigLj6DSfXnEfrohJlW5VLNDlb0CQQD8+ZT1qrIor6tXreB+3fypz+UldR9vx5y3pjKi//W2XoxYxyH5D1Ayt4Sozwt1L3aOkMvDbsCm3cLc0oLh2X3fAkEA+R+4vjvh/6rgrO1zv6fTGSsxX2krIHnqbikGT9CDBhCODR7OsSg3mPdjETKZq3t7YAcuVCYYxnX6BdUFgWUrSwJAOuN+oZGS15XNNSPs1pumbYFPvmB9aO/2s2mk7/zVnhZ0ZVY1ulyuNqAx6XoJGMZrutRKGrx1bGLDMdRvU1Pl0QJASRkzvi4YDEr5jgRGuG/oEzSHUjWrv+XGEfjbr0PBjmABLnxhrb3dQnckjIFKcfTTqMOypmJfVqx7ZoaxDNzArQJBAI68+QEX53RRMiy2SJtZf4QrFAy0Q4P5go0Nku7Zwb0p3jjKq0hkYWbMa1EYsWPK291TPou0GNTtRwDjbmVAZ10=";

	private static AlipayPage instance;

	public static AlipayPage getInstance() {
		if (instance == null) {
			instance = new AlipayPage();
		}
		return instance;
	}

	/**
	 * 100: message 为订单号；101: message 为提示；102: 无网络
	 */
	public QueryResult submitPayOrder(Context context, String phone, String level, String payValue) {
		return PayOrderView.getInstance().createOrder(context, phone, level, payValue);
	}

	public void bindOrderDetails(Context context, View view, Intent data, String orderId) {
		PayOrderView.getInstance().fillOrderView(context, view, data, orderId);
	}

	public void showErrorPanel(Context context, View view) {
		view.findViewById(R.id.activity_alipay_mobile_order).setVisibility(View.GONE);
		view.findViewById(R.id.activity_alipay_mobile_pay_status).setVisibility(View.GONE);
		view.findViewById(R.id.activity_alipay_mobile_errormodule).setVisibility(View.VISIBLE);
	}

	public void showPayStatus(Context context, View view, String status, String body) {
		PayOrderView.getInstance().showPayStatus(context, view, status, body);
	}

	/**
	 * 充值成功后的推荐：每个 &lt;item&gt; 一行，&lt;activity_name&gt; 打开本应用页面，否则 &lt;target&gt; 打开外部页面
	 */
	public void showChargeAdvert(Context context, View view, Intent data, String reply) {
		LinearLayout panel = (LinearLayout) view.findViewById(R.id.zyxpanel);
		panel.removeAllViews();
		List<String> items = getConfigList("item", reply);
		for (int i = 0; i < items.size(); i++) {
			String item = items.get(i);
			TextView text = new TextView(context);
			text.setText(getConfigValue("title", item));
			text.setPadding(dpToPx(context, 10), dpToPx(context, 10), dpToPx(context, 10), dpToPx(context, 10));
			String activityName = getConfigValue("activity_name", item);
			if (!activityName.equals("")) {
				text.setOnClickListener(new ParamsDispatchClickListener(this, getConfigValue("params", item), context, activityName));
			} else {
				text.setOnClickListener(new ExtrasClickListener(this, getConfigValue("params", item), context, getConfigValue("target", item)));
			}
			panel.addView(text);
		}
		panel.setVisibility(items.size() > 0 ? View.VISIBLE : View.GONE);
	}

	public void openTarget(Context context, Intent intent, String target) {
		openActivity(context, intent, target);
	}

	public String buildOrderInfo(String subject, String body, String price, String outTradeNo, String notifyUrl) {
		String orderInfo = "partner=" + "\"" + PARTNER + "\"";
		orderInfo += "&seller_id=" + "\"" + SELLER + "\"";
		orderInfo += "&out_trade_no=" + "\"" + outTradeNo + "\"";
		orderInfo += "&subject=" + "\"" + subject + "\"";
		orderInfo += "&body=" + "\"" + body + "\"";
		orderInfo += "&total_fee=" + "\"" + price + "\"";
		orderInfo += "&notify_url=" + "\"" + notifyUrl + "\"";
		orderInfo += "&service=\"mobile.securitypay.pay\"";
		orderInfo += "&payment_type=\"1\"";
		orderInfo += "&_input_charset=\"utf-8\"";
		orderInfo += "&it_b_pay=\"30m\"";
		return orderInfo;
	}

	public String sign(String content) {
		return RsaSigner.signWithPrivateKey(content, RSA_PRIVATE);
	}

	public String getSignType() {
		return "sign_type=\"RSA\"";
	}
}
