/*
 * Shows a mail page inside a WebView that has JavaScript and plugins enabled. onCreate builds the
 * screen in initView, then configures the WebView and starts a background load through loadData.
 * That load pairs a MailHandler with a MailLoadThread and shows the loading dialog first. The back
 * key steps back through the WebView's history before it closes the activity. The pause, resume
 * and destroy callbacks pass the activity's lifecycle on to the WebView.
 */
package com.jalvoza.client;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalvoza.net2.WebApi;
import com.jalvoza.util.CqmcApplication;
import com.jalvoza.util.LoadingDialog;

public class MailActivity extends BaseActivity {
	
    /**
     * The activity itself, used for the dialog, the login check and the application lookup.
     */
    Context context = this;
	WebView webView;
	LoadingDialog loadingDialog;
	MailHandler dataLoader;
	TextView titleView;
	
	@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
	@Override
	public void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		initView();

		// The dialog must exist before loadData runs, because loadData shows it straight away.
		loadingDialog = LoadingDialog.create(context);
        loadingDialog.setMessage("数据加载中...");     
        
 	    webView = (WebView) findViewById(R.id.browser_sub);
 	   
		webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLoadsImagesAutomatically(true);
		// Downloads started by the page go to MailDownloadListener instead of being loaded in the
		// view.
		webView.setDownloadListener(new MailDownloadListener(this));
		findViewById(R.id.btn_reload).setOnClickListener(new MailBackClickListener(this));

        // Runs last, once the dialog and the WebView settings are in place.
        loadData();
	}

	private void initView() {
		setContentView(R.layout.activity_mail);

		titleView = (TextView) findViewById(R.id.title_text_id);
		// The extra is missing (null) when the caller sets no title, and the title is then left
		// empty.
		String titleStr = this.getIntent().getStringExtra("title");
		if (titleStr != null) {
			titleView.setText(titleStr);//邮箱标题
		} else {
			titleView.setText("");
		}
		
		this.setBackButtonVisible(true);
		this.setDoubleBackExit(false);
		this.setTitleMenuVisible(true);
		
		// A user who is not logged in is sent to the login screen and this activity is finished.
		if (!WebApi.isLoggedIn(context)) {
			navigate(context, new Intent(), "com.jalvoza.client.LoginActivity");		
			((android.app.Activity) context).finish();
		}
		//关闭邮箱
		findViewById(R.id.quit).setOnClickListener(new MailCloseClickListener(this));
		
		((CqmcApplication) context.getApplicationContext()).setPollInterval(0);
	}
	
	/**
	 * 数据加载
	 */
	final void loadData() { 
		loadingDialog.show();
		// Each call replaces any earlier handler with a new one before the thread starts.
		dataLoader = new MailHandler(this);
        new Thread(new MailLoadThread(this)).start();  
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Later getIntent calls return the newest intent, but the title is read only in initView
		// and so is not refreshed here.
		setIntent(intent);
	}
	//重写返回键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Stays true whenever the back key is consumed here, whether it went back a page or
		// finished the activity.
		boolean is = true;
		if(keyCode == KeyEvent.KEYCODE_BACK){ 
			if(!webView.canGoBack()){ 
				((android.app.Activity) context).finish(); 
			}else{ 
				webView.goBack(); 
			} 
		}else{ 
			is = super.onKeyDown(keyCode, event); 
		} 
		return is; 
	} 

	@Override
	public void onPause() {
		super.onPause();
		// pauseTimers pauses JavaScript timers for every WebView in the process, not only this
		// one.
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
		// The WebView is destroyed after the activity teardown and is unusable from then on.
		webView.destroy();
	}

}
