package com.jalvoza.client;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalvoza.util.LoadingDialog;

/**
 * 新闻正文浏览：按 "id" 取新闻内容后显示
 */
public class BrowerByMobileSurfingActivity extends BaseActivity {
	WebView webView;
	Handler handler;
	LoadingDialog loadingDialog;
	View errorView;
	TextView statusText;
	String key = "";

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_brower_surfing);

		statusText = (TextView) findViewById(R.id.title_text_id);
		statusText.setText("新闻");
		setBackButtonVisible(true);
		setDoubleBackExit(false);
		setTitleMenuVisible(true);

		key = getIntent().getStringExtra("id");
		loadingDialog = LoadingDialog.create(context);
		loadingDialog.setMessage("数据加载中...");
		handler = new BrowserMessageHandler(this);

		webView = (WebView) findViewById(R.id.browser_sub);
		webView.getSettings().setJavaScriptEnabled(true);
		errorView = findViewById(R.id.errormodule);

		findViewById(R.id.title_back_button).setOnClickListener(new BrowserBackOrExitClickListener(this));
		findViewById(R.id.brower_back_id).setOnClickListener(new BrowserBackClickListener(this));
		findViewById(R.id.brower_forward_id).setOnClickListener(new BrowserForwardClickListener(this));
		findViewById(R.id.brower_refresh_id).setOnClickListener(new BrowserRefreshClickListener(this));
		findViewById(R.id.brower_close_id).setOnClickListener(new BrowserCloseClickListener(this));
		findViewById(R.id.btn_reload).setOnClickListener(new BrowserReloadClickListener(this));

		reloadPage();
	}

	/** 重新取新闻内容并显示 */
	final void reloadPage() {
		loadingDialog.show();
		webView.setVisibility(View.VISIBLE);
		new Thread(new BrowserLoadRunnable(this)).start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		loadingDialog.dismiss();
		webView.destroy();
	}
}
