/*
 * Reading-ranking screen with three tab buttons. onCreate shows the loading dialog and starts
 * loading type 1. Each tab's listener receives the other two tabs' layouts and labels followed by
 * its own pair, and the "more" button gets its own listener. loadBillboard assigns a new
 * BillboardHandler to adapter before starting a BillboardLoadThread for the given type.
 */
package com.jalvoza.client;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvoza.util.LoadingDialog;

import java.util.HashMap;
import java.util.List;

@SuppressLint({ "DefaultLocale", "ResourceAsColor" }) public class ReadBillboardActivity extends BaseActivity {
	Context context28=null;
	
	LoadingDialog loadingDialog;
	BillboardHandler adapter;
	
	// Per-tab page counters, each starting at page 1.
	int tabPage1=1,tabPage2=1,tabPage3=1,tabPage4=1;
	
	List<HashMap<String, Object>> items=null;
    
	@SuppressLint("SetJavaScriptEnabled") @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context28=this;
		
		initView();
		loadingDialog=LoadingDialog.create(context28);
		loadingDialog.setMessage("数据加载中...");
		
		final TextView text1=(TextView)findViewById(R.id.TextView_app_market_btn1_text);
		final TextView text2=(TextView)findViewById(R.id.TextView_app_market_btn2_text);
		final TextView text3=(TextView)findViewById(R.id.TextView_app_market_btn3_text);
		
		final RelativeLayout childLayout1=(RelativeLayout)findViewById(R.id.RelativeLayout_app_market_btn1);
		final RelativeLayout childLayout2=(RelativeLayout)findViewById(R.id.RelativeLayout_app_market_btn2);
		final RelativeLayout childLayout3=(RelativeLayout)findViewById(R.id.RelativeLayout_app_market_btn3);
		childLayout1.setOnClickListener(new BillboardTab1Listener(this, childLayout2, text2, childLayout3, text3, childLayout1, text1));
		childLayout2.setOnClickListener(new BillboardTab2Listener(this, childLayout1, text1, childLayout3, text3, childLayout2, text2));
		childLayout3.setOnClickListener(new BillboardTab3Listener(this, childLayout1, text1, childLayout2, text2, childLayout3, text3));
		
		// loadBillboard does not show the dialog itself, so it is shown here before the first
		// load.
		loadingDialog.show();
		loadBillboard(1);
		findViewById(R.id.more).setOnClickListener(new MoreNewsClickListener(this));
	}
	
	// Each call replaces adapter with a new BillboardHandler, then starts a new thread for type.
	void loadBillboard(int type) {
		adapter=new BillboardHandler(this);
		
		Thread thread=new BillboardLoadThread(this, type);
		thread.start();
	}
	
	private void initView() {
		setContentView(R.layout.activity_read_billboard);
		setTitleText("阅读排行榜");
		setBackButtonVisible(true);
		setDoubleBackExit(false);
		setTitleMenuVisible(true);
	}
}
