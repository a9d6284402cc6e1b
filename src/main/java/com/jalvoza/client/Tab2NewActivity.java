/*
 * Builds the personal account tab: a header with three shortcuts, a grid of personal entries and a
 * list of service entries, both parsed from inline XML records into HashMaps. onCreate must call
 * initViews first, since it sets the layout, finds the views and fetches the CqmcApplication that
 * refreshIfLoggedOut and onResume read. initHeader then assigns the scroll view that
 * refreshIfLoggedOut drives, and pull-to-refresh goes through Tab2TaskStarter with a Tab2Handler.
 * A receiver listens for "TAB1_RECEIVER" from onCreate until onDestroy, and onResume redraws the
 * account panel from the application's balance, phone and daily flow values.
 */
package com.jalvoza.client;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvoza.adapter.GiftGridAdapter;
import com.jalvoza.andong.home.AccountPanel;
import com.jalvoza.model.MyGridView;
import com.jalvoza.model.MyScrollView;
import com.jalvoza.model.NoScrollListView;
import com.jalvoza.net2.WebApi;
import com.jalvoza.util.CqmcApplication;
import com.jalvoza.util.CqmcUtils;
import com.jalvoza.util.LoadingDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Also serves as the click listener for the three header shortcut panels, dispatched by view id in
 * onClick.
 */
@SuppressLint("HandlerLeak")
public class Tab2NewActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Header panel whose height setHeadHeight derives from the screen width.
	 */
	private RelativeLayout headPanel;
	/**
	 * Assigned in initHeader; refreshIfLoggedOut calls showLoading on it, so it must be set before
	 * that call.
	 */
	MyScrollView scrollView;

	/**
	 * Built with this activity at construction; registered in registerTabReceiver and unregistered
	 * in onDestroy.
	 */
	private final BroadcastReceiver tabReceiver = new Tab2BalanceReceiver(this);
	
	
	/**
	 * Created in initMyItems; onResume calls notifyDataSetChanged on it, which relies on onCreate
	 * having run initMyItems first.
	 */
	GiftGridAdapter adapter;
	NoScrollListView listView;
	private MyGridView gridView;
	private LoadingDialog loadingDialog;
	/**
	 * The activity itself as a Context; onKeyDown casts it back to Activity to reach the parent
	 * tab host.
	 */
	Context tabContext = this;
	/**
	 * Set in initViews; read by refreshIfLoggedOut and onResume.
	 */
	private CqmcApplication app;

	private LinearLayout huafeiyueLayout;
	private LinearLayout shengyuLiuliangLayout;
	private LinearLayout dangqianJifenLayout;
	
	
	@SuppressLint({ "SetJavaScriptEnabled", "InlinedApi" })
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come first: it sets the content view every later findViewById needs and assigns
		// app.
		initViews();
		// Assigns scrollView, which refreshIfLoggedOut below uses.
		initHeader();
		initServiceItems();
		initMyItems();
		
		registerTabReceiver();
		refreshIfLoggedOut();
	}
	
	/**
	 * Starts a manual refresh only when getUserBalance() is empty and WebApi.isLoggedIn is true.
	 * getUserBalance() must not return null, or equals throws.
	 */
	private void refreshIfLoggedOut() {
		if(app.getUserBalance().equals("") && WebApi.isLoggedIn(tabContext)){
			scrollView.showLoading(tabContext);//触发手动刷新
		}
	}
	
	private void initMyItems() {
		// Eight <my> records; those with url "#" name a dedicated activity, while those with a
		// page address name SubPageActivity. No record here has url "sub", so none gets the
		// content key below.
		String xmlString = "<my><type>common</type><title>我的订单</title><detail></detail><login>1</login><img>icon_allorder</img><url>http://wap.portal.example/app?listener=initPage&service=page/app.mall.orderMallList</url><package_name>com.jalvoza.client</package_name><activity_name>com.jalvoza.client.SubPageActivity</activity_name></my>"
				+ "<my><type>common</type><title>我的礼品盒</title><img>icon_lipinhe</img><detail></detail><url>http://wap.portal.example/app?service=page/app.activities.RecviveGiftBox&listener=initPage</url><login>1</login><package_name>com.jalvoza.client</package_name><activity_name>com.jalvoza.client.SubPageActivity</activity_name></my>"
				+ "<my><type>common</type><title>我的流量</title><img>icon_floatset</img><detail></detail><url>#</url><login>1</login><package_name>com.jalvoza.client</package_name><activity_name>com.jalvoza.client.GprsActivity</activity_name></my>"
				+ "<my><type>common</type><title>我的账单</title><img>icon_mybill</img><detail></detail><url>#</url><login>1</login><package_name>com.jalvoza.client</package_name><activity_name>com.jalvoza.client.BillActivity</activity_name></my>"
				+ "<my><type>common</type><title>我的详单</title><img>icon_mydetailbill</img><detail></detail><url>http://wap.portal.example/app?service=page/app.querylist.ChkPass&listener=initPage</url><login>1</login><package_name>com.jalvoza.client</package_name><activity_name>com.jalvoza.client.SubPageActivity</activity_name></my>"
				+ "<my><type>common</type><title>我的业务</title><img>icon_mybusiness</img><detail></detail><url>#</url><login>1</login><package_name>com.jalvoza.client</package_name><activity_name>com.jalvoza.client.MyOrderBusinessActivity</activity_name></my>"
				+ "<my><type>common</type><title>我的星级</title><img>icon_mystar</img><detail></detail><url>http://wap.portal.example/app?service=page/app.ucenter&listener=initPage</url><login>1</login><package_name>com.jalvoza.client</package_name><activity_name>com.jalvoza.client.SubPageActivity</activity_name></my>"
				+ "<my><type>common</type><title>交费历史</title><img>icon_myhist</img><detail></detail><url>#</url><login>1</login><package_name>com.jalvoza.client</package_name><activity_name>com.jalvoza.client.ChargeHistoryActivity</activity_name></my>";
		List<String> itemStrings = WebApi.extractAllTags("my", xmlString);
		ArrayList<Object> gridviewItems = new ArrayList<Object>();
		// Each record becomes a map keyed by its tag names; the type tag is not copied.
		for(int i=0;i<itemStrings.size();i++){
			HashMap<String, Object> item = new HashMap<String, Object>();
			item.put("title",WebApi.extractTag("title", itemStrings.get(i)));
			// Kept in a local because it is both stored and compared with "sub" below.
			String url = WebApi.extractTag("url", itemStrings.get(i));
			item.put("url", url);
			item.put("img",WebApi.extractTag("img", itemStrings.get(i)));
			item.put("detail",WebApi.extractTag("detail", itemStrings.get(i)));
			item.put("login",WebApi.extractTag("login", itemStrings.get(i)));
			item.put("package_name",WebApi.extractTag("package_name", itemStrings.get(i)));
			item.put("activity_name",WebApi.extractTag("activity_name", itemStrings.get(i)));
			
			// Only a url of exactly "sub" keeps the whole raw record under "content"; equals
			// throws if extractTag returned null.
			if(url.equals("sub")){
				item.put("content", itemStrings.get(i));
			}
			gridviewItems.add(item);
		}
		
		adapter = new GiftGridAdapter(tabContext,gridviewItems);
		gridView.setAdapter(adapter);
	}
	
	
	private void initServiceItems() {
		// Four service records in the same format as the grid records, each with url "#".
		String xmlString = "<my><type>common</type><title>分享应用</title><detail></detail><login>1</login><img>icon_share</img><url>#</url><package_name>com.jalvoza.client</package_name><activity_name>com.jalvoza.client.MallMyOrderActivity</activity_name></my>"
				+ "<my><type>common</type><title>客户服务</title><img>icon_service</img><detail></detail><url>#</url><login>1</login><package_name>com.jalvoza.client</package_name><activity_name>com.jalvoza.client.SubPageActivity</activity_name></my>"
				+ "<my><type>common</type><title>关于</title><img>icon_about</img><detail></detail><url>#</url><login>1</login><package_name>com.jalvoza.client</package_name><activity_name>com.jalvoza.client.GprsActivity</activity_name></my>"
				+ "<my><type>common</type><title>注销登录</title><img>icon_loginout</img><detail></detail><url>#</url><login>1</login><package_name>com.jalvoza.client</package_name><activity_name>com.jalvoza.client.BillActivity</activity_name></my>";
		List<String> itemStrings = WebApi.extractAllTags("my", xmlString);
		ArrayList<Object> listViewItems = new ArrayList<Object>();
		for(int i=0;i<itemStrings.size();i++){
			HashMap<String, Object> item = new HashMap<String, Object>();
			item.put("title",WebApi.extractTag("title", itemStrings.get(i)));
			String url = WebApi.extractTag("url", itemStrings.get(i));
			item.put("url", url);
			item.put("img",WebApi.extractTag("img", itemStrings.get(i)));
			item.put("detail",WebApi.extractTag("detail", itemStrings.get(i)));
			item.put("login",WebApi.extractTag("login", itemStrings.get(i)));
			item.put("package_name",WebApi.extractTag("package_name", itemStrings.get(i)));
			item.put("activity_name",WebApi.extractTag("activity_name", itemStrings.get(i)));
			
			if(url.equals("sub")){
				item.put("content", itemStrings.get(i));
			}
			listViewItems.add(item);
		}
		
		// Both callbacks take this activity and are attached before bindData builds the rows from
		// listViewItems with the adapter_list_view_new layout.
		listView.setOnItemAddedLisener(new Tab2ItemBinder(this));
		listView.setOnItemClickLisener(new Tab2ItemClickListener(this));
		listView.bindData(tabContext, listViewItems, R.layout.adapter_list_view_new);
	}
	
	private void registerTabReceiver() {
		// Same action Tab3Activity registers for and broadcasts when music starts, so those
		// broadcasts also reach this receiver while it is registered.
		IntentFilter filter = new IntentFilter("TAB1_RECEIVER");
		registerReceiver(tabReceiver,filter);
	}
	
	private void initViews() {
		// Must precede every findViewById below, which would otherwise return null.
		setContentView(R.layout.tab2_my);
		setTitleText("我的移动");
		setBackButtonVisible(false);
		setDoubleBackExit(true);
		setTitleMenuVisible(true);
		
		headPanel = (RelativeLayout)findViewById(R.id.myHeadPanel);
		listView = (NoScrollListView)findViewById(R.id.my_listview);
		gridView = (MyGridView)findViewById(R.id.my_gridview);
		
		huafeiyueLayout = (LinearLayout)findViewById(R.id.tab1_huafeiyue);
		shengyuLiuliangLayout = (LinearLayout)findViewById(R.id.tab1_shengyuliuliang);
		dangqianJifenLayout = (LinearLayout)findViewById(R.id.tab1_dangqianjifen);
		huafeiyueLayout.setOnClickListener(this);
		shengyuLiuliangLayout.setOnClickListener(this);
		dangqianJifenLayout.setOnClickListener(this);
		
		loadingDialog = LoadingDialog.create(tabContext);
		loadingDialog.setMessage("数据加载中...");
		
		// The cast requires the application class to be CqmcApplication, or it throws
		// ClassCastException.
		app = (CqmcApplication)tabContext.getApplicationContext();
		// Runs last so headPanel has already been found.
		setHeadHeight();
	}
	
	private void setHeadHeight(){
		int screenWidth = CqmcUtils.getScreenSize(tabContext)[0];
		// Keeps a 283:720 height-to-width ratio; multiplying first keeps integer precision, e.g.
		// width 720 gives 283 and width 1080 gives 305640/720 = 424.
		int headHeight = screenWidth*283/720;
		// The cast assumes the panel's parent is a LinearLayout, since getLayoutParams returns the
		// parent's params type.
		LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams)headPanel.getLayoutParams();//取控件当前的布局参数
		// Written into the params object the panel already holds, during onCreate before the first
		// layout pass.
		linearParams.height = headHeight;
	}
	
	@SuppressLint("SimpleDateFormat")
	private void initHeader(){
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
		Date date = new Date();
		TextView tv = (TextView)findViewById(R.id.head_lastUpdatedTextView);
		tv.setText("最近更新:"+df.format(date));
		scrollView = (MyScrollView)findViewById(R.id.scroll_layout);
		// The handler goes to Tab2TaskStarter, which scrollView calls on pull-to-refresh.
		Tab2Handler tab2 = new Tab2Handler(this);
		scrollView.initHeader(tabContext);
		scrollView.setonRefreshListener(new Tab2TaskStarter(this,tab2));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// unregisterReceiver throws IllegalArgumentException when the receiver is not registered;
		// the catch ignores that and any other failure.
		try{
			unregisterReceiver(tabReceiver);
		}catch(Exception e){}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		// Back switches the parent TabActivity to its first tab instead of finishing; outside a
		// TabActivity the cast fails silently and the key is still consumed.
		try{
			((TabActivity)((Activity)tabContext).getParent()).getTabHost().setCurrentTab(0);
		}catch(Exception e){
		}
		return true;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		adapter.notifyDataSetChanged();
		// Redraws the account header from the values cached in the application on every resume.
		AccountPanel.getInstance().showAccount(tabContext,
				findContentView(), app.getUserBalance(),app.getUserPhone(),app.getFlowToday());
		
	}

	@Override
	public void onClick(View v) {
		// Each shortcut builds a fresh Intent and passes navigate the target package, activity
		// class and a flag: "0" for balance, "1" for the other two.
		switch (v.getId()) {
		case R.id.tab1_huafeiyue:
			Intent intent = new Intent();
			navigate(tabContext, intent, "com.jalvoza.client", "com.jalvoza.client.ChargeActivity", "0");
			break;
		case R.id.tab1_shengyuliuliang:
			Intent intent2 = new Intent();
			navigate(tabContext, intent2, "com.jalvoza.client", "com.jalvoza.client.GprsTcGroupActivity", "1");
			break;
		case R.id.tab1_dangqianjifen:
			Intent intent3 = new Intent();
			// Only the points shortcut passes a page address, as the "url" extra to
			// SubPageActivity.
			String url = "http://wap.portal.example/app?redirect_page=/mapp/pagemobile/mobilescore/ScoreHome.html&service=page/app.servicecontainer&listener=initPage";
			intent3.putExtra("url", url);
			navigate(tabContext, intent3, "com.jalvoza.client", "com.jalvoza.client.SubPageActivity", "1");
			break;
		default:
			break;
		}
	}
	
}
