/*
 * Drives the mall home screen: a top banner pager, a goods list shown through one of two adapters,
 * and popups for sort, filter and keyword search. Each action in onClick edits the shared query
 * fields (goodsName, categoryId, order, orderValue, extraParams, pageNum, pageStart) and then
 * calls loadGoods, whose thread takes those fields through buildRequestParams. Banner data is
 * fetched on its own thread into bannerCode. renderBanners draws it and starts an auto-scroll
 * task, and advanceBanner steps bannerIndex. initViews must run before the banner and popup setup,
 * because those read screenWidth and the views it looks up.
 */
package com.jalvoza.client;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvoza.adapter.FilterAdapter;
import com.jalvoza.adapter.PhoneAdapter;
import com.jalvoza.adapter.PhoneGridAdapter;
import com.jalvoza.adapter.RemainTitleAdapter;
import com.jalvoza.adapter.SearchHotkeyAdapter;
import com.jalvoza.adapter.ViewPagerAdapter2;
import com.jalvoza.client.mall.MallDataManager;
import com.jalvoza.model.MyGridView;
import com.jalvoza.util.CqmcUtils;
import com.jalvoza.util.LoadingDialog;
import com.jalvoza.util.NetworkUtils;
import com.jalvoza.util.PopupHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MallActivity extends BaseActivity implements View.OnClickListener {
	private ViewPager	bannerPager;
	Activity parentActivity;
	ListView	goodsListView;
	View filterView;
	PopupWindow filterPopup, searchPopup;
	private LinearLayout searchBackBtn;
	ListView searchListView;
	TextView searchText;
	TextView orderCountText;
	EditText searchEdit;
	private TextView searchBtn;
	ImageView searchClearBtn;
	private RelativeLayout orderLayout, filterBtn ;
	private TextView filterSubmitBtn, filterResetBtn;
	MyGridView recommendGrid;
	FilterAdapter filterAdapter;
	private ImageView zhCheckImg;
	private ImageView priceAscImg;
	private ImageView priceDescImg;
	MallActivity activity;
	View mallView;
	private LayoutInflater inflater;
	private View searchView;
	private PopupWindow sortPopup;
	// 显示形式按钮（列表，格子）
	private ImageView listTypeBtn;
	// 排序按钮(综合,价格)
	private RelativeLayout sortBtn;

	private RelativeLayout saleBtn;
	
	/**
	 * Extra key/value pairs added to every goods request, one map per pair, each read through its
	 * key and value entries. Filter submit replaces the list and keyword search clears it.
	 */
	ArrayList<HashMap<String, String>> extraParams;
	LoadingDialog loadingDialog;
	/**
	 * Pixel heights of the full and half header placeholders, both written by setHeaderHeight.
	 */
	int halfHeaderHeight;
	int fullHeaderHeight;
	int selectedHeaderHeight;
	/**
	 * Dip offsets handed to setHeaderHeight; 82 is the value that sends a height into
	 * fullHeaderHeight rather than halfHeaderHeight.
	 */
	int halfHeaderKey;
	int fullHeaderKey;
	int selectedHeaderKey;
	/**
	 * The header view whose measured height getScrollOffset adds once the list has scrolled past
	 * row 0.
	 */
	View selectedHeader;
	/**
	 * Lookup the views for later use
	 */
	private void initViews() {
		activity  = this;
		mallView = findContentView();
		loadingDialog = LoadingDialog.create(activity);
		loadingDialog.setMessage("");
		setDoubleBackExit(true);
		sortBtn = (RelativeLayout) findViewById(R.id.RelativeLayout_app_market_btn0);
		saleBtn = (RelativeLayout) findViewById(R.id.RelativeLayout_app_market_btn1);
		filterBtn = (RelativeLayout) findViewById(R.id.RelativeLayout_app_market_btn2);
		listTypeBtn = (ImageView) findViewById(R.id.mall_list_type);
		priceArrow = (ImageView) findViewById(R.id.order_price_imgarrow);
		saleArrow = (ImageView) findViewById(R.id.order_sale_imgarrow);
		sortBtnText = (TextView) findViewById(R.id.TextView_app_market_btn0_text);
		saleBtnText = (TextView) findViewById(R.id.TextView_app_market_btn1_text);
		goodsListView = (ListView) mallView.findViewById(R.id.mall_listview);
		recommendGrid = (MyGridView) mallView.findViewById(R.id.recommendGridView);
		// screenWidth must be set before setHeaderHeight and initFilterPopup, which both size
		// views from it.
		screenWidth =  CqmcUtils.getScreenSize(activity)[0];
		//Header
		headerView = findViewById(R.id.header);
		extraParams = new ArrayList<HashMap<String,String>>();
		listFooter = getLayoutInflater().inflate(R.layout.mall_list_footer, goodsListView, false);
		// Each placeholder is the banner height (5/16 of the width) plus 82 or 41 dip, so the list
		// leaves room for the banner and the bar beneath it.
		fullHeader = setHeaderHeight(getLayoutInflater().inflate(R.layout.mall_header_placeholder, goodsListView, false), 82);
		halfHeader = setHeaderHeight(getLayoutInflater().inflate(R.layout.mall_header_placeholder, goodsListView, false), 41);
		fullHeaderKey = 82;
		halfHeaderKey = 41;
		// The full header starts selected. selectedHeaderHeight can copy fullHeaderHeight here
		// only because setHeaderHeight has already run above.
		selectedHeader = fullHeader;
		selectedHeaderHeight = fullHeaderHeight;
		selectedHeaderKey =  fullHeaderKey;
		listFooter.setVisibility(View.GONE);
		searchText = (TextView)findViewById(R.id.searchText);
		orderCountText = (TextView)findViewById(R.id.mallOrderCount);
		orderLayout = (RelativeLayout)findViewById(R.id.orderPanel);
		// 排序弹出框
        initSortPopup();
		// 筛选弹出框
		initFilterPopup();
		// 搜索弹出框
		initSearchPopup();
		// 排序(综合)
        sortBtn.setOnClickListener(this);
        listTypeBtn.setOnClickListener(this);
		filterBtn.setOnClickListener(this);
		saleBtn.setOnClickListener(this);
		searchText.setOnClickListener(this);
		orderLayout.setOnClickListener(this);
		// Popups are shown through the parent (tab host) activity when there is one, otherwise
		// through this activity.
		parentActivity = activity.getParent() == null ? activity : activity.getParent();
		// Pan mode moves the window instead of resizing it when the search keyboard opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
	}
	View listFooter;
	View fullHeader;
	View halfHeader;
	private int screenWidth;
	View headerView;
	boolean firstLoad = true;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews, because every lookup there goes through
		// findViewById.
		setContentView(R.layout.activity_mall_index);
		initViews();
		// Puts a default image in the pager until renderBanners replaces it with real banners.
		setupTopBanner(activity, mallView);
		loadBanners();
		loadGoods();
		// Sends message code 503, with no action, after a one-second delay on a separate thread.
		delayedLoad(503, null, 1000L);
	}
	
	/**
	 * Both handlers are built during field initialisation, before onCreate runs, and hold this
	 * activity from then on.
	 */
	@SuppressLint("HandlerLeak")
	final Handler uiHandler = new MallHandler(this);
	@SuppressLint("HandlerLeak")
	final Handler dataHandler = new MallPageHandler(this);
	
	// 每两个商品合成一行
	ArrayList<Object> buildRows(ArrayList<Object> list) {
		// Pairs consecutive goodsList entries into row maps keyed item0 and item1. A trailing odd
		// entry gets a row with only item0. Five goods give {item0:g0,item1:g1},
		// {item0:g2,item1:g3}, {item0:g4}. An empty goodsList gives an empty result.
		ArrayList<Object> smallList = new ArrayList<Object>();
		HashMap<String, Object> map = null;
		if (goodsList.size() > 0) {
			for (int i = 0; i < goodsList.size(); i++) {
				if (i % 2 == 0) {
					map = new HashMap<String, Object>();
					map.put("item" + i % 2, goodsList.get(i));
					// An even index that is also the last one closes a single-item row, since no
					// odd partner will follow to add it.
					if (i == goodsList.size() - 1) {
						smallList.add(map);
					}
				} else {
					map.put("item" + i % 2, goodsList.get(i));
					smallList.add(map);
				}
			}
		}
		return smallList;
	}
	
	/**
	 * Handle the delayed messages
	 */
	private void delayedLoad(int what, String action, long delayMillis) {
		// Each call starts a new thread that carries the message code, the action and the delay.
		Thread delayedthread = new MallDelayedMessageThread(this, what, action, delayMillis);
		delayedthread.start();
	}
	private ImageView priceArrow, saleArrow;
	// 商品类型
	private String goodsType = "01";
	// 商品规格值
	private String goodsKind = "";
	// 商品名称
	String goodsName = "";
	// 综合text，销量text
	private TextView sortBtnText, saleBtnText;
	@SuppressLint("InlinedApi") 
	@SuppressWarnings("deprecation")
	private void initSortPopup() {
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View inflate = inflater.inflate(R.layout.ui_pop_mall_sel, null);
        // Full screen width and content height, with a transparent background.
        sortPopup = new PopupWindow(inflate, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        sortPopup.setBackgroundDrawable(new ColorDrawable(0));
        RelativeLayout OrderZhBtn = (RelativeLayout) inflate.findViewById(R.id.orderZhBtn);
        RelativeLayout orderPriceAscBtn = (RelativeLayout) inflate.findViewById(R.id.orderPriceAscBtn);
        RelativeLayout orderPriceDescBtn = (RelativeLayout) inflate.findViewById(R.id.orderPriceDescBtn);
        zhCheckImg = (ImageView) inflate.findViewById(R.id.orderZhImg);
        priceAscImg = (ImageView) inflate.findViewById(R.id.orderPriceAscImg);
        priceDescImg = (ImageView) inflate.findViewById(R.id.orderPriceDescImg);
        // All three sort choices go to onClick, which resets paging and reloads for each one.
        OrderZhBtn.setOnClickListener(this);
        orderPriceAscBtn.setOnClickListener(this);
        orderPriceDescBtn.setOnClickListener(this);
	}
	/**
	 * Stays null until filter data arrives; while it is null the filter button does nothing.
	 */
	ArrayList<Object> filterOptions = null;
	
	@SuppressLint("InlinedApi") 
	@SuppressWarnings("deprecation")
	private void initFilterPopup() {
		inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    filterView = inflater.inflate(R.layout.ui_pop_mall_filter, null);
		// Five-sixths of the screen width at full height; a 1080 px screen gives 900 px.
		filterPopup = new PopupWindow(filterView,(screenWidth * 5 / 6), ViewGroup.LayoutParams.FILL_PARENT);
		filterPopup.setBackgroundDrawable(new ColorDrawable(0));
		filterPopup.setAnimationStyle(R.style.AnimationFade);
        filterSubmitBtn = (TextView) filterView.findViewById(R.id.filterSubmitBtn);
        filterResetBtn = (TextView) filterView.findViewById(R.id.filterResetBtn);
        filterSubmitBtn.setOnClickListener(this);
        filterResetBtn.setOnClickListener(this);
	}
	
	@SuppressLint("InlinedApi") 
	@SuppressWarnings({ "deprecation" })
	private void initSearchPopup() {
		inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    searchView = inflater.inflate(R.layout.ui_pop_mall_search, null);
		searchPopup = new PopupWindow(searchView, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		searchPopup.setBackgroundDrawable(new ColorDrawable(0));
        searchEdit = (EditText) searchView.findViewById(R.id.mallSearchEdit);
        searchBtn = (TextView) searchView.findViewById(R.id.mallSearchBtn);
        searchBackBtn = (LinearLayout) searchView.findViewById(R.id.mallSearchBackBtn);
        searchListView = (ListView) searchView.findViewById(R.id.mallSearchListview);
        searchClearBtn = (ImageView) searchView.findViewById(R.id.mallSearchClearKeyBtn);
        searchEdit.addTextChangedListener(new MallSearchTextWatcher(this));
        searchBackBtn.setOnClickListener(this);
        searchBtn.setOnClickListener(this);
        searchClearBtn.setOnClickListener(this);
	}
	
	// 当前页
	int pageNum = 1;
	
	/**
	 * Reset to 0 together with pageNum whenever a new query starts.
	 */
	int pageStart = 0;
	// 每页记录数
	private int pageSize = 10;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.RelativeLayout_app_market_btn0:// 弹出显示综合排序列表
				// Opens the sort choices, shown through parentActivity and anchored to the sort
				// button.
				new PopupHelper(parentActivity).showPopup(sortPopup, sortBtn, 1.0f, 0, true);
				break;
			case R.id.RelativeLayout_app_market_btn1:// 销量排序
				// Sales sort: descending by sales from page 1, sale arrow red and price arrow
				// grey. The empty state and colour arguments leave the popups and text colours
				// untouched.
				order = "SALES";
				orderValue = "DESC";
				pageNum = 1;
				pageStart = 0;
				loading = false;
				updateSortUi("", "", R.drawable.mall_arrow_gray, R.drawable.mall_arrow_red, "", "", false);
				loadGoods();
				break;
			case R.id.RelativeLayout_app_market_btn2:// 弹出显示筛选
				// Filter options arrive asynchronously. A fresh FilterAdapter over filterOptions
				// is bound each time the popup opens.
				if(filterOptions != null) {
					new PopupHelper(parentActivity).showPopup(filterPopup, mallView, 0.5f, 1, true);
					filterAdapter = new FilterAdapter(activity, filterOptions);
					ListView listView = (ListView)filterView.findViewById(R.id.mall_filter_listview);
					listView.setAdapter(filterAdapter);
				}
				break;
			case R.id.mall_list_type:
				// Flips listType between 0 and 1. Mode 0 binds gridAdapter and mode 1 binds
				// listAdapter, and each mode swaps the toggle icon.
				listType = listType == 0 ? 1 : 0;
				if(listType == 0) {
					listTypeBtn.setImageResource(R.drawable.mall_listtype_grid);
					goodsListView.setAdapter(gridAdapter);
				} else {
					listTypeBtn.setImageResource(R.drawable.mall_listtype);
					goodsListView.setAdapter(listAdapter);
				}
				break;
			case R.id.filterResetBtn: //重置
				findViewById(R.id.empty).setVisibility(View.GONE);
				// filterAdapter is non-null here because the reset and submit buttons sit inside
				// the filter popup, and that popup only opens after the adapter is created.
				MallDataManager.getInstance(mallView).clearSelections(filterAdapter.items);
				filterAdapter.notifyDataSetChanged();
				break;
			case R.id.filterSubmitBtn: //筛选
				goodsName = ""; //清除关键字
				categoryId = ""; //清除关键
				pageNum = 1;
				pageStart = 0;
				loading = false;
				// extraParams is rebuilt from the current filter selections and is sent with the
				// reload below.
				extraParams = MallDataManager.getInstance(mallView).getSelectedFilters(filterAdapter.items);
				findViewById(R.id.empty).setVisibility(View.GONE);
				// Only the filter popup is closed; zero arrow ids leave both arrows as they were.
				updateSortUi("", "close", 0, 0, "", "", false);
				// Selections in the recommended grid are cleared, so the grid and the filters
				// don't both claim to drive the list.
				recommendAdapter.items =  MallDataManager.getInstance(mallView).deselectAll(recommendAdapter.items);
				recommendAdapter.notifyDataSetChanged();
				loadGoods();
				break;
			case R.id.mallSearchBackBtn:
				searchPopup.dismiss();
				break;
			case R.id.mallSearchClearKeyBtn:
				searchEdit.setText("");
				searchText.setText("搜索想要的宝贝");
				break;
			case R.id.mallSearchBtn: //关键字搜索
				// Keyword search clears the category, the sort and the filters. An empty keyword
				// sends an empty GOODS_NAME and puts back the placeholder label.
				goodsName = searchEdit.getText().toString();
				categoryId = ""; //清除关键
				order = "";
				orderValue = "";
				pageNum = 1;
				pageStart = 0;
				loading = false;
				extraParams.clear();
				searchText.setText(goodsName.equals("") ? "搜索想要的宝贝" : goodsName);
				searchPopup.dismiss();
				loadGoods();
				break;
			// Default sort: clears the keyword and the sort keys, closes the sort popup, hides all
			// three check marks through isZhSort, then shows only the default one.
			case R.id.orderZhBtn: //综合排序
				// 重置数据
				goodsName = "";
				order = "";
				orderValue = "";
				pageNum = 1;
				pageStart = 0;
				loading = false;
				sortBtnText.setText("");
				updateSortUi("close", "", R.drawable.mall_arrow_red, R.drawable.mall_arrow_gray, "", "", true);
				zhCheckImg.setVisibility(View.VISIBLE);
				loadGoods();
				break;
			case R.id.orderPriceAscBtn: //价格排序
				// Ascending price sends LOWEST_PRICE with an empty ORDER_VALUE; the descending
				// case below adds DESC.
				order = "LOWEST_PRICE";
				orderValue = "";
				pageNum = 1;
				pageStart = 0;
				loading = false;
				sortBtnText.setText("价格由低到高");
				updateSortUi("close", "", R.drawable.mall_arrow_red,
						R.drawable.mall_arrow_gray, "", "", true);
				// updateSortUi has just hidden every check mark, so only this one ends up visible.
				priceAscImg.setVisibility(View.VISIBLE);
				loadGoods();
				break;
			case R.id.orderPriceDescBtn: //价格排序
				order = "LOWEST_PRICE";
				orderValue = "DESC";
				pageNum = 1;
				pageStart = 0;
				loading = false;
				sortBtnText.setText("价格由高到低");
				updateSortUi("close", "", R.drawable.mall_arrow_red, R.drawable.mall_arrow_gray, "", "", true);
				priceDescImg.setVisibility(View.VISIBLE);
				loadGoods();
				break;
			case R.id.searchText:
				new PopupHelper(parentActivity).showPopup(searchPopup, mallView, 0.5f, 1, true);
				searchEdit.setFocusable(true);
				searchEdit.requestFocus();
				InputMethodManager inputManager =(InputMethodManager) searchEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				// Shows the keyboard for the search field right after it takes focus.
				inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				SharedPreferences spf = activity.getSharedPreferences("INFO1_TAB5", Context.MODE_PRIVATE);
				// Suggestions come from the cached xml preference. When it is absent, "-" goes to
				// parseWordList.
				String xml = spf.getString("xml", "-");
				RemainTitleAdapter searchRemainAdapter = new RemainTitleAdapter(activity, MallDataManager.getInstance(mallView).parseWordList(xml));
				searchListView.setAdapter(searchRemainAdapter);
				searchListView.setOnItemClickListener(new CategoryItemClickListener(this));
				break;
			case R.id.orderPanel:
				Intent intent = new Intent();
				intent.putExtra(
						"url",
						"http://wap.example/app?listener=initPage&service=page/app.mall.orderMallList");
				// Opens SubPageActivity with the order list page address as its url extra.
				navigate(activity, intent, "com.jalvoza.client",
						"com.jalvoza.client.SubPageActivity", "1");
				break;
		}
	}
	
	/**
	 * 更新排序按钮UI状态，按需关闭弹出框.
	 */
	private void updateSortUi(String sortPopupState, String filterPopupState, int priceStatus, int saleStatus, String colorPrice, String colorSale, boolean isZhSort) {
		// A zero status or an empty colour string means leave that element as it is. A non-zero
		// status is a drawable id for the arrow, and a non-empty colour goes to Color.parseColor.
		// isZhSort hides all three check marks so the caller can then show just one.
		if(isZhSort) {
			zhCheckImg.setVisibility(View.GONE);
			priceAscImg.setVisibility(View.GONE);
			priceDescImg.setVisibility(View.GONE);
		}
		
		if(sortPopupState.equals("close")) {
			sortPopup.dismiss();
		}
		if(filterPopupState == "close") {
			filterPopup.dismiss();
		}
		if(saleStatus != 0) {
			saleArrow.setImageResource(saleStatus);
		}
		if(priceStatus != 0) {
			priceArrow.setImageResource(priceStatus);
		}
		if(!colorPrice.equals("")) {
			sortBtnText.setTextColor(Color.parseColor(colorPrice));
		}
		if(!colorSale.equals("")) {
			saleBtnText.setTextColor(Color.parseColor(colorSale));
		}
	}
	
	public void loadBanners() {
		// Each call fetches banner data on a new thread.
		Thread bannerThread = new Thread(new BannerSearchTask(this));
		bannerThread.start();
	}
	
	public void setupTopBanner(Context context, View parentView) {
		LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lParams.setMargins(0, 0, 0, 0);
		lParams.width = screenWidth;
		// The banner height is 5/16 of the width: 1080 px wide gives 337 px after integer
		// division, the same base the header placeholders use.
		lParams.height = (screenWidth * 5 / 16);
		RelativeLayout topLayout = (RelativeLayout) findViewById(R.id.toplayout);

		topLayout.setLayoutParams(lParams);

		bannerGroup = (ViewGroup) topLayout.findViewById(R.id.tab1_banners_viewGroup);

		// 默认图片
		List<View> topList = new ArrayList<View>();
		// A single default image fills the pager until real banners are rendered.
		ImageView topImage = new ImageView(context);
		topImage.setBackgroundResource(R.drawable.defaultbg);
		topList.add(topImage);
		bannerPager = (ViewPager) findViewById(R.id.tab1_banners);
		bannerPager.setAdapter(new ViewPagerAdapter2(topList));

		findViewById(R.id.toplayout).setVisibility(View.VISIBLE);
	}

	ImageView[] bannerDots;
	private ViewGroup bannerGroup;
	private ImageView bannerDot;
	/**
	 * Index of the banner page on show, held in an AtomicInteger so reads and updates stay atomic
	 * across threads.
	 */
	AtomicInteger bannerIndex = new AtomicInteger(0);

	/**
	 * Raw banner data that renderBanners parses into FILE_URL, BANNER_URL, BANNER_DESC and
	 * IS_LOGIN entries.
	 */
	String bannerCode = "";
	int totalCount = 0;
	boolean hasMore = false;
	/**
	 * Cleared by every new query in onClick.
	 */
	boolean loading = false;
	boolean refreshing = false;
	
	@SuppressLint("ClickableViewAccessibility")
	public void renderBanners() {
		// Builds and changes views throughout, so it must run on the UI thread.
		ArrayList<HashMap<String, String>> bannerList = MallDataManager.getInstance(mallView).parseBanners(bannerCode);
		List<View> bannerViews = new ArrayList<View>();
		// A null or empty banner list leaves bannerViews empty, which gives an empty pager and no
		// dots; the auto-scroll thread is still started.
		if (bannerList != null && bannerList.size() > 0) {
			ImageView[] bannerImages = new ImageView[bannerList.size()];
			for (int i = 0; i < bannerList.size(); i++) {
				bannerImages[i] = new ImageView(activity);
				bannerImages[i].setBackgroundResource(R.drawable.defaultbg);
				String url = bannerList.get(i).get("FILE_URL");
				String bannerUrl = bannerList.get(i).get("BANNER_URL");
				String bannerDesc = bannerList.get(i).get("BANNER_DESC");
				String isLogin = bannerList.get(i).get("IS_LOGIN");
				// Each image gets its own listener holding that banner's link, description and
				// login flag.
				bannerImages[i].setOnClickListener(new BannerClickListener(this, bannerUrl, bannerDesc, isLogin));
				loadImage(url, bannerImages[i]);
				bannerViews.add(bannerImages[i]);
			}
		}
		// One dot per banner, each 20x20 px with 5 px padding; dot 0 starts red to match page 0.
		bannerDots = new ImageView[bannerViews.size()];

		// Clearing first stops dots from piling up when the banners are rendered again.
		bannerGroup.removeAllViews();
		for (int i = 0; i < bannerViews.size(); i++) {
			bannerDot = new ImageView(this);
			bannerDot.setLayoutParams(new ViewGroup.LayoutParams(20, 20));
			bannerDot.setPadding(5, 5, 5, 5);
			bannerDots[i] = bannerDot;
			if (i == 0) {
				bannerDots[i].setImageResource(R.drawable.dot_red);
			} else {
				bannerDots[i].setImageResource(R.drawable.dot);
			}
			bannerGroup.addView(bannerDots[i]);
		}

		bannerPager = (ViewPager) findViewById(R.id.tab1_banners);
		// Old page views are removed before the new adapter is set.
		bannerPager.removeAllViews();
		bannerPager.setAdapter(new ViewPagerAdapter2(bannerViews));
		bannerPager.setOnPageChangeListener(new BannerPageChangeListener(this));
		bannerPager.setOnTouchListener(new MallTouchListener(this));
		// Each render starts another auto-scroll thread.
		Thread thread = new Thread(new BannerAutoScrollTask(this));
		thread.start();
	}
	
	int listType = 0; //0-每行显示2个，1-显示成详细列表
	// 分类ID
	String categoryId = "";
	
	String filterCode = "";
	String filterName = "";
	String filterValue = "";
	String filterTag = "";
	String filterExtra = "";
	// 排序类型,排序方向
	String order = "", orderValue = "";
	
	String filterLabel = "";
	
	/**
	 * Moves bannerIndex forward and wraps it past the last dot: with 3 banners it goes 1, then 2,
	 * then 3 becomes 0. It then blocks the calling thread for 2000 ms, which sets the pace between
	 * steps. renderBanners must have set bannerDots first.
	 */
	final void advanceBanner() {
		bannerIndex.incrementAndGet();
		if (bannerIndex.get() > bannerDots.length - 1) {
			bannerIndex.getAndAdd(-bannerDots.length);
		}
		try {
			Thread.sleep(2000);
		} catch (InterruptedException ignored) {
		}
	}
	
	ArrayList<Object> goodsList;
	/**
	 * gridAdapter is bound for listType 0 and listAdapter for listType 1.
	 */
	PhoneAdapter gridAdapter;
	PhoneGridAdapter listAdapter;
	SearchHotkeyAdapter recommendAdapter;
	
	/**
	 * Builds the goods query from the shared fields. Page 1 of 10 gives PAGE_NUM=1 and
	 * PAGE_SIZE=10, followed by ORDER, ORDER_VALUE and CATEGORY_ID, then one pair for each
	 * extraParams map, made from its key and value entries.
	 */
	final List<NameValuePair> buildRequestParams() {
		List<NameValuePair> requestParams = new ArrayList<NameValuePair>();
		requestParams.add(new BasicNameValuePair("PAGE_NUM", String.valueOf(pageNum)));
		requestParams.add(new BasicNameValuePair("GOODS_NAME", goodsName));
		requestParams.add(new BasicNameValuePair("GOODS_TYPE", goodsType));
		requestParams.add(new BasicNameValuePair("GOODS_KIND", goodsKind));
		requestParams.add(new BasicNameValuePair("PAGE_SIZE", String.valueOf(pageSize)));
		requestParams.add(new BasicNameValuePair("ORDER", order));
		requestParams.add(new BasicNameValuePair("ORDER_VALUE", orderValue));
		requestParams.add(new BasicNameValuePair("CATEGORY_ID", categoryId));
		if(extraParams != null) {
			if(extraParams.size() > 0) {
				for(int i = 0; i < extraParams.size(); i++) {
					requestParams.add(new BasicNameValuePair(extraParams.get(i).get("key"), extraParams.get(i).get("value") ));
				}
			}
		}
		return requestParams;
	}
	
	final void loadGoods() {
		// Each call starts a new MallGoodsLoadThread built with this activity.
		new MallGoodsLoadThread(this).start();
	}

	/**
	 * Estimates the vertical scroll in pixels from the first visible child, taking every row to be
	 * that child's height, and adds the selected header's height once row 0 is off screen. With
	 * first position 3, row height 200 and top -50 it gives 50 + 600 + the header height. Returns
	 * 0 when the list has no children.
	 */
	public int getScrollOffset()
	{
		int offset = 0;
		View v = goodsListView.getChildAt(0);
		if (v != null) {
			int firstVisiblePosition = goodsListView.getFirstVisiblePosition();
			int offsetIndex = -v.getTop();
			// 第一项之后加上列表头的高度
			if (firstVisiblePosition >= 1 && selectedHeader != null) {
				offset = selectedHeader.getHeight();
			}
			offset += offsetIndex + v.getHeight() * firstVisiblePosition;
		}
		return offset;
	}
	
	// 设置列表头高度并记录完整/一半两种高度
	private View setHeaderHeight(View view, int diff) {
		// Sizes a placeholder to the full width and to the banner height plus diff dip; a 1080 px
		// width gives 337 px plus the dip value. A diff of 82 records fullHeaderHeight and any
		// other value records halfHeaderHeight.
		AbsListView.LayoutParams lParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT);
		lParams.width = screenWidth;
		lParams.height = ((screenWidth * 5 / 16) + NetworkUtils.dipToPx(activity, diff));
		view.setLayoutParams(lParams);
		if(diff == 82) {
			fullHeaderHeight = lParams.height;
		} else {
			halfHeaderHeight = lParams.height;
		}
		return view;
	}

	public void loadRecommend(String json, Context context,View parentView) {
		// Parses the JSON into categories for the recommend grid. A null result keeps the current
		// adapter and listener.
		ArrayList<Object> recommendGoodsList = MallDataManager.getInstance(mallView).parseCategories(json);
		if(recommendGoodsList != null) {
			recommendAdapter = new SearchHotkeyAdapter(context, recommendGoodsList);
			recommendGrid.setAdapter(recommendAdapter);
			recommendGrid.setOnItemClickListener(new FilterItemClickListener(this));
		}
	}

	public void startMallDataTask() {
		new Thread(new MallDataThread(this)).start();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed. Inside a TabActivity it switches to tab 0. If the parent is
		// missing or not a TabActivity, the cast or the call throws and the activity finishes
		// instead.
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		try {
			TabActivity ta = (TabActivity) this.getParent();
			ta.getTabHost().setCurrentTab(0);
		} catch (Exception e) {
			this.finish();
		}
		return true;
	}
}
