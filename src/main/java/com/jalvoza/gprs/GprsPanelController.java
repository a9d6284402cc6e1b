/*
 * Builds and refreshes the data-usage panel inside a host view. A one-time setup inflates the
 * content layout, wires the pull-to-refresh scroll view and fills a fixed function list; later
 * render calls redraw the wave gauges and value tables from dataList. All state is static and
 * shared with LoadTask, QuotaRefreshTask and StatusHandler, which read context, prefs, handler and
 * contentView and write dataList directly. getInstance must run first with an Activity context,
 * because setup casts it and every later call depends on the views it looks up. Worker threads
 * only post status codes to handler, and the view changes happen in StatusHandler, which calls
 * renderPanels and showAnalysisState.
 */
package com.jalvoza.gprs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvoza.adapter.MultiTypeListAdapter;
import com.jalvoza.andong.MainDataManager;
import com.jalvoza.client.R;
import com.jalvoza.model.LinearLayoutForListView;
import com.jalvoza.model.MGprsData;
import com.jalvoza.model.MyScrollViewGprs;
import com.jalvoza.util.CqmcUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GprsPanelController {

	/**
	 * Singleton reference. getInstance creates it once, and setInstance(null) makes the next
	 * getInstance call rebuild the views against a new root and context.
	 */
	private static GprsPanelController instance = null;
	/**
	 * Latest sorted records from GprsDataStore, written by LoadTask and StatusHandler and read by
	 * renderPanels and bindValuePanel. renderPanels calls size() on it directly, so it must be set
	 * before any render.
	 */
	static ArrayList<MGprsData> dataList = null;
	static Context context = null;
	/**
	 * Container that receives the single inflated contentView.
	 */
	private static LinearLayout dataPanel = null;
	static MyScrollViewGprs scrollView = null;
	/**
	 * Inflated tab layout holding the wave panel, value panel, analysis panel and refresh-time
	 * text. Every render and status update looks views up inside it.
	 */
	static View contentView = null;
	/**
	 * Gates refreshOnce so the load thread starts only once until setFirstLoad(true) resets it.
	 */
	private static boolean firstLoad = true;
	/**
	 * Size value from scaleToScreenWidth that is passed to each wave. renderPanels recomputes it
	 * on each render with a different last argument for one wave and for two.
	 */
	private static int adSpaceId = 0;
	private static View rootView = null;
	/**
	 * Private preferences file. LoadTask reads the bound number from it, and StatusHandler clears
	 * it on code 102.
	 */
	static SharedPreferences prefs = null;

	private GprsPanelController() {

	}

	/**
	 * Only the first call uses its arguments; later calls return the existing instance unchanged.
	 * The context must be an Activity because of the cast below.
	 */
	public static GprsPanelController getInstance(View rootView, Context context, int selIndex) {
		if (GprsPanelController.instance == null) {
			GprsPanelController.instance = new GprsPanelController();
			GprsPanelController.context = context;
			adSpaceId = MainDataManager.getInstance().scaleToScreenWidth((Activity) context, 10, 5);
			GprsPanelController.rootView = rootView;
			initViews();
		}
		return GprsPanelController.instance;
	}

	/**
	 * Order matters: prefs, dataPanel and scrollView must be set before addDataPanel and
	 * initScrollView use them.
	 */
	private static void initViews() {
		prefs = context.getSharedPreferences("com.jalvoza.client.my", Context.MODE_PRIVATE);
		dataPanel = (LinearLayout) rootView.findViewById(R.id.dataviewpanel);
		scrollView = (MyScrollViewGprs) rootView.findViewById(R.id.scroll_layout);
		addDataPanel();
		initScrollView();

		initListView();

	}

	/**
	 * Created at class initialization with no explicit Looper, so it binds to the Looper of the
	 * thread that first loads this class. Every status code from the worker tasks arrives here.
	 */
	@SuppressLint("HandlerLeak") static final Handler handler = new StatusHandler();

	/**
	 * removeAllViews keeps exactly one content view in the panel, even if setup runs again after
	 * setInstance(null).
	 */
	private static void addDataPanel() {
		contentView = LayoutInflater.from(context).inflate(R.layout.gprs_wlan_tab_item, null);
		dataPanel.removeAllViews();
		dataPanel.addView(contentView);

	}

	/**
	 * The flag is cleared right after the thread starts, so a second call made while the load is
	 * still running does not start another thread.
	 */
	public void refreshOnce() {
		if (firstLoad) {
			this.startLoadThread();
			setFirstLoad(false);

		}
	}

	// 绑定WaveView
	private static void bindWaveView(CircleWaveView waveView, MGprsData gprsData, boolean isVertical,
			String title, int adSpaceId, int scaleWidth) {
		// formatRatio's string is scaled by 100 and rounded, e.g. "0.456" gives 45.6, then 46.
		String percent = CqmcUtils.formatRatio(gprsData.getSpeedDownTenths(),
				gprsData.getSpeedUpTenths());
		// Double.parseDouble throws NumberFormatException if formatRatio returns text that is not
		// a number, and nothing in this method catches it.
		Double value = Double.parseDouble(percent) * 100 / 1;
		int percentValue = (int) Math.round(value);
		// doublevalue sets the wave height and colour, while percentValue stays the displayed
		// label, so the two can differ.
		int doublevalue = percentValue;
		// 接近满值时波浪高度略降
		if (doublevalue >= 90) {
			// Example: 95 percent draws the wave at 87 while the label still reads 95%.
			doublevalue = doublevalue - 8;
		}
		// renderPanels passes 1 for the single-wave layout, which gets the larger fonts; any other
		// value uses the smaller pair.
		int mainFont = scaleWidth == 1 ? 42 : 36;
		int vTitleFont = scaleWidth == 1 ? 14 : 12;
		boolean mayExpire = false;
		if (title.contains("国内流量")) {
		}
		String setColor = "";
		// Colour bands use the adjusted value, not the label: 50 or more, 20 to 49, and below 20.
		// Example: 92 percent becomes 84 and falls in the first band.
		if (doublevalue >= 50) {
			setColor = "#3498db";
		} else if (doublevalue >= 20 && doublevalue < 50)
			setColor = "#8e1edc";
		else
			setColor = "#ef5e17";
		// Clearing first leaves only the children added below, even if the view already holds
		// content.
		waveView.removeAllViews();
		/**
		 * 开启绘波动画
		 */
		waveView.addWave(adSpaceId, doublevalue, isVertical, new String[] {
				"com.jalvoza.client.GprsListActivity", title }, setColor);

		waveView.addContainer(context);

		// Text is added in order: the remaining-amount title, then the percentage label, then a
		// button-style text tagged "btn".
		waveView.addButtonText(context, "剩余" + title, "#ffffff", vTitleFont, 0, "");
		waveView.addTitleText(context, String.valueOf(percentValue) + "%", "#ffffff", mainFont, 0,
				isVertical, mayExpire);
		waveView.addButtonText(context, "查看明细", "#f3f3f3", 12, 10, "btn");

	}

	/**
	 * Pulling the scroll view fires RefreshListener, which runs QuotaRefreshTask. The header is
	 * set up before the listener is attached.
	 */
	@SuppressLint("HandlerLeak") private static void initScrollView() {
		scrollView.initHeader(context);
		scrollView.setShowTime(false);
		scrollView.setonRefreshListener(new RefreshListener());
	}

	/**
	 * Each call starts a new thread; only refreshOnce's flag limits this to one load.
	 */
	private void startLoadThread() {
		new Thread(new LoadTask(this)).start();
	}

	// 渲染面板
	static void renderPanels() {
		// Branches on the record count. Zero shows the failure state, one or two draw that many
		// waves plus the value table, and any larger count leaves the content hidden.
		int listSize = dataList.size();
		// Both layouts are inflated on every call, although at most one is attached.
		View gprsTwoWave = LayoutInflater.from(context).inflate(R.layout.gprs_wave_two, null);
		View gprsOneWave = LayoutInflater.from(context).inflate(R.layout.gprs_wave_one, null);
		// Content stays hidden unless a branch shows it again.
		contentView.setVisibility(View.GONE);
		LinearLayout waveViewPanel = (LinearLayout) contentView.findViewById(R.id.waveViewPanel);
		ReLayoutForAnalysisView analysisPanel = (ReLayoutForAnalysisView) contentView
				.findViewById(R.id.analysispanel);
		// Old waves are removed so that a re-render replaces them instead of appending.
		waveViewPanel.removeAllViews();
		CircleWaveView[] waves = null;
		if (listSize == 0) {
			contentView.setVisibility(View.VISIBLE);
			showAnalysisState(analysisPanel, "数据加载失败.", "", "#18a100", View.VISIBLE, false);
		} else if (listSize == 1) {

			// The size passed to the waves is recomputed in each branch, with 5 as the last
			// argument for one wave and 4 for two.
			adSpaceId = MainDataManager.getInstance().scaleToScreenWidth((Activity) context, 10, 5);
			waveViewPanel.addView(gprsOneWave);
			waves = new CircleWaveView[1];
			waves[0] = (CircleWaveView) gprsOneWave.findViewById(R.id.linelayout);
			contentView.setVisibility(View.VISIBLE);
			bindWaveView(waves[0], dataList.get(0), true, dataList.get(0).getRemark(), adSpaceId, 1);
			bindValuePanel(dataList, contentView);
		} else if (listSize == 2) {
			adSpaceId = MainDataManager.getInstance().scaleToScreenWidth((Activity) context, 10, 4);
			// MATCH_PARENT width lets the two-wave row span the whole panel.
			gprsTwoWave.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			waveViewPanel.addView(gprsTwoWave);
			waves = new CircleWaveView[2];
			waves[0] = (CircleWaveView) gprsTwoWave.findViewById(R.id.linelayout1);
			waves[1] = (CircleWaveView) gprsTwoWave.findViewById(R.id.linelayout2);
			for (int i = 0; i < listSize; i++) {
				contentView.setVisibility(View.VISIBLE);
				bindWaveView(waves[i], dataList.get(i), true, dataList.get(i).getRemark(),
						adSpaceId, 2);
			}
			bindValuePanel(dataList, contentView);
		}
	}

	/**
	 * Builds the fixed function entries and hands them to the custom list container. The local
	 * dataList shadows the static field of the same name.
	 */
	private static void initListView() {
		List<HashMap<String, Object>> dataList = buildFunctionList();
		MultiTypeListAdapter itemAdapter = new MultiTypeListAdapter(context, dataList, 0,
				new String[] {}, new int[] {});
		LinearLayoutForListView listview = (LinearLayoutForListView) rootView
				.findViewById(R.id.wlan_listview);
		listview.setAdapter(itemAdapter, listview.getChildCount());
	}

	/**
	 * The five arrays are parallel: entry i takes names[i], icons[i], bodys[i], targets[i] and
	 * openTypes[i]. All of them must keep the same length (seven) and the same order.
	 */
	private static List<HashMap<String, Object>> buildFunctionList() {
		List<HashMap<String, Object>> dataList = new ArrayList<HashMap<String, Object>>();
		String[] names = new String[] { "流量套餐", "不清零流量查询", "赠送和索取", "流量排行榜", "常见问题", "流量提醒", "剩余流量能？" };
		Integer[] icons = new Integer[] { R.drawable.gprs_fun_icon_01, R.drawable.gprs_fun_icon_06,
				R.drawable.gprs_fun_icon_02, R.drawable.gprs_fun_icon_03, R.drawable.wlan_fun_02,
				R.drawable.gprs_fun_icon_04, R.drawable.gprs_fun_icon_05 };
		String[] bodys = new String[] { "流量充值+各种上网优惠套餐", "查询结转流量+不清零套餐",
				"给朋友赠送流量+向朋友索取流量", "查询本机软件流量使用排行", "帮您解答使用流量管家的常见问题", "各种贴心的流量提醒服务",
				"查询当前可用流量能做些什么" };
		String[] targets = new String[] { "GprsTcGroup",
				"apps/actll/index.html",
				"GprsPresent",
				"GprsReport",
				"apps/app_gprs_info.html", "GprsWarn",
				"GprsForecast", };
		// openTypes marks whether the target is a native screen name or a relative web path.
		// Example: entry 1 pairs "http" with apps/actll/index.html.
		String[] openTypes = new String[] { "native", "http", "native", "native", "http", "native",
				"native" };
		for (int i = 0; i < names.length; i++) {
			HashMap<String, Object> itemMap = new HashMap<String, Object>();
			itemMap.put("type", "gprsfunction");
			itemMap.put("openType", openTypes[i]);
			// The icon resource id is stored as a decimal string, not as an Integer.
			itemMap.put("icon", "" + icons[i]);
			itemMap.put("title", names[i] + "");
			itemMap.put("detail", bodys[i] + "");
			itemMap.put("target", targets[i]);
			dataList.add(itemMap);
		}
		return dataList;

	}

	/**
	 * Applies the title, visibility and animation flag to the analysis panel. StatusHandler passes
	 * View.GONE with an empty title to hide it after a successful render.
	 */
	static void showAnalysisState(ReLayoutForAnalysisView panel, String title, String str2,
			String fontColor, int visible, boolean animOpen) {
		panel.getTitleView().setText(title);
		panel.setVisibility(visible);
		panel.setImageAnim(animOpen);

	}

	// 绑定数据
	private static void bindValuePanel(ArrayList<MGprsData> dataList, View contentView) {
		// Two records fill a comparison table with each record's values plus a sum row. One record
		// fills a single table with an extra daily-average field. Other sizes skip both tables and
		// only set the refresh time.
		if (dataList.size() == 2) {
			View valueViewPanel = LayoutInflater.from(context).inflate(R.layout.gprs_value_two_b,
					null);
			valueViewPanel.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			LinearLayout valuepanel = (LinearLayout) contentView.findViewById(R.id.valueViewPanel);
			valuepanel.removeAllViews();
			valuepanel.addView(valueViewPanel);
			// 总流量汇总
			TextView total_sum = (TextView) valueViewPanel.findViewById(R.id.totalvalue_sum);
			// 已用流量
			TextView used_sum = (TextView) valueViewPanel.findViewById(R.id.usedvalue_sum);
			// 超用流量
			TextView over_sum = (TextView) valueViewPanel.findViewById(R.id.overvalue_sum);
			// The sum row is fetched from GprsDataStore separately, not computed from the two
			// records here.
			MGprsData sumData = GprsDataStore.getInstance().getSumData(context);
			TextView total_value = (TextView) valueViewPanel.findViewById(R.id.totalvalue);
			TextView used_value = (TextView) valueViewPanel.findViewById(R.id.usedvalue);
			TextView over_value = (TextView) valueViewPanel.findViewById(R.id.overvalue);
			TextView sortName0 = (TextView) valueViewPanel.findViewById(R.id.sortName);
			TextView total_value1 = (TextView) valueViewPanel.findViewById(R.id.totalvalue2);
			TextView used_value1 = (TextView) valueViewPanel.findViewById(R.id.usedvalue2);
			TextView over_value1 = (TextView) valueViewPanel.findViewById(R.id.overvalue2);
			TextView sortName1 = (TextView) valueViewPanel.findViewById(R.id.sortName2);
			TextView total_title = (TextView) valueViewPanel.findViewById(R.id.totaltitle);
			TextView used_title = (TextView) valueViewPanel.findViewById(R.id.usedtitle);
			TextView over_title = (TextView) valueViewPanel.findViewById(R.id.overtitle);
			total_title.setText(context.getString(R.string.wlan_total_t_text));
			used_title.setText(context.getString(R.string.wlan_used_t_text));
			over_title.setText(context.getString(R.string.wlan_over_t_text));
			// Getters map to columns as follows: speedUp to total, totalUp to used, speedDown to
			// over. In the single layout, totalDown also goes to the daily average.
			CqmcUtils.setHighlightedText(total_value,
					CqmcUtils.formatSize(dataList.get(0).getSpeedUp()), 2, "#ffffff", 16, "");
			CqmcUtils.setHighlightedText(used_value,
					CqmcUtils.formatSize(dataList.get(0).getTotalUp()), 2, "#ffffff", 16, "");
			CqmcUtils.setHighlightedText(over_value,
					CqmcUtils.formatSize(dataList.get(0).getSpeedDown()), 2, "#c5ff9e", 16, "");
			CqmcUtils.setHighlightedText(sortName0, dataList.get(0).getRemark(), 2, "#ffffff", 16,
					"");
			CqmcUtils.setHighlightedText(total_value1,
					CqmcUtils.formatSize(dataList.get(1).getSpeedUp()), 2, "#ffffff", 16, "");
			CqmcUtils.setHighlightedText(used_value1,
					CqmcUtils.formatSize(dataList.get(1).getTotalUp()), 2, "#ffffff", 16, "");
			CqmcUtils.setHighlightedText(over_value1,
					CqmcUtils.formatSize(dataList.get(1).getSpeedDown()), 2, "#c5ff9e", 16, "");
			CqmcUtils.setHighlightedText(sortName1, dataList.get(1).getRemark(), 2, "#ffffff", 16,
					"");
			// 绑定数据
			CqmcUtils.setHighlightedText(total_sum, CqmcUtils.formatSize(sumData.getSpeedUp()), 2,
					"#ffffff", 16, "");
			CqmcUtils.setHighlightedText(used_sum, CqmcUtils.formatSize(sumData.getTotalUp()), 2,
					"#ffffff", 16, "");
			CqmcUtils.setHighlightedText(over_sum, CqmcUtils.formatSize(sumData.getSpeedDown()), 2,
					"#c5ff9e", 16, "");

		} else if (dataList.size() == 1) {
			View valueViewPanel = LayoutInflater.from(context).inflate(R.layout.gprs_value_one,
					null);
			valueViewPanel.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			LinearLayout valuepanel = (LinearLayout) contentView.findViewById(R.id.valueViewPanel);
			valuepanel.removeAllViews();
			valuepanel.addView(valueViewPanel);
			TextView total_value = (TextView) valueViewPanel.findViewById(R.id.totalvalue);
			TextView used_value = (TextView) valueViewPanel.findViewById(R.id.usedvalue);
			TextView over_value = (TextView) valueViewPanel.findViewById(R.id.overvalue);
			TextView over_days = (TextView) valueViewPanel.findViewById(R.id.overdays);
			TextView total_title = (TextView) valueViewPanel.findViewById(R.id.totaltitle);
			TextView used_title = (TextView) valueViewPanel.findViewById(R.id.usedtitle);
			TextView over_title = (TextView) valueViewPanel.findViewById(R.id.overtitle);
			TextView overdays_title = (TextView) valueViewPanel.findViewById(R.id.overdaystitle);
			total_title.setText(context.getString(R.string.wlan_total_t_text));
			used_title.setText(context.getString(R.string.wlan_used_t_text));
			over_title.setText(context.getString(R.string.wlan_over_t_text));
			overdays_title.setText("日均");
			CqmcUtils.setHighlightedText(total_value,
					CqmcUtils.formatSize(dataList.get(0).getSpeedUp()), 2, "#ffffff", 18, "");
			CqmcUtils.setHighlightedText(used_value,
					CqmcUtils.formatSize(dataList.get(0).getTotalUp()), 2, "#ffffff", 18, "");
			CqmcUtils.setHighlightedText(over_value,
					CqmcUtils.formatSize(dataList.get(0).getSpeedDown()), 2, "#c5ff9e", 18, "");
			CqmcUtils.setHighlightedText(over_days,
					CqmcUtils.formatSize(dataList.get(0).getTotalDown()), 2, "#ffffff", 18, "");

		}
		// Runs for every list size and reads the first record's time. An empty list would throw
		// IndexOutOfBoundsException, but renderPanels only calls this with one or two records.
		TextView refresh_time = (TextView) contentView.findViewById(R.id.refreshtime);
		refresh_time.setText("最近更新" + dataList.get(0).getTime());
	}

	/**
	 * Setting it back to true lets the next refreshOnce start another load.
	 */
	public static void setFirstLoad(boolean firstLoad) {
		GprsPanelController.firstLoad = firstLoad;
	}

	public static MyScrollViewGprs getScrollView() {
		return scrollView;
	}

	public static void setInstance(GprsPanelController instance) {
		GprsPanelController.instance = instance;
	}

}
