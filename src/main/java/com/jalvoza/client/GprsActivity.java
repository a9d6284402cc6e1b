package com.jalvoza.client;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvoza.adapter.ViewPagerAdapter;
import com.jalvoza.andong.MainDataManager;
import com.jalvoza.gprs.GprsPanelController;
import com.jalvoza.gprs.OrderListFragment;
import com.jalvoza.util.FloatViewService;

import java.util.ArrayList;
import java.util.List;

/**
 * 流量页面
 */
@SuppressLint("ShowToast")
public class GprsActivity extends BaseActivity implements View.OnClickListener {
	ImageView cursorImage;
	int cursorOffset = 0;
	int cursorOffsetBase;
	ViewPager viewPager;
	private List<View> pageViews;
	ImageView tab1Image;
	ImageView tab2Image;
	TextView tab1Button;
	TextView tab2Button;
	View tab2View;
	private View tab1View;
	GprsActivity activity = this;
	private long lastResumeTime;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_gprs);
		// initCursor must run before initPager, because cursorOffsetBase is passed to
		// GprsPanelController there.
		this.initCursor();
		this.initPager();
		this.initTabs();
		this.loadData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The first resume only records the time. onCreate resets lastResumeTime to 0 through
		// initTabs.
		if (lastResumeTime == 0) {
			lastResumeTime = System.currentTimeMillis();
		} else {
			long current = System.currentTimeMillis();
			// Resuming more than 2 minutes (120000 ms) after the last refresh returns to page one
			// and forces a fresh load.
			if (((current - lastResumeTime) > 2 * 60 * 1000)) {
				viewPager.setCurrentItem(0);
				GprsPanelController.setFirstLoad(true);
				GprsPanelController.getInstance(tab1View, activity,
						cursorOffsetBase).refreshOnce();
				// The time is updated only when a refresh happens, so the 2 minutes count from the
				// last refresh, not from the last resume.
				lastResumeTime = current;
			}
		}
	}

	/**
	 * 初始化标签
	 */
	private void initTabs() {
		this.setBackButtonVisible(true);
		this.setDoubleBackExit(false);
		this.setTitleText("流量管家");
		this.lastResumeTime = 0;

		tab1Image = (ImageView) this.findViewById(R.id.main_tab1_img);
		tab2Image = (ImageView) this.findViewById(R.id.main_tab2_img);
		tab1Button = (TextView) this.findViewById(R.id.main_tab1_btn);
		tab2Button = (TextView) this.findViewById(R.id.main_tab2_btn);

		tab1Button.setOnClickListener(new GprsTabClickListener(activity, 0));
		tab2Button.setOnClickListener(new GprsTabClickListener(activity, 1));

		findViewById(R.id.title_set).setVisibility(View.VISIBLE);
		findViewById(R.id.title_set).setOnClickListener(this);
		this.applyFloatSetting();
	}

	/**
	 * 初始化浮标
	 */
	private void initCursor() {
		this.cursorOffsetBase = MainDataManager.getInstance()
				.scaleToScreenWidth(activity, 6, 4);
		this.cursorImage = (ImageView) this.findViewById(R.id.main_cursor);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cursorImage.getLayoutParams();
		// Height and width here are raw pixels.
		params.height = 6;
		DisplayMetrics displayMetrics = new DisplayMetrics();// 获取分辨率
		this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		int wScreen = displayMetrics.widthPixels;
		// The cursor is half the screen width and its offset is a quarter. On a 1080-pixel screen
		// that gives a width of 540 and an offset of 270.
		params.width = wScreen / 2;
		this.cursorOffset = params.width / 2;
		this.cursorImage.setLayoutParams(params);
	}

	/**
	 * 初始化ViewPager
	 */
	private void initPager() {
		this.viewPager = (ViewPager) this.findViewById(R.id.vPager_main);
		this.pageViews = new ArrayList<View>();
		LayoutInflater inflater = this.getLayoutInflater();
		// Both pages inflate the same layout. Only the first page is loaded here.
		tab1View = inflater.inflate(R.layout.gprs_wlan_tab, null);
		pageViews.add(tab1View);
		tab2View = inflater.inflate(R.layout.gprs_wlan_tab, null);
		pageViews.add(tab2View);

		viewPager.setAdapter(new ViewPagerAdapter(this.pageViews));
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(new TabPageListener(this));

		// 加载第一个页面的数据
		GprsPanelController
				.getInstance(tab1View, activity, cursorOffsetBase)
				.refreshOnce();
	}

	/**
	 * 加载数据
	 */
	private void loadData() {
		Thread loadThread = new Thread(new ForecastLoadRunnable(activity));
		loadThread.start();
	}

	/**
	 * 检查是否允许显示浮动窗口<br>
	 * 如果允许，启动服务
	 */
	private void applyFloatSetting() {
		SharedPreferences preferences = activity.getSharedPreferences(
				"floatsetting", MODE_PRIVATE);
		String floatSetting = preferences.getString(
				"isfloat", "-");
		// "101" and "102" start the float service, and "103" stops it.
		if (floatSetting.equals("101") || floatSetting.equals("102")) {
			Intent floatIntent = new Intent(activity, FloatViewService.class);
			activity.startService(floatIntent);
		} else if (floatSetting.equals("103")) {
			Intent floatIntent = new Intent(activity, FloatViewService.class);
			activity.stopService(floatIntent);
		} else {
			// Any other value, including the "-" default when unset, clears the whole
			// "floatsetting" file and stores "103". The service is therefore not started, and
			// later launches take the stop branch.
			SharedPreferences.Editor editor = preferences.edit();
			editor.clear();
			editor.putString("isfloat", "103");
			editor.commit();
		}
	}

	@Override
	protected void onDestroy() {
		// These static flags and instances outlive this activity. They are reset so the next
		// GprsActivity starts as a first load with auto-refresh on.
		GprsPanelController.setFirstLoad(true);
		OrderListFragment.setAutoRefresh(true);
		GprsPanelController.setInstance(null);
		OrderListFragment.setInstance(null);
		super.onDestroy();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.title_set:
			Intent intent = new Intent(this, GprsWarnActivity.class);
			// The activity is started in a new task.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			break;
		}
	}
}
