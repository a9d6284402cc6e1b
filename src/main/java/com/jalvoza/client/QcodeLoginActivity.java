/*
 * Confirmation screen for a QR-code login. onCreate lays out the view and relabels the confirm
 * button when the "login" extra is "www". It passes the "url" extra to the confirm listener, and
 * the cancel button gets a closing listener.
 */
package com.jalvoza.client;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;

@SuppressLint("DefaultLocale") public class QcodeLoginActivity extends BaseActivity {
	Context context26=null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context26=this;
		
		initView();
		// The "login" extra must be present; any other value keeps the layout's default label.
		if (getIntent().getStringExtra("login").equals("www")) ((Button)findViewById(R.id.confirm_button)).setText("我确认登录网上营业厅");
		
		final String url=getIntent().getStringExtra("url");
		findViewById(R.id.confirm_button).setOnClickListener(new QcodeLoginClickListener(this, url));
		findViewById(R.id.cancel_button).setOnClickListener(new QcodeLoginCloseListener(this));
	}
	
	private void initView() {
		setContentView(R.layout.activity_qcode_login);
		setBackButtonVisible(true);
		setDoubleBackExit(false);
		setTitleText("扫码登录");
		setTitleMenuVisible(true);
	}
}
