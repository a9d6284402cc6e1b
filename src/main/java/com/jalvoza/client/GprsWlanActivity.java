/*
 * Sets up a list screen with two sort buttons, attaches listeners to the title, the sort arrow and
 * both buttons, then starts a background thread to load the data. The listeners, the load task and
 * the handler are all built from this activity, so they can reach its package-private fields such
 * as wlanListView, wlanList and adapter.
 */
package com.jalvoza.client;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import com.jalvoza.adapter.TrafficCardSimpleAdapter;

public class GprsWlanActivity extends BaseActivity {
	Context context = this;
	private TextView titleText, gprsSortButton, wlanSortButton;
	private ImageView sortArrow;
	LinearLayout listLayout;
	ListView wlanListView;
	ArrayList<Object> wlanList;
	TrafficCardSimpleAdapter adapter;
	/**
	 * Created when the object is constructed, before onCreate, so it already exists when
	 * loadWlanData starts the thread.
	 */
	@SuppressLint("HandlerLeak")
	final Handler handler = new GprsWlanHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gprs_wlan_list);
		initViews();
		loadWlanData();
	}

	private void initViews() {
		titleText = (TextView) findViewById(R.id.title_text_id);
		gprsSortButton = (TextView) findViewById(R.id.gprsSortBtn);
		wlanSortButton = (TextView) findViewById(R.id.wlanSortBtn);
		listLayout = (LinearLayout) findViewById(R.id.my_show_list);
		sortArrow = (ImageView) findViewById(R.id.sort_arrow);
		setTitleText(getString(R.string.wlansort_title));
		setBackButtonVisible(true);
		setDoubleBackExit(false);
		// bindListeners uses titleText and sortArrow, so it must run after the lookups above.
		bindListeners();
		setTitleMenuVisible(true);
		// Each sort button gets its own instance of the same listener class.
		gprsSortButton.setOnClickListener(new GprsWlanNavClickListener(this));
		wlanSortButton.setOnClickListener(new GprsWlanNavClickListener(this));
		// Looked up last, but still before onCreate calls loadWlanData, so the field is set before
		// the load thread starts.
		wlanListView = (ListView) findViewById(R.id.List_wlan_sort);
	}

	private void loadWlanData() {
		// A plain Thread keeps the load off the UI thread; any view changes it causes must be
		// posted back to the UI thread.
		new Thread(new GprsWlanLoadTask(this)).start();
	}

	private void bindListeners() {
		titleText.setOnClickListener(new GprsWlanToggleListener(this));
		sortArrow.setOnClickListener(new GprsWlanArrowToggleListener(this));
	}
}
