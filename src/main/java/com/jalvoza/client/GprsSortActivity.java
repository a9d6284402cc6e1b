/*
 * Package screen with a title filter and three pager tabs. onCreate first sets up the title and
 * tab clicks, then sizes the tab cursor to one third of the screen width. It then builds the
 * pager, with a quick-charge page first and two pages sharing one layout, and finally shows the
 * loading dialog and starts GprsSortLoadTask on a thread. showPackages parses data_usage tags from
 * a response into SalesItem entries for page 0, marks the first as selected and stores its price
 * and URL. onPause sends the pager back to page 0.
 */
package com.jalvoza.client;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvoza.adapter.ChargeAdapter;
import com.jalvoza.adapter.ListAdapterBase;
import com.jalvoza.adapter.ViewPagerAdapter;
import com.jalvoza.net2.WebApi;
import com.jalvoza.model.SalesItem;
import com.jalvoza.util.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class GprsSortActivity extends BaseActivity {
	LinearLayout listContainer;// 筛选面板
	private TextView titleText, gprsSortBtn, wlanSortBtn;// 标题文本，标题筛选文本,
	private ImageView sortArrow; // 筛选小箭头
	private TextView tab1Text, tab2Text, tab3Text; // 筛选面板
	private View pageView;
	int cursorOffset = 0;
	int currentTab = 0;
	ImageView cursorImage; // 筛选tab游标
	ViewPager pager; // 筛选面板
	List<View> pageViews; // 筛选面板内容
	ArrayList<Object> items; // 列表内容
	ListAdapterBase gprsAdapter, wlanAdapter;
	ArrayList<Object> orderItems;
	LoadingDialog loadingDialog;
	TextView priceText;
	String selectedUrl; // 订单url
	Context context = this;

	@SuppressLint("HandlerLeak")
	final Handler handler = new SortHandler(this);

	private void initViews() {
		titleText = (TextView) findViewById(R.id.title_text_id);
		gprsSortBtn = (TextView) findViewById(R.id.gprsSortBtn);
		wlanSortBtn = (TextView) findViewById(R.id.wlanSortBtn);
		listContainer = (LinearLayout) findViewById(R.id.my_show_list);
		sortArrow = (ImageView) findViewById(R.id.sort_arrow);

		setTitleText(getString(R.string.gprssort_title));
		setBackButtonVisible(true);
		setDoubleBackExit(false);
		// Must come after the lookups above, since it attaches listeners to titleText and
		// sortArrow.
		bindClicks();
		setTitleMenuVisible(true);

		gprsSortBtn.setOnClickListener(new GprsSortNavClickListener(this));
		wlanSortBtn.setOnClickListener(new GprsSortNavClickListener(this));
		tab1Text = (TextView) findViewById(R.id.gprs_sort_tab1);
		tab2Text = (TextView) findViewById(R.id.gprs_sort_tab2);
		tab3Text = (TextView) findViewById(R.id.gprs_sort_tab3);
		tab1Text.setOnClickListener(new GprsSortTabClickListener(this, 0));
		tab2Text.setOnClickListener(new GprsSortTabClickListener(this, 1));
		tab3Text.setOnClickListener(new GprsSortTabClickListener(this, 2));
		// The parent activity is used as context because this screen runs embedded in a group;
		// when started on its own, getParent() returns null.
		loadingDialog = LoadingDialog.create(this.getParent());
		loadingDialog.setMessage("数据加载中...");
	}

	private void initCursor() {
		cursorImage = (ImageView) findViewById(R.id.cursor);
		RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) cursorImage.getLayoutParams();
		param.height = 5;
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		// On a 1080-pixel screen each tab cursor is 360 wide and cursorOffset is 180.
		int kWidth = displayMetrics.widthPixels / 3;
		param.width = kWidth;
		cursorOffset = kWidth / 2;
		cursorImage.setLayoutParams(param);
	}

	private void initPager() {
		pager = (ViewPager) findViewById(R.id.vPager);
		pageViews = new ArrayList<>();
		LayoutInflater inflater = getLayoutInflater();
		// Page 0 uses the quick-charge layout, and it is the only page showPackages fills.
		pageView = inflater.inflate(R.layout.gprs_quickcharge, null);
		pageViews.add(pageView);
		pageView = inflater.inflate(R.layout.gprs_sortlay1, null);
		pageViews.add(pageView);
		pageView = inflater.inflate(R.layout.gprs_sortlay1, null);
		pageViews.add(pageView);

		ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(pageViews);
		pager.setAdapter(viewPagerAdapter);
		pager.setCurrentItem(0);
		pager.setOnPageChangeListener(new GprsSortPageChangeListener(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gprs_tc_list);
		initViews();
		initCursor();
		initPager();
		startLoad();
	}

	private void bindClicks() {
		titleText.setOnClickListener(new GprsSortFilterToggleListener(this));
		sortArrow.setOnClickListener(new GprsSortMenuToggleListener(this));
	}

	private void startLoad() {
		// The dialog is shown before the thread starts so it is visible for the whole load.
		loadingDialog.show();
		new Thread(new GprsSortLoadTask(this)).start();
	}

	/**
	 * Touches views, so it must run on the UI thread. With three data_usage blocks it builds three
	 * items flagged "Y", "N", "N" and takes the price and URL from the first. With none, the grid
	 * gets an empty adapter and priceText and selectedUrl keep their old values.
	 */
	public void showPackages(String responseString) {
		List<String> items = WebApi.extractAllTags("data_usage", responseString);
		GridView gridView = (GridView) pageViews.get(0).findViewById(R.id.gprs_gridview);
		Button submitBtn = (Button) pageViews.get(0).findViewById(R.id.submit_ll);
		priceText = (TextView) pageViews.get(0).findViewById(R.id.myprice);

		ArrayList<Object> salesItems = new ArrayList<>();
		for (int i = 0; i < items.size(); i++) {
			String isSelect = i == 0 ? "Y" : "N";
			if (i == 0) {
				String price = WebApi.extractTag("price", items.get(i));
				selectedUrl = WebApi.extractTag("url", items.get(i));
				priceText.setText(price);
			}
			SalesItem gprsItem = new SalesItem();
			gprsItem.setTitle(WebApi.extractTag("title", items.get(i)));
			gprsItem.setUrl(WebApi.extractTag("url", items.get(i)));
			// The price goes into the imageUrl field, and detail holds the Y/N selection flag.
			gprsItem.setImageUrl(WebApi.extractTag("price", items.get(i)));
			gprsItem.setDetail(isSelect);
			salesItems.add(gprsItem);
		}
		final ChargeAdapter chargeAdapter = new ChargeAdapter(context, salesItems);
		gridView.setAdapter(chargeAdapter);
		gridView.setOnItemClickListener(new GprsSortItemClickListener(this, salesItems, chargeAdapter));
		submitBtn.setOnClickListener(new GprsSortDetailClickListener(this));
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Resetting on pause means the screen always comes back on the first tab.
		pager.setCurrentItem(0);
	}
}
