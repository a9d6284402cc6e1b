/*
 * Shows a city page in an embedded web view that sits inside a tab host. onCreate builds the title
 * bar, loading dialog and web view settings, then starts LoadPageTask on a new thread, handing it
 * this activity, whose handler is created from a LifeActivityHandler. appendParams tags a URL with
 * an encrypted phone-and-time query value. The back key switches the parent tab host to its first
 * tab rather than leaving.
 */
package com.jalvoza.client;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.TabActivity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.widget.TabHost;

import com.jalvoza.model.MWebView;
import com.jalvoza.net2.WebApi;
import com.jalvoza.util.DesEncryptor;
import com.jalvoza.util.LoadingDialog;

public class LifeActivity extends BaseActivity {
	//声明
	MWebView webView;
	LoadingDialog loader;
	
	Context context17=this;
	
	String url = "";
	int count=0;
	boolean loaded=false;
	private long lastBackTime = 0;
	@SuppressLint("HandlerLeak")
	Handler handler = new LifeActivityHandler(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.initView();
		
		startLoadThread();
	}
	
	private void initView() {
		setContentView(R.layout.activity_tab3_cqcity);
		
		this.setDoubleBackExit(true);
		
		this.setTitleMenuVisible(true);
		this.setTitleText("重庆城");
		this.setBackButtonVisible(false);
		
		//加载等待窗口
		loader = LoadingDialog.create(context17);
		loader.setMessage("数据加载中...");
		
		// The start address carries the a=zt_itouch marker that isNotItouchUrl tests for.
		this.url = "http://wap.city.example/city/index.php?a=zt_itouch";
		
		webView = (MWebView) findViewById(R.id.browser_sub);
		webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.requestFocus();
	}
	
	private void startLoadThread() {
		// Runs LoadPageTask on a background thread so onCreate returns without waiting for it.
		new Thread(new LoadPageTask(this)).start();
	}
	
	// Appends the DES-encrypted phone and timestamp as the paramsFromApp query parameter
	String appendParams(String url) {
		// The time is in milliseconds, so calls made at different moments give different
		// plaintexts and so different encrypted values.
		String paramsFromApp = "phone=" + WebApi.getTelno(context17) + "&time=" + System.currentTimeMillis();
		String desParam = DesEncryptor.encryptDes(paramsFromApp, "XXXXXXXX");
		// Picks the separator by whether a query already exists: an address containing ? gets
		// &paramsFromApp=..., any other gets ?paramsFromApp=....
		if(url.contains("?")) {
			url += ("&paramsFromApp=" + desParam);
		} else {
			url += ("?paramsFromApp=" + desParam);
		}
		return url;
	}

	@Override
	public void onPause() {
		super.onPause();
		// WebView.pauseTimers pauses JavaScript timers for all web views in the process, not just
		// this one; onResume resumes them.
		webView.pauseTimers();
		webView.onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		webView.resumeTimers();
		webView.onResume();
	}

	/**
	 * True when the address lacks the zt_itouch marker; the start address set in initView gives
	 * false.
	 */
	final boolean isNotItouchUrl(String url) {
		return !url.contains("a=zt_itouch");
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		// Back switches back to the first tab
		try {
			// Needs the activity to be hosted in a TabActivity; if getParent is null or of another
			// type the cast or call throws, the exception is swallowed, and back then does
			// nothing.
			TabActivity tabActivity =  (TabActivity) ((Activity) context17).getParent();
			TabHost tabHost = tabActivity.getTabHost();
			tabHost.setCurrentTab(0);
		} catch (Exception e) {
		}
		 
	    // Back is always consumed, so this activity never finishes from the back key.
	    return true;
	}
}
