package com.jalvoza.client;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalvoza.andong.home.WebViewConfigurator;
import com.jalvoza.util.LoadingDialog;
import com.jalvoza.util.ShareDialog;

/**
 * 内嵌网页：打开 "url"，标题取 "title"（为空时取网页标题）
 */
public class SubPageActivity extends BaseActivity {
	Context context32 = this;
	WebView webView;
	String url = "";
	TextView titleText;
	Handler loader;
	LoadingDialog loadingDialog;
	ShareDialog shareDialog;
	BroadcastReceiver subPageReceiver = new SubPageSmsReceiver(this);
	boolean goingBack = false;
	boolean fromContact = false;
	int loadCount = 0;
	int errorCount = 0;
	long lastClickTime = 0;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();

		url = getIntent().getStringExtra("url");
		if (url == null) {
			url = "";
		}
		loader = new SubPageHandler(this);
		WebViewConfigurator.getInstance().configure(context32, webView, url);

		loadUrlInBackground();
	}

	private void initView() {
		setContentView(R.layout.activity_subpage);

		titleText = (TextView) findViewById(R.id.title_text_id);
		titleText.setText(getIntent().getStringExtra("title"));
		setBackButtonVisible(true);
		setDoubleBackExit(false);
		setTitleMenuVisible(true);

		loadingDialog = LoadingDialog.create(context32);
		loadingDialog.setMessage("数据加载中...");

		webView = (WebView) findViewById(R.id.browser_sub);
		webView.requestFocus();

		findViewById(R.id.title_back_button).setOnClickListener(new BackOrExitClickListener(this));
		findViewById(R.id.brower_back_id).setOnClickListener(new SubPageBackClickListener(this));
		findViewById(R.id.brower_forward_id).setOnClickListener(new ForwardClickListener(this));
		findViewById(R.id.brower_refresh_id).setOnClickListener(new SubPageReloadClickListener(this));
		findViewById(R.id.brower_home_id).setOnClickListener(new HomeClickListener(this));
		findViewById(R.id.brower_clear_id).setOnClickListener(new ClearCacheClickListener(this));
		findViewById(R.id.btn_reload).setOnClickListener(new SubPageReloadClickListener(this));
	}

	/** 检查网络后加载 url */
	final void loadUrlInBackground() {
		new Thread(new NetworkCheckTask(this)).start();
	}

	/** 重建会话后加载页面，mode 0 用 cookie，1 用会话头 */
	final void loadPage(String pageUrl, int mode) {
		new Thread(new SessionCheckTask(this, mode, pageUrl)).start();
	}

	final void registerSubPageReceiver() {
		registerReceiver(subPageReceiver, new IntentFilter("SUBPAGE_RECEIVER"));
	}

	@Override
	public void onPause() {
		super.onPause();
		webView.pauseTimers();
		webView.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		webView.resumeTimers();
		webView.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			unregisterReceiver(subPageReceiver);
		} catch (Exception e) {
		}
		loadingDialog.dismiss();
		webView.destroy();
	}
}
