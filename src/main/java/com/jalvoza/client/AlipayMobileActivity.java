/*
 * Runs a payment screen. onCreate shows a loading dialog and starts an AlipayLoginThread with the
 * intent's subject, level and pay_value extras. pay builds and signs an order string from other
 * extras and hands it to an AlipayPayTask thread. Both startPay and queryPayStatus replace the
 * payTask handler before starting their own thread.
 */
package com.jalvoza.client;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.jalvoza.andong.home.AlipayPage;
import com.jalvoza.util.LoadingDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

@SuppressLint("HandlerLeak")
public class AlipayMobileActivity extends BaseActivity {
	Context context4 = this;
	LoadingDialog loadingDialog;
	AlipayHandler payTask;
	String extraParam = "";
	Intent intent = null;

	Handler handler = new AlipayResultHandler(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setupViews();
		
		loadingDialog = LoadingDialog.create(context4);
		loadingDialog.setMessage("");
		// The dialog must exist before startPay, because startPay shows it first.
		startPay(getIntent().getStringExtra("subject"), getIntent().getStringExtra("level"), getIntent().getStringExtra("pay_value"));
	}

	private void setupViews() {
		setContentView(R.layout.activity_alipay_mobile);
		
		String title = getIntent().getStringExtra("title");
		setTitleText(title);
		setBackButtonVisible(true);
		setDoubleBackExit(false);
		setTitleMenuVisible(true);
		
		intent = getIntent();
		
		findViewById(R.id.activity_alipay_mobile_btn_reload).setOnClickListener(new AlipayPayClickListener(this));
	}
	
	/**
	 * Builds the signed order and starts paying on a new thread.
	 * 
	 */
	public void pay(View v) throws UnsupportedEncodingException {
		// start the pay.
		String orderInfo = AlipayPage.getInstance().buildOrderInfo(getIntent().getStringExtra("subject"), getIntent().getStringExtra("body"), getIntent().getStringExtra("price"), extraParam, getIntent().getStringExtra("notify_url"));

		// 对订单做签名
		String sign = AlipayPage.getInstance().sign(orderInfo);
		sign = URLEncoder.encode(sign, "UTF-8");

		// 仅需对sign 做URL编码
		final String payInfo = orderInfo + "&sign=\"" + sign + "\"" + "&"
				+ AlipayPage.getInstance().getSignType();

		// Only the signature is URL-encoded, so payInfo reads as orderInfo, then &sign="<encoded
		// signature>", then & and the sign-type text. This local payTask shadows the AlipayHandler
		// field, and the new thread lets pay return at once.
		AlipayPayTask payTask = new AlipayPayTask(this, payInfo);

		Thread payThread = new Thread(payTask);
		payThread.start();
	}
	
	void startPay(String subject, String level, String pay_value) {
		loadingDialog.show();
		payTask = new AlipayHandler(this);
		new AlipayLoginThread(this, subject, level, pay_value).start();
	}

	final void queryPayStatus() {
		payTask = new AlipayHandler(this);

		new AlipayChargeThread(this).start();
	}

}
