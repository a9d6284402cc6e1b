/*
 * Builds a phone product list with a slide-out filter menu: a menu view four-fifths of the screen
 * wide and a content view are inflated and added to a MallViewGroup. Six spinners each pair
 * display names with filter values held in parallel arrays. Four sort tabs share the same text
 * views and layouts through their listeners. Products load through a handler plus thread pair:
 * loadProducts runs the first delayed load and refreshList runs later reloads, and each stores a
 * fresh handler in productDialog before its thread starts. A global broadcast receiver is
 * registered in onCreate and unregistered in onDestroy, and Back either closes the menu or needs a
 * second press within two seconds to exit.
 */
package com.jalvoza.client;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvoza.andong.MallViewGroup;
import com.jalvoza.net2.WebApi;
import com.jalvoza.util.ActivityStack;
import com.jalvoza.util.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 手机列表
 */
public class MallPhoneActivity extends BaseActivity {
	/**
	 * Time of the last Back press that showed the exit toast; starting at 0 makes the first press
	 * always show the toast, because the elapsed time is then far above 2000 ms.
	 */
	private long lastBackPressTime = 0;
	/** Context */
	Context context = this;
	int pageNo = 1;
	int pageSize = 10;
	/**排序名称*/
	String sortField="SALES";
	/**asc升序desc降序*/
	String sortOrder="desc";
	/**asc升序desc降序*/
	String priceOrder="desc";
	int priceIndex = 0;
	int pageIndex = 1;
	/** 是否正在加载列表 */
	boolean isLoading = false;
	/** 价格 */
	String priceValue="";
	/** 品牌 */
	String brandValue="";
	/** 类型 */
	String typeValue="";
	/** CPU */
	String cpuValue="";
	/** 屏幕 */
	String screenValue="";
	/** 相机 */
	String cameraValue="";
	/** 页面布局 */
	private LayoutInflater inflater;
	/** 侧边菜单 */
	private View menuView;
	/** 内容画面 */
	View contentView;
	/** 屏幕宽度 */
	private int screenWidth;
	/** 菜单宽度 */
	private int menuWidth;
	/** 动画组织 */
	MallViewGroup mainViewGroup;
	/** 小进度窗 */
	ListResultHandler productDialog;
	/** 大进度窗 */
	LoadingDialog loadingDialog;
	/** 产品列表 */
	ArrayList<HashMap<String, Object>> productList;
	/** 价格 */
	Spinner priceSpinner;
	/** 品牌 */
	Spinner brandSpinner;
	/** 类型 */
	Spinner typeSpinner;
	/** CPU */
	Spinner cpuSpinner;
	/** 屏幕 */
	Spinner screenSpinner;
	/** 摄像头 */
	Spinner cameraSpinner;
	
	/**
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 取得屏幕尺寸
		setContentView(R.layout.activity_shop_viewgroup);
		// Pixel width of the default display, read once; the menu width is derived from it.
		screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		// Integer division runs first, so the remainder is dropped: 1080 gives 1080/5 = 216, times
		// 4 = 864, and 1083 also gives 864.
		menuWidth = screenWidth / 5 * 4;
		// 取得精灵
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// 加载页面
		menuView = inflater.inflate(R.layout.activity_mall_phone_menu, null);
		// Both layouts are inflated without a parent, so their XML root layout params are not
		// applied; the menu therefore gets explicit params with width menuWidth.
		contentView = inflater.inflate(R.layout.activity_mall_phone, null);
		// 菜单画面总体布局
		menuView.setLayoutParams(new LinearLayout.LayoutParams(menuWidth, menuView
				.getHeight()));
		// Params for the menu's top layout; the WRAP_CONTENT values passed to the constructor are
		// overwritten just below with menuWidth and MATCH_PARENT.
		LinearLayout.LayoutParams repoWidth = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		repoWidth.setMargins(0, 0, 0, 0);
		repoWidth.width = menuWidth;
		repoWidth.height = LinearLayout.LayoutParams.MATCH_PARENT;
		((RelativeLayout) menuView.findViewById(R.id.toplayout))
				.setLayoutParams(repoWidth);
		// 图标
		TextView tvone = (TextView) contentView
				.findViewById(R.id.TextView_app_market_btn0_text);
		TextView tvtwo = (TextView) contentView
				.findViewById(R.id.TextView_app_market_btn1_text);
		TextView tvthree = (TextView) contentView
				.findViewById(R.id.TextView_app_market_btn2_text);
		TextView tvfour = (TextView) contentView
				.findViewById(R.id.TextView_app_market_btn3_text);
		// 功能按钮~
		RelativeLayout linearone = (RelativeLayout) contentView
				.findViewById(R.id.RelativeLayout_app_market_btn0);
		RelativeLayout lineartwo = (RelativeLayout) contentView
				.findViewById(R.id.RelativeLayout_app_market_btn1);
		RelativeLayout linearthree = (RelativeLayout) contentView
				.findViewById(R.id.RelativeLayout_app_market_btn2);
		RelativeLayout linearfour = (RelativeLayout) contentView
				.findViewById(R.id.RelativeLayout_app_market_btn3);
		TextView title_text_id = (TextView) contentView
				.findViewById(R.id.title_text_id);
		title_text_id.setText("");
		// 标题功能按钮
		if (this.getIntent().getStringExtra("type") == null) {
			// Without a "type" extra the screen has no back action: the back arrow is hidden, the
			// title gets a left margin of 10.0F converted by WebApi.dpToPx, and the back area is
			// made non-clickable.
			LinearLayout linearLayout = (LinearLayout) contentView
					.findViewById(R.id.title_back_button);
			ImageView imageView = (ImageView) contentView
					.findViewById(R.id.title_back_id);
			imageView.setVisibility(View.GONE);
			LinearLayout.LayoutParams titlep = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			titlep.setMargins(WebApi.dpToPx(context, 10.0F), 0, 0, 0);
			title_text_id.setLayoutParams(titlep);
			linearLayout.setClickable(false);
		} else {
			// With a "type" extra present, the back area gets a click listener instead.
			contentView.findViewById(R.id.title_back_button)
					.setOnClickListener(new PhoneBackClickListener(
							MallPhoneActivity.this));
		}
		// 初始化侧边菜单
		initMenu();
		// 初始化价格下拉
		initPriceSpinner();
		// 初始化品牌下拉
		initBrandSpinner();
		// 初始化类型下拉
		initTypeSpinner();
		// 初始化CPU下拉
		initCpuSpinner();
		// 初始化屏幕下拉
		initScreenSpinner();
		// 初始化镜头下拉
		initCameraSpinner();
		// menuReceiver is a field initialized when the activity is constructed, so it already
		// exists when it is registered here.
		registerMenuReceiver();
		// All four tab listeners receive the same four text views and four layouts, but in
		// different orders; each listener sees only the order passed here, so swapping arguments
		// changes which view it treats as which slot.
		linearone.setOnClickListener(new HotSortTabListener(MallPhoneActivity.this,tvfour,tvthree,tvtwo,tvone,linearone,lineartwo,linearthree,linearfour));
		// 点击销量商品
		lineartwo.setOnClickListener(new SalesSortTabListener(MallPhoneActivity.this,tvfour,tvthree,tvtwo,tvone,linearone,lineartwo,linearthree,linearfour));
		// 点击价格商品
		linearthree.setOnClickListener(new PriceSortClickListener(MallPhoneActivity.this,tvone,tvtwo,tvthree,tvfour,linearone,lineartwo,linearthree,linearfour));
		// 点击新品商品
		linearfour.setOnClickListener(new AddTimeSortClickListener(MallPhoneActivity.this,tvone,tvtwo,tvfour,tvthree,linearfour,linearthree,lineartwo,linearone));
		// 加载中
		loadingDialog = LoadingDialog.create(context);
		loadingDialog.setMessage("");
		// The product scroll view starts hidden and the filter button visible; this class does not
		// make the scroll view visible again.
		contentView.findViewById(R.id.my_scrollview).setVisibility(View.GONE);
		contentView.findViewById(R.id.filter).setVisibility(View.VISIBLE);
		// The scroll view's touch listener receives the activity, which gives it access to the
		// paging and loading fields.
		contentView.findViewById(R.id.my_scrollview).setOnTouchListener(new LoadMoreTouchListener(MallPhoneActivity.this));
		// The first load passes the code 1027, no brand and a 500 ms delay straight to
		// PhoneDelayedMessageThread; unlike refreshList it neither shows the loading dialog nor
		// sets isLoading.
		loadProducts(1027, null, 500);
	}

	/**
	 * 加载数据
	 */
	private void loadProducts(int what, String brand, long time) {
		// The handler is stored in the field before the thread starts, so it is already in place
		// when the thread runs.
		productDialog = new ListResultHandler(MallPhoneActivity.this);
		new PhoneDelayedMessageThread(MallPhoneActivity.this, what, brand, time)
				.start();
	}

	/**
	 * 按下Back键时候的处理
	 * @param keyCode 按键
	 * @param event 按键事件
	 * @return 结果
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the Back key's down action is handled here; every other key goes to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			// MallViewGroup.expanded is a static flag. Any exception while collapsing the menu or
			// exiting finishes this activity instead. Example with the menu closed: a press at
			// t=10000 shows the toast; another at 11500 (1500 ms later, not above 2000) exits; one
			// at 12500 (2500 ms later) would show the toast again.
			try {
				// 如果菜单开着
				if (MallViewGroup.expanded) {
					// 关闭菜单
					mainViewGroup.collapse();
				} else {
					// 判断时间间隔
					if ((System.currentTimeMillis() - lastBackPressTime) > 2000L) {
						// 显示提示信息
						Toast.makeText(getApplicationContext(), "再按一次退出程序",Toast.LENGTH_SHORT).show();
						// 当前时间保存
						lastBackPressTime = System.currentTimeMillis();
					} else {
						// 退出
						ActivityStack.getInstance().exitApp();
						// exitApp is followed by System.exit(0), which ends the whole process.
						System.exit(0);
					}
				}
			} catch (Exception e) {
				((Activity) context).finish();
			}
			// Back is consumed in every branch, so the superclass never receives it.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 初始化广播接收，处理接收到的信息
	 */
	private void registerMenuReceiver() {
		// Global, not local, registration for the action "CQMC_PHONE_VIEWGROUP_MENU"; onDestroy
		// removes it the same way.
		IntentFilter filter1 = new IntentFilter(
				"CQMC_PHONE_VIEWGROUP_MENU");
		registerReceiver(menuReceiver, filter1);
	}

	/** 广播接收，处理接收到的信息 */
	private final BroadcastReceiver menuReceiver = new PhoneMenuReceiver(MallPhoneActivity.this);

	/**
	 * 初始化价格下拉
	 */
	private void initPriceSpinner() {
		// Names and values are parallel arrays: spinner position i shows ls_name[i], and entry i
		// of ls_list holds the matching value, which CategorySelectListener receives. A values
		// array shorter than the names array would throw in the loop below.
		String[] ls_name = { "全部", "1-999元", "1000-1999元", "2000-4999元", "5000元以上" };
		String[] ls_value = { "N", "1-999", "1000-1999", "2000-4999", "5000" };
		ArrayList<HashMap<String, Object>> ls_list = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < ls_name.length; i++) {
			HashMap<String, Object> ls_map = new HashMap<String, Object>();
			ls_map.put("value", ls_value[i]);
			ls_map.put("name", ls_name[i]);
			ls_list.add(ls_map);
		}
		// The spinner is looked up in menuView because it belongs to the menu layout.
		priceSpinner = (Spinner) menuView.findViewById(R.id.spinner_price);
		ArrayAdapter<CharSequence> ls_adapter = new ArrayAdapter<CharSequence>(
				MallPhoneActivity.this, R.layout.my_spinner_right_white);
		for (int i = 0; i < ls_list.size(); i++) {
			// Names are added in list order, so adapter position and list index stay equal.
			ls_adapter.add((CharSequence) ls_list.get(i).get("name"));
		}
		ls_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		priceSpinner.setPrompt("");
		priceSpinner.setAdapter(ls_adapter);
		priceSpinner.setSelection(0);
		priceSpinner.setOnItemSelectedListener(new CategorySelectListener(MallPhoneActivity.this,ls_list));
	}
	
	/**
	 * 初始化品牌下拉
	 */
	private void initBrandSpinner() {
		// 22 names and 22 values: position 0 pairs "全部" with "N", and positions 1 to 21 pair with
		// B01 to B21.
		String[] ls_name = { "全部","品牌01","品牌02","品牌03","品牌04","品牌05","品牌06","品牌07",
				"品牌08","品牌09","品牌10","品牌11","品牌12","品牌13","品牌14","品牌15",
				"品牌16","品牌17","品牌18","品牌19","品牌20","品牌21" };
		String[] ls_value = {"N","B01","B02","B03","B04","B05","B06",
				"B07","B08","B09","B10","B11","B12","B13","B14",
				"B15","B16","B17","B18","B19","B20","B21"};
		ArrayList<HashMap<String, Object>> ls_list = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < ls_name.length; i++) {
			HashMap<String, Object> ls_map = new HashMap<String, Object>();
			ls_map.put("value", ls_value[i]);
			ls_map.put("name", ls_name[i]);
			ls_list.add(ls_map);
		}
		brandSpinner = (Spinner) menuView.findViewById(R.id.spinner_brand);
		ArrayAdapter<CharSequence> ls_adapter = new ArrayAdapter<CharSequence>(
				MallPhoneActivity.this, R.layout.my_spinner_right_white);
		for (int i = 0; i < ls_list.size(); i++) {
			ls_adapter.add((CharSequence) ls_list.get(i).get("name"));
		}
		ls_adapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		brandSpinner.setPrompt("");
		brandSpinner.setAdapter(ls_adapter);
		// An optional "brand" extra is a spinner position written as a decimal string. For
		// example, "3" selects position 3 and sets brandValue to "B03". A non-numeric string
		// throws NumberFormatException, and a number outside 0 to 21 fails at the array lookup.
		String tempProductId = this.getIntent().getStringExtra("brand");
		if (tempProductId == null) {
			// With no extra, "全部" is selected and brandValue keeps its initial value.
			brandSpinner.setSelection(0);
		} else {
			brandSpinner.setSelection(Integer.parseInt(tempProductId));
			brandValue=ls_value[Integer.parseInt(tempProductId)];
		}
		brandSpinner
				.setOnItemSelectedListener(new BrandSelectedListener(MallPhoneActivity.this,
						ls_list));
	}
	
	/**
	 * 初始化类型下拉
	 */
	private void initTypeSpinner() {
		String[] ls_name = { "全部", "智能手机", "老人手机", "双卡双待", "4G手机" };
		// Type values follow their positions: position 2 maps to "2".
		String[] ls_value = { "N", "1", "2", "3", "4"};
		ArrayList<HashMap<String, Object>> ls_list = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < ls_name.length; i++) {
			HashMap<String, Object> ls_map = new HashMap<String, Object>();
			ls_map.put("value", ls_value[i]);
			ls_map.put("name", ls_name[i]);
			ls_list.add(ls_map);
		}
		typeSpinner = (Spinner) menuView.findViewById(R.id.spinner_type);
		ArrayAdapter<CharSequence> ls_adapter = new ArrayAdapter<CharSequence>(
				MallPhoneActivity.this, R.layout.my_spinner_right_white);
		for (int i = 0; i < ls_list.size(); i++) {
			ls_adapter.add((CharSequence) ls_list.get(i).get("name"));
		}
		ls_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		typeSpinner.setPrompt("");
		typeSpinner.setAdapter(ls_adapter);
		typeSpinner.setSelection(0);
		typeSpinner.setOnItemSelectedListener(new TypeSelectedListener(MallPhoneActivity.this,ls_list));
	}
	
	/**
	 * 初始化CPU下拉
	 */
	private void initCpuSpinner() {
		String[] ls_name = { "全部", "单核", "双核", "四核", "八核"};
		// CPU values are core counts, not positions: position 3 ("四核") maps to "4", and position 4
		// maps to "8".
		String[] ls_value = { "N", "1", "2", "4", "8"};
		ArrayList<HashMap<String, Object>> ls_list = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < ls_name.length; i++) {
			HashMap<String, Object> ls_map = new HashMap<String, Object>();
			ls_map.put("value", ls_value[i]);
			ls_map.put("name", ls_name[i]);
			ls_list.add(ls_map);
		}
		cpuSpinner = (Spinner) menuView.findViewById(R.id.spinner_cpu);
		ArrayAdapter<CharSequence> ls_adapter = new ArrayAdapter<CharSequence>(
				MallPhoneActivity.this, R.layout.my_spinner_right_white);
		for (int i = 0; i < ls_list.size(); i++) {
			ls_adapter.add((CharSequence) ls_list.get(i).get("name"));
		}
		ls_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		cpuSpinner.setPrompt("");
		cpuSpinner.setAdapter(ls_adapter);
		cpuSpinner.setSelection(0);
		cpuSpinner.setOnItemSelectedListener(new CpuSelectedListener(MallPhoneActivity.this,ls_list));
	}
	
	/**
	 * 初始化屏幕下拉
	 */
	private void initScreenSpinner() {
		String[] ls_name = { "全部", "4英寸以下", "4-4.9英寸", "5-5.4英寸", "5.5英寸以上"};
		// Screen size values are bucket numbers 1 to 4, one per size range after "全部".
		String[] ls_value = { "N", "1", "2", "3", "4"};
		ArrayList<HashMap<String, Object>> ls_list = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < ls_name.length; i++) {
			HashMap<String, Object> ls_map = new HashMap<String, Object>();
			ls_map.put("value", ls_value[i]);
			ls_map.put("name", ls_name[i]);
			ls_list.add(ls_map);
		}
		screenSpinner = (Spinner) menuView.findViewById(R.id.spinner_screen);
		ArrayAdapter<CharSequence> ls_adapter = new ArrayAdapter<CharSequence>(
				MallPhoneActivity.this, R.layout.my_spinner_right_white);
		for (int i = 0; i < ls_list.size(); i++) {
			ls_adapter.add((CharSequence) ls_list.get(i).get("name"));
		}
		ls_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		screenSpinner.setPrompt("");
		screenSpinner.setAdapter(ls_adapter);
		screenSpinner.setSelection(0);
		screenSpinner
				.setOnItemSelectedListener(new ScreenSizeSelectedListener(MallPhoneActivity.this,ls_list));
	}
	
	/**
	 * 初始化相机下拉
	 */
	private void initCameraSpinner() {
		String[] ls_name = { "全部", "500万以下", "500万", "800万", "1300万", "1600万以上"};
		// The camera spinner is the only one with six entries; its values run from "N" through
		// "5".
		String[] ls_value = { "N", "1", "2", "3", "4","5"};
		ArrayList<HashMap<String, Object>> ls_list = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < ls_name.length; i++) {
			HashMap<String, Object> ls_map = new HashMap<String, Object>();
			ls_map.put("value", ls_value[i]);
			ls_map.put("name", ls_name[i]);
			ls_list.add(ls_map);
		}
		cameraSpinner = (Spinner) menuView.findViewById(R.id.spinner_camera);
		ArrayAdapter<CharSequence> ls_adapter = new ArrayAdapter<CharSequence>(
				MallPhoneActivity.this, R.layout.my_spinner_right_white);
		for (int i = 0; i < ls_list.size(); i++) {
			ls_adapter.add((CharSequence) ls_list.get(i).get("name"));
		}
		ls_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		cameraSpinner.setPrompt("");
		cameraSpinner.setAdapter(ls_adapter);
		cameraSpinner.setSelection(0);
		cameraSpinner.setOnItemSelectedListener(new CameraSelectedListener(MallPhoneActivity.this,ls_list));
	}

	/**
	 * 初始化侧边菜单
	 */
	private void initMenu() {
		// 找到这个drag_view
		mainViewGroup = (MallViewGroup) findViewById(R.id.vg_main);
		// The view group is given the same menu width that sized the menu view.
		mainViewGroup.setDistance(menuWidth);
		// The menu is added before the content, so the menu is child 0 and the content is child 1.
		mainViewGroup.addView(menuView);
		mainViewGroup.addView(contentView);
		// 筛选按钮
		contentView.findViewById(R.id.filter).setOnClickListener(new MenuToggleListener(MallPhoneActivity.this));
		// 关闭
		menuView.findViewById(R.id.close).setOnClickListener(new MenuCloseListener(MallPhoneActivity.this));
		// 刷新筛选条件
		menuView.findViewById(R.id.clear).setOnClickListener(new FilterResetListener(MallPhoneActivity.this));
	}

	/**
	 * 刷新数据
	 */
	final void refreshList() {
		// 进度条
		loadingDialog.show();
		// Unlike the first load, a refresh shows the dialog and marks a load in progress before
		// its thread starts.
		isLoading = true;
		// A new handler replaces the previous one on every refresh.
		productDialog = new ListResultHandler(MallPhoneActivity.this);
		new ProductListThread(MallPhoneActivity.this).start();
	}

	/**
	 * 释放处理
	 */
	@Override
	protected void onDestroy() {
		// unregisterReceiver throws IllegalArgumentException for a receiver that is not
		// registered, for example if onCreate failed before registration; that exception is
		// ignored.
		try {
			unregisterReceiver(menuReceiver);
		} catch (Exception e) {

		}
		super.onDestroy();

	}

}
