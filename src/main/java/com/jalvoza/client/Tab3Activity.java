/*
 * Drives the third tab: an advertisement pager filled from the "INFO1_SURFING_IMGS" preferences, a
 * grid of up to ten apps from "INFO1_TAB3" plus a fixed "更多" cell, a news card fed page by page
 * through NewsRequest, and five music buttons played through one shared MediaPlayer. onCreate
 * builds these in order after initViews has set the layout and registered the "TAB1_RECEIVER"
 * receiver. News state (newsList, newsIndex, newsPageNo) is read by showNews and requestNews,
 * while playback state (player, currentMiguIndex, progressTask) is shared by togglePlay, playUrl,
 * notifyMusicService and the helper threads and listeners that receive this activity. Starting or
 * resuming playback broadcasts "TAB1_RECEIVER" with type "mp3Player" and action "migu".
 */
package com.jalvoza.client;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvoza.adapter.OrderListAdapter;
import com.jalvoza.adapter.ViewPagerAdapter2;
import com.jalvoza.andong.home.HomeTabPage;
import com.jalvoza.model.MyGridView;
import com.jalvoza.model.MyScrollView;
import com.jalvoza.net2.WebApi;
import com.jalvoza.util.CqmcApplication;
import com.bellafen.NewsList;
import com.bellafen.NewsRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

@SuppressLint({ "HandlerLeak", "ShowToast" })
public class Tab3Activity extends BaseActivity {
	// Created in initAdvPager with one placeholder page, then given the real pages by
	// initSurfingImages.
	ViewPager adPager;
	// Kept within 0..maxCount-1 by advancePageCounter.
	AtomicInteger pageCounter = new AtomicInteger(0);
	boolean autoPlay = true;
	Context tabContext = this;
	// Null until the first playUrl; playUrl replaces it with a new instance and onDestroy releases
	// and clears it.
	MediaPlayer player;
	// Replaced with a new MessageHandler by each notifyMusicService and startNewsTimer call.
	MessageHandler progressTask;
	MyScrollView scrollView;
	// Compared with the tapped position in togglePlay to choose between pause/resume and loading a
	// new track.
	int currentMiguIndex = 0;
	
	
	private ImageView adImageView;
	// Page number passed to requestNewsList.
	int newsPageNo = 1;
	// Position in newsList of the next entry showNews examines; at 5 or more, showNews requests a
	// new page instead.
	int newsIndex = 0;
	// Null until assigned; showNews reads it without a null check, so it must be set before
	// showNews runs with newsIndex below 5.
	ArrayList<NewsList> newsList = null;
	
	// Size of surfingTitles, number of pager images built and wrap point of pageCounter.
	private int maxCount = 10;
	String[] surfingTitles = new String[maxCount];
	final Handler handler = new Tab3PageHandler(this);

	// Registered in initViews via registerTabReceiver and unregistered in onDestroy.
	private final BroadcastReceiver tabReceiver = new Tab3DataReceiver(this);	
	
	@SuppressLint({"CutPasteId", "SimpleDateFormat","SetJavaScriptEnabled" })
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// First, because it sets the tab3 layout all later lookups use and registers the receiver.
		initViews();
		initScrollHeader();
		initSoftGrid();
		// Also calls initSurfingImages, so the pager gets its real pages during onCreate.
		initAdvPager(tabContext, findContentView());
		HomeTabPage.getInstance().loadSurfing(tabContext, findContentView());
		startNewsTimer(1024, null, 1000);
	}
	
	final void requestNews() {
		// Shows the news loading state before the request; showNews hides it again via hideIfeng.
		HomeTabPage.getInstance().loadIfeng(tabContext, findContentView());
		NewsRequest newsRequest = new NewsRequest(tabContext);
		newsRequest.requestNewsList(2, newsPageNo, new Tab3NewsCallback(this));
	}

	final void showNews() {
		// Only the first five positions of a page are displayed; from 5 on, another page is
		// fetched instead.
		if (newsIndex < 5) {
			HomeTabPage.getInstance().hideIfeng(tabContext, findContentView());
			// Each call shows at most one entry: types other than "2" to "6" are skipped by
			// advancing newsIndex, and the first match fills its image group, reveals the card and
			// advances once. E.g. with types ["1", "3"] and newsIndex 0, entry 0 is skipped and
			// entry 1 fills the four-image group, leaving newsIndex at 2; if the list runs out
			// without a match, nothing is revealed.
			while (newsIndex < newsList.size()) {
				NewsList news = newsList.get(newsIndex);
				TextView title = (TextView) findViewById(R.id.ifeng_title);
				title.setText(news.getTitle());
				// Type picks the group: "2" one image into ifeng_img1, "3" four into ifeng_img4,
				// "4" three into ifeng_img3, "5" two into ifeng_img2, "6" three into ifeng_img0;
				// getType must not return null.
				if (news.getType().equals("2")) {
					loadImage(news.getImgurl1(), (ImageView)findViewById(R.id.ifeng_img1_bg1));
					findViewById(R.id.ifeng_img1).setVisibility(View.VISIBLE);
				} else if (news.getType().equals("3")) {
					loadImage(news.getImgurl1(), (ImageView)findViewById(R.id.ifeng_img4_bg1));
					loadImage(news.getImgurl2(), (ImageView)findViewById(R.id.ifeng_img4_bg2));
					loadImage(news.getImgurl3(), (ImageView)findViewById(R.id.ifeng_img4_bg3));
					loadImage(news.getImgurl4(), (ImageView)findViewById(R.id.ifeng_img4_bg4));
					findViewById(R.id.ifeng_img4).setVisibility(View.VISIBLE);
				} else if (news.getType().equals("4")) {
					loadImage(news.getImgurl1(), (ImageView)findViewById(R.id.ifeng_img3_bg1));
					loadImage(news.getImgurl2(), (ImageView)findViewById(R.id.ifeng_img3_bg2));
					loadImage(news.getImgurl3(), (ImageView)findViewById(R.id.ifeng_img3_bg3));
					findViewById(R.id.ifeng_img3).setVisibility(View.VISIBLE);
				} else if (news.getType().equals("5")) {
					loadImage(news.getImgurl1(), (ImageView)findViewById(R.id.ifeng_img2_bg1));
					loadImage(news.getImgurl2(), (ImageView)findViewById(R.id.ifeng_img2_bg2));
					findViewById(R.id.ifeng_img2).setVisibility(View.VISIBLE);
				} else if (news.getType().equals("6")) {
					loadImage(news.getImgurl1(), (ImageView)findViewById(R.id.ifeng_img0_bg1));
					loadImage(news.getImgurl2(), (ImageView)findViewById(R.id.ifeng_img0_bg2));
					loadImage(news.getImgurl3(), (ImageView)findViewById(R.id.ifeng_img0_bg3));
					findViewById(R.id.ifeng_img0).setVisibility(View.VISIBLE);
				} else {
					newsIndex++;
					continue;
				}
				// Only reached after a matching type, so the card stays hidden for skipped
				// entries.
				findViewById(R.id.tab3_ui_tab1_ifeng).setVisibility(View.VISIBLE);
				newsIndex++;
				break;
			}
		} else {
			requestNews(); 
		}
	}

	
	final void initSoftGrid() {
		// App list XML stored under "xml"; when absent, the default "-" is parsed instead.
		SharedPreferences p = tabContext.getSharedPreferences("INFO1_TAB3", Context.MODE_PRIVATE);
		String xml = p.getString("xml", "-");
		MyGridView list = (MyGridView)findViewById(R.id.my_gridview);
		ArrayList<HashMap<String, Object>> gridviewItems = new ArrayList<HashMap<String, Object>>();
		List<String> items = WebApi.extractAllTags("app",xml);
		// Only records 0 to 9 are examined, since the loop breaks after index 9, and only those
		// whose show tag is "1" are added. E.g. twelve records with three of the first ten hidden
		// give seven app cells, and records 10 and 11 are never read.
		for(int i=0;i<items.size();i++){
			HashMap<String, Object> item = new HashMap<String, Object>();
			item.put("type","soft");
			item.put("title", WebApi.extractTag("title", items.get(i)));
			item.put("url", WebApi.extractTag("url", items.get(i)));
			item.put("img", WebApi.extractTag("img", items.get(i)));
			item.put("package_name", WebApi.extractTag("package_name", items.get(i)));
			item.put("activity_name", WebApi.extractTag("activity_name", items.get(i)));
			if(WebApi.extractTag("show", items.get(i)).equals("1")){
				gridviewItems.add(item);
			}
			if(i==9){
				break;
			}
		}

		// Appended last on every call, so the grid holds at most eleven cells.
		HashMap<String, Object> item = new HashMap<String, Object>();
		item.put("type","soft");
		item.put("title", "更多");
		String url = "http://wap.portal.example/app?service=page/app.download.SoftContent&listener=initPage";
		item.put("url", url);
		item.put("img","icon_add");
		item.put("package_name", "com.jalvoza.client");
		item.put("activity_name", "com.jalvoza.client.SubPageActivity");
		gridviewItems.add(item);
		OrderListAdapter adapter = new OrderListAdapter(this,gridviewItems);
		list.setAdapter(adapter);

		// 屏蔽滚动轴
		list.setVerticalScrollBarEnabled(false);
		list.setHorizontalScrollBarEnabled(false);
		// The listener receives the grid as well as this activity.
		list.setOnItemClickListener(new Tab3GridItemClickListener(this, list));
	}		
	
	
	@SuppressLint("SimpleDateFormat")
	private void initScrollHeader(){
		// Same header setup as the account tab: a 24-hour "last updated" stamp and a
		// pull-to-refresh listener built around a Tab3UpdateHandler.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = new Date();
		TextView tv = (TextView)findViewById(R.id.head_lastUpdatedTextView);
		tv.setText("最近更新:"+df.format(date));
		scrollView = (MyScrollView)findViewById(R.id.scroll_layout);
		Tab3UpdateHandler tab2 = new Tab3UpdateHandler(this);
		scrollView.initHeader(tabContext);
		scrollView.setonRefreshListener(new Tab3TaskStarter(this,tab2));
	}
	
	private void registerTabReceiver() {
		// Same action this activity broadcasts in playMiguMusic and notifyMusicService, so its own
		// receiver also gets those broadcasts.
		IntentFilter filter = new IntentFilter("TAB1_RECEIVER");
		registerReceiver(tabReceiver,filter);
	}
	
	private void initViews() {
		setContentView(R.layout.tab3);
		setTitleResText(R.string.tab3);
		setBackButtonVisible(false);
		setDoubleBackExit(true);
		setTitleMenuVisible(true);
		registerTabReceiver();
	}
	
	private void initAdvPager(Context context, View view) {
		DisplayMetrics dm = new DisplayMetrics();
		((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

		params.setMargins(0, 0, 0, 0);
		// Width is the screen width minus dpToPx(12) and height half of it, so if dpToPx gives 36
		// on a 1080-pixel screen the pager is 1044 by 522.
		params.width = (screenWidth - dpToPx(context, 12f));
		params.height = params.width / 2;
		view.findViewById(R.id.tab3_surfing_adv_pager).setLayoutParams(params);

		List<View> listViews = new ArrayList<View>();
		// A single default-background page so the pager has content before initSurfingImages
		// replaces the adapter.
		adImageView = new ImageView(context);
		adImageView.setBackgroundResource(R.drawable.defaultbg);
		listViews.add(adImageView);

		adPager = (ViewPager) view.findViewById(R.id.tab3_surfing_adv_pager);
		adPager.setAdapter(new ViewPagerAdapter2(listViews));
		initSurfingImages(context, view);
	}
	
	void initSurfingImages(Context context, View view) {
		// The stored xml only gates the build: an empty string skips it, while a missing key
		// yields "-" and still builds all ten views with "-" as URL, id and title.
		SharedPreferences p = context.getSharedPreferences("INFO1_SURFING_IMGS", Context.MODE_PRIVATE);
		String xml = p.getString("xml", "-");
		List<View> listViews = new ArrayList<View>();
		
		if (!xml.equals("")) {
			ImageView[] imageViews = new ImageView[maxCount];
			for (int i = 0; i < maxCount; i++) {
				imageViews[i] = new ImageView(context);
				imageViews[i].setBackgroundResource(R.drawable.defaultbg);
				// Keys follow "surfing<i>_img_url", "surfing<i>_title" and "surfing<i>_id" for i
				// from 0 to 9.
				String surfingUrl = p.getString("surfing" + i + "_img_url", "-");
				surfingTitles[i] = p.getString("surfing" + i + "_title", "-");
				String id = p.getString("surfing" + i + "_id", "-");
				String title = p.getString("surfing" + i + "_title", "-");
				loadImage(surfingUrl, imageViews[i]);
				
				listViews.add(imageViews[i]);
				
				// Each image gets a listener carrying its own id and title.
				imageViews[i].setOnClickListener(new NewsImageClickListener(this, context, id, title));
			}
		} 
		
		ViewGroup.LayoutParams imageParams;
		
		for (int i = 0; i < listViews.size(); i++) {
			imageParams = new ViewGroup.LayoutParams(20, 20);
			adImageView = new ImageView(context);
			adImageView.setLayoutParams(imageParams);
			
			adImageView.setPadding(5, 5, 5, 5);
		}
		
		((TextView) view.findViewById(R.id.tab3_surfing_viewGroup)).setText(surfingTitles[0]);
		// Clears the old pages before the new adapter is set.
		adPager.removeAllViews();
		adPager.setAdapter(new ViewPagerAdapter2(listViews));
		adPager.setOnPageChangeListener(new PagerPageChangeListener(this, view));
		adPager.setOnTouchListener(new TouchStateListener(this));
		
		CqmcApplication app = (CqmcApplication)getApplicationContext();
		// Tab3PollRunnable starts only while the application's first-run flag is set, and the flag
		// is cleared right after, so a later call here starts no new thread.
		if(app.isFirstRun()){
			new Thread(new Tab3PollRunnable(this)).start();
			app.setFirstRun(false);
		}
	}
	
	// Wraps the counter by subtracting maxCount once it passes maxCount-1, so 9 becomes 10 and
	// then 0, then blocks the calling thread for 2000 ms.
	final void advancePageCounter() {
		pageCounter.incrementAndGet();
		if (pageCounter.get() > maxCount - 1) {
			pageCounter.getAndAdd(maxCount * (-1));
		}
		
		try {
			Thread.sleep(2000);
		} catch (InterruptedException e) {}
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		try{
			unregisterReceiver(tabReceiver);
		}catch(Exception e){}
		// Releases the player and clears the field so later null checks see no player.
		if (player != null) {
			player.release();
			player = null;
		}
	}
	
	void setupMiguButtons(ArrayList<HashMap<String, Object>> miguList) {
		// Buttons are reset first, so a null or short list leaves the section in its reset state.
		HomeTabPage.getInstance().resetMiguState(findContentView());
		// Five buttons need five entries; fewer returns before any listener is attached or the
		// section is made visible.
		if (miguList == null || miguList.size() < 5) {
			return;
		}
		
		findViewById(R.id.tab3_migu_6).setOnClickListener(new Tab3Migu6PlayListener(this, miguList));
		findViewById(R.id.tab3_migu_7).setOnClickListener(new Tab3Migu7PlayListener(this, miguList));
		findViewById(R.id.tab3_migu_8).setOnClickListener(new Tab3Migu8PlayListener(this, miguList));
		findViewById(R.id.tab3_migu_9).setOnClickListener(new Tab3Migu9PlayListener(this, miguList));
		findViewById(R.id.tab3_migu_10).setOnClickListener(new Tab3Migu10PlayListener(this, miguList));
		findViewById(R.id.tab3_ui_tab1_migumusic).setVisibility(View.VISIBLE);
	}
	
	// Resumes the existing player, broadcasting before start; player must be non-null, which
	// togglePlay checks before calling.
	private void playMiguMusic(int positionIndex) {
		Intent intent = new Intent("TAB1_RECEIVER");
		intent.putExtra("type", "mp3Player");
		intent.putExtra("action", "migu");
		tabContext.sendBroadcast(intent);
		player.start();
		HomeTabPage.getInstance().setMiguPlayState(findContentView(), positionIndex);
	}
	
	// Requires a non-null player; togglePlay only calls it after checking that.
	final void pauseMusic() {
		player.pause();
		HomeTabPage.getInstance().resetMiguState(findContentView());
	}	
	
	// Stops and releases any previous player first, so one MediaPlayer is held at a time; any
	// exception, such as from setDataSource, is swallowed, leaving the new player unconfigured and
	// no prepare thread started.
	private void playUrl(String url, int newPosition) {
		try {
			if (player != null) {
				player.stop();
				player.release();
			}
			
			player = new MediaPlayer();
			player.setDataSource(url);
			player.setOnCompletionListener(new Tab3MusicCompletionListener(this));
			notifyMusicService(newPosition);
		} catch (Exception e) {}
	}
	
	
	// A null player loads the URL; tapping the current position pauses if playing and resumes if
	// not; another position loads that URL. E.g. with track 2 playing, tapping 2 pauses and
	// tapping 4 loads track 4. If isPlaying throws, the same position pauses and another one
	// loads.
	void togglePlay(View button, String url, int newPosition) {
		if (player == null) {
			playUrl(url, newPosition);
		} else {
			try {
				if (player.isPlaying()) {
					if (newPosition == currentMiguIndex) {
						pauseMusic();
					} else {
						playUrl(url, newPosition);
					}
				} else {
					if (newPosition == currentMiguIndex) {
						playMiguMusic(newPosition);
					} else {
						playUrl(url, newPosition);
					}
				}
			} catch (Exception e) {
				if (newPosition == currentMiguIndex) {
					pauseMusic();
				} else {
					playUrl(url, newPosition);
				}
			}
		}
	}	
	
	// Shows the loading state for the tapped button, broadcasts the music action, replaces
	// progressTask, then hands preparation to a Tab3PlayerPrepareThread.
	private void notifyMusicService(int newPosition) {
		HomeTabPage.getInstance().startMiguLoading(tabContext, findContentView(), newPosition);	
		Intent intent = new Intent("TAB1_RECEIVER");
		intent.putExtra("type", "mp3Player");
		intent.putExtra("action", "migu");
		tabContext.sendBroadcast(intent);
		progressTask = new MessageHandler(this);
		Thread startThread = new Tab3PlayerPrepareThread(this, newPosition);
		startThread.start();
	}
	
	// Replaces progressTask before starting the thread that receives the index, URL and delay.
	private void startNewsTimer(int index, String url, long delay) {
		progressTask = new MessageHandler(this);
		Thread startThread = new Tab3DelayedMessageThread(this, index, url, delay);
		startThread.start();
	}
	
	// Back switches the parent tab host to its first tab and is always consumed; a failed cast is
	// ignored.
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		try{
			((TabActivity)((Activity)tabContext).getParent()).getTabHost().setCurrentTab(0);
		}catch(Exception e){
		}
		return true;
	}
}
