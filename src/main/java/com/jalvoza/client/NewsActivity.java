/*
 * Runs the news screen: a top banner pager and a news list with a "more" button. setupTopBanner
 * sizes the banner to the screen width and installs a one-image placeholder. setupAdvPager then
 * replaces it with up to advCount images whose URLs, ids and titles come from the
 * "INFO1_SURFING_IMGS" preferences. On the first setup it starts one auto-scroll thread. That
 * thread relies on advanceAdvIndex for the wrapping page index and the two-second delay. Loading
 * the list goes through NewsLoadHandler and NewsLoadThread. The loading flag, page count and
 * scroll index are shared with those helpers.
 */
package com.jalvoza.client;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvoza.adapter.ViewPagerAdapter2;
import com.jalvoza.model.LinearLayoutForListView;
import com.jalvoza.util.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

@SuppressLint("HandlerLeak")
public class NewsActivity extends BaseActivity {

	@SuppressLint("CommitPrefEdits")
	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		initActivityLayout();
		
		// 加载数据提示信息
		loadingDialog = LoadingDialog.create(hostContext);
		loadingDialog.setMessage("数据加载中...");
		loadingDialog.show();

		// 初始化新闻列表
		initListView();
		// 初始化浏览页顶部图片轮转
		View convertView = getWindow().getDecorView().findViewById(android.R.id.content);
		setupTopBanner(hostContext, convertView);
		// 监听滚动区域的触摸
		findViewById(R.id.my_scrollview).setOnTouchListener(
				new NewsScrollTouchListener(this));		
	}


	/**
	 * 初始化顶部广告栏
	 */
	private void setupTopBanner(Context context, View convertView) {
		// 屏幕尺寸
		DisplayMetrics dm = new DisplayMetrics();
		Display display = ((Activity) context).getWindowManager()
				.getDefaultDisplay();
		display.getMetrics(dm);
		int screenWidth = dm.widthPixels;
		// 适应尺寸
		LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		linearParams.setMargins(0, 0, 0, 0);
		linearParams.width = screenWidth;
		// 高度为宽度的一半
		linearParams.height = linearParams.width / 2;
		// 适应宽度
		View toplayout = convertView.findViewById(R.id.surfing_toplayout);
		toplayout.setLayoutParams(linearParams);
		// 设定背景图片容器
		List<View> imgList = new ArrayList<View>();
		// This single default image fills the pager until setupAdvPager swaps in the real list.
		topImage = new ImageView(context);
		topImage.setBackgroundResource(R.drawable.defaultbg);
		imgList.add(topImage);
		advPager = (ViewPager) convertView.findViewById(R.id.surfing_adv_pager);
		ViewPagerAdapter2 vadapter = new ViewPagerAdapter2(imgList);
		advPager.setAdapter(vadapter);
		setupAdvPager(context, convertView);
	}

	/**
	 * 初始化顶部广告栏内容
	 */
	private void setupAdvPager(final Context context, View convertView) {
		SharedPreferences spfs = context.getSharedPreferences(
				"INFO1_SURFING_IMGS", 0);
		// The fallback is "-", not "", so when no xml is stored the loop still runs with default
		// values. Only a stored empty string skips it.
		String xmldatas = spfs.getString("xml", "-");
		List<View> imgList = new ArrayList<View>();

		if (!xmldatas.equals("")) {
			ImageView images[] = new ImageView[advCount];

			// Preference keys run from surfing0_… to surfing9_… because advCount is 10.
			for (int i = 0; i < advCount; i++) {
				images[i] = new ImageView(context);
				images[i].setBackgroundResource(R.drawable.defaultbg);
				String imgUrl = spfs.getString("surfing" + i + "_img_url", "-");
				String id = spfs.getString("surfing" + i + "_id", "-");
				String title = spfs.getString("surfing" + i + "_title", "-");
				advTitles[i] = title;
				this.loadImage(imgUrl, images[i]);
				imgList.add(images[i]);
				images[i].setOnClickListener(new NewsItemClickListener(this, id, title, context));
			}
		}
		for (int j = 0; j < imgList.size(); j++) {
			topImage = new ImageView(context);
			topImage.setLayoutParams(new ViewGroup.LayoutParams(20, 20));
			topImage.setPadding(5, 5, 5, 5);
		}
		TextView viewGroup = (TextView) convertView.findViewById(R.id.surfing_viewGroup);
		// The caption starts at the first banner's title, matching page 0.
		viewGroup.setText(advTitles[0]);
		advPager.removeAllViews();
		advPager.setAdapter(new ViewPagerAdapter2(imgList));

		advPager.setOnPageChangeListener(new NewsPageChangeListener(this, convertView));
		advPager.setOnTouchListener(new NewsTouchListener(this));

		// The flag ensures that later setups do not start a second auto-scroll thread.
		if (autoScrollPending) {
			// 仅启动一次轮播线程
			new Thread(new NewsAutoScrollRunnable(this)).start();
			autoScrollPending = false;
		}

	}

	/**
	 * 前进到下一张广告图，之后等待两秒
	 */
	final void advanceAdvIndex() {
		advIndex.incrementAndGet();
		// The index wraps back into range: 9 → 10 → 0 when advCount is 10.
		if (advIndex.get() > advCount - 1)
			advIndex.getAndAdd(advCount * (-1));
		// Sleeping blocks the calling thread for two seconds, so this method cannot be run on the
		// UI thread without freezing it.
		try {
			//控制切换的间隔时间
			Thread.sleep(2000);
		} catch (InterruptedException e) {
		}
	}

	// ListView的填充
	LinearLayoutForListView newsListView;

	/**
	 * 初始化新闻列表和'更多'按钮
	 */
	private void initListView() {
		// 得到您要显示的ListView
		newsListView = (LinearLayoutForListView) findViewById(R.id.my_listview);
		// 加载新闻列表
		loadNewsList();
		// 加载更多
		findViewById(R.id.more1)
				.setOnClickListener(new LoadMoreClickListener(this));
	}

	/**
	 * 加载新闻列表数据
	 */
	final void loadNewsList() {
		newsHandler = new NewsLoadHandler(this);
		new NewsLoadThread(this).start();
	}

	// 消息处理/新闻图文
	NewsLoadHandler newsHandler;
	/**
	 * Set at construction, so onCreate can use it to create the dialog.
	 */
	Context hostContext = this;
	// 加载数据提示信息
	LoadingDialog loadingDialog;
	int scrollIndex = 0;
	List<HashMap<String, Object>> newsItems = null;
	int loadedPages = 0;
	private ImageView topImage;
	boolean loading = false;
	ViewPager advPager;
	// 图片滚动变量
	AtomicInteger advIndex = new AtomicInteger(0);
	boolean autoScroll = true;
	private boolean autoScrollPending = true;
	private int advCount = 10;
	/**
	 * This depends on declaration order. advCount is already 10 here; if it were declared below
	 * this line, the array would be created with length 0.
	 */
	String[] advTitles = new String[advCount];
	// 消息处理
	final Handler scrollHandler = new NewsPageHandler(this);

	/**
	 * 初始化布局和标题栏
	 */
	private void initActivityLayout() {
		setContentView(R.layout.activity_news);
		Intent intent = getIntent();
		setTitleText(intent.getStringExtra("title"));
		setBackButtonVisible(true);
		setDoubleBackExit(false);
		setTitleMenuVisible(true);
	}
}
