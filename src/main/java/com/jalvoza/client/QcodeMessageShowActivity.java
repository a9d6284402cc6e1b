package com.jalvoza.client;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

@SuppressLint("DefaultLocale") public class QcodeMessageShowActivity extends BaseActivity {
	String url="";
	Context context27=null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context27=this;
		
		initView();
		Intent intent=new Intent();
		url=getIntent().getStringExtra("url");
		// A missing extra becomes empty text, which falls into the plain-text branch.
		if (url == null) url="";
		
		final Button button=(Button)findViewById(R.id.jinggao_button);
		// The scheme check ignores case; the host checks below do not.
		if (url.toLowerCase().startsWith("http://")) {
			setTitleText("网址");
			((TextView)findViewById(R.id.qcode_text)).setText(url);
			
			// Host prefixes go through startsWithHost, so a longer host name that only shares the
			// prefix does not match.
			if (url.startsWith("http://wap.provider.example/")||startsWithHost(url, "http://www.provider.example")||startsWithHost(url, "wap.provider.example")||startsWithHost(url, "www.provider.example")) {
				((TextView)findViewById(R.id.jinggao_notice)).setText("扫描所得内容由示例通信提供，点击打开按钮可安全使用。");
				button.setText("打开网址");
				button.setOnClickListener(new QcodeMessageClickListener(this));
			}else{
				((TextView)findViewById(R.id.jinggao_notice)).setText("扫描所得内容并非示例通信掌上营业厅提供，请谨慎使用。如需使用，可通过复制操作获取内容。网页地址可直接点击打开。");
				button.setText("打开网址");
				button.setOnClickListener(new OpenUntrustedUrlListener(this));
			}
		} else {
			setTitleText("文字");
			button.setText("复制文本");
			((TextView)findViewById(R.id.qcode_text)).setText(url);
			button.setOnClickListener(new CopyClickListener(this));
		}
	}
	
	private static boolean startsWithHost(String text, String prefix) {
		if (!text.startsWith(prefix)) return false;
		if (text.length() == prefix.length()) return true;
		char next = text.charAt(prefix.length());
		return next == '/' || next == '?' || next == '#';
	}
	
	private void initView() {
		setContentView(R.layout.activity_qcode_message_show);
		setBackButtonVisible(true);
		setDoubleBackExit(false);
		setTitleMenuVisible(true);
	}
}
