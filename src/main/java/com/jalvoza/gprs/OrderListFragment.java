/*
 * Builds and refreshes a WLAN usage page inside a supplied root view. It keeps one lazily created
 * instance, and all its state lives in static fields. getInstance binds the panels and fills the
 * function list once. initTabView must run before showWaveViews, because the drawing code reads
 * the first entry of viewList. refresh starts a StateCheckTask on a new thread only while
 * autoRefresh is set. showWaveViews then draws one or two circular wave charts from dataList and
 * has showValueViews fill in the matching figures.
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

public class OrderListFragment 
{
	private static View rootView;
	/**
	 * Starts true so the first refresh loads. refresh clears it, so later refreshes do nothing
	 * until setAutoRefresh(true) is called.
	 */
	private static boolean autoRefresh = true;
	/**
	 * Holds the inflated tab page. Index 0 is the page that showWaveViews and showValueViews draw
	 * into, so initTabView must have run first.
	 */
	static ArrayList<View> viewList;
	//图形大小
	private static int chartSize;
	//面板，偏好
	static SharedPreferences prefs;
	private static LinearLayout dataPanel;
	static MyScrollViewGprs scrollLayout;
	//各种数据
	static Context context;
	/**
	 * Usage entries to draw. It must be set before showWaveViews runs, and each entry needs a
	 * non-null remark because remarks are compared with equals. Only sizes 0, 1 and 2 produce
	 * visible output.
	 */
	static ArrayList<MGprsData> dataList;
	
	@SuppressLint("HandlerLeak")
	static final Handler handler= new GprsMessageHandler();
	
	/**
	 * Set on the first getInstance call and reused after that; setInstance can replace or clear
	 * it.
	 */
	private static OrderListFragment self = null;
	
	private OrderListFragment(){}
	
	/**
	 * Creates the instance and binds views only on the first call. Later calls return the same
	 * instance and ignore their arguments. The context must be an Activity, because it is cast to
	 * one for the screen-width scaling.
	 */
	public static OrderListFragment getInstance(View view,Context appcontext,int cSize) {
		if(self == null)
		{
			self = new OrderListFragment();
			context = appcontext;
			chartSize = MainDataManager.getInstance().scaleToScreenWidth((Activity)context, 10, 5);
			rootView = view;
			bindViews();
		}
		return self;
	}
	
	private static void bindViews() {
    	prefs = context.getSharedPreferences("com.jalvoza.client.my", Context.MODE_PRIVATE);
    	dataPanel = (LinearLayout)rootView.findViewById(R.id.dataviewpanel);
    	scrollLayout = (MyScrollViewGprs) rootView.findViewById(R.id.scroll_layout);
    	// Runs after rootView is stored, because the list view is looked up inside it.
    	initListView();
	}
	
	public void refresh() {
		if(autoRefresh) {
			loadInBackground();
			// The flag is cleared right after the thread starts, so a second call before
			// setAutoRefresh(true) starts no duplicate load.
			setAutoRefresh(false); 
		}
	}

	static void initTabView(){
		viewList = new ArrayList<View>();
		// The page is inflated without a parent and added after dataPanel's old children are
		// removed, so repeated calls leave exactly one page.
		View pageView = LayoutInflater.from(context).inflate(R.layout.gprs_wlan_tab_item,null);
		viewList.add(pageView);
		dataPanel.removeAllViews();
		dataPanel.addView(pageView);	
	}
	
	@SuppressLint("HandlerLeak")
	static void initScrollView() {
		scrollLayout.initHeader(context);
		scrollLayout.setShowTime(false);
		scrollLayout.setonRefreshListener(new RefreshCallback());
    }
	//加载数据
	private void loadInBackground() {
		// The task runs off the calling thread and receives this instance.
		new Thread(new StateCheckTask(this)).start();
	}
	

	/**
	 * The page is hidden first and shown again by the zero-, one- or two-item branches. Zero items
	 * shows the failure message. More than two items leaves the page hidden with nothing drawn.
	 */
	static void showWaveViews() {
		int size = dataList.size();
		// Both layouts are inflated on every call, but only the one matching the size is added.
		View wave1 = LayoutInflater.from(context).inflate(R.layout.gprs_wave_one, null);
		View wave2 = LayoutInflater.from(context).inflate(R.layout.gprs_wave_two, null);
		
		viewList.get(0).setVisibility(View.GONE);
		LinearLayout waveViewPanel = (LinearLayout)viewList.get(0).findViewById(R.id.waveViewPanel);
		waveViewPanel.removeAllViews();
		ReLayoutForAnalysisView message = (ReLayoutForAnalysisView) viewList.get(0).findViewById(R.id.analysispanel);
		if(size==0) {
			viewList.get(0).setVisibility(View.VISIBLE);
			showMessage(message, "数据加载失败.", "", "#18a100", View.VISIBLE, false);
		} else if(size ==1){
			// Recomputed in each branch: the one-chart case passes 5 and the two-chart case passes
			// 4 as the last scaling argument.
			chartSize = MainDataManager.getInstance().scaleToScreenWidth((Activity)context, 10, 5);
			waveViewPanel.addView(wave1);
			CircleWaveView graphView = (CircleWaveView) wave1.findViewById(R.id.linelayout);
			viewList.get(0).setVisibility(View.VISIBLE);
			// A remark of "second" labels the chart as remaining duration. Any other remark labels
			// it as remaining data.
			if(dataList.get(0).getRemark().equals("second"))
				drawWave(graphView, dataList.get(0), true, "剩余时长", chartSize, 1);
			else
				drawWave(graphView, dataList.get(0), true, "剩余流量", chartSize, 1);
			showValueViews(dataList, viewList.get(0));
		}else if(size==2){
			chartSize = MainDataManager.getInstance().scaleToScreenWidth((Activity)context, 10, 4);
			wave2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
			waveViewPanel.addView(wave2);
			CircleWaveView[] graphView = {(CircleWaveView) wave2.findViewById(R.id.linelayout1),
								(CircleWaveView) wave2.findViewById(R.id.linelayout2)};
			// i indexes dataList and graphView together, so this branch relies on both having
			// exactly two entries.
			for(int i=0; i<size; i++){ 
				viewList.get(0).setVisibility(View.VISIBLE);
				String string ="剩余流量";
				if(dataList.get(i).getRemark().equals("second"))
					string = "剩余时长";

				drawWave(graphView[i], dataList.get(i), true, string, chartSize, 2);
			}
			showValueViews(dataList, viewList.get(0));
		}
	}
	
	static void showMessage(ReLayoutForAnalysisView layout, String title, String subtitle, String color, int visiable, boolean isTurn) {
		layout.getTitleView().setText(title);
		layout.setVisibility(visiable);
		layout.setImageAnim(isTurn);
	}

	
	private static void drawWave(final CircleWaveView graphview,MGprsData data,
			boolean hasWave,String text,int size,int num)
	{
			// The ratio comes from the tenths forms of the values that showValueViews shows as
			// remaining (speedDown) and total (speedUp). It is formatted as a string and parsed
			// back into a double.
			double res = Double.parseDouble(CqmcUtils.formatRatio(data.getSpeedDownTenths(), data.getSpeedUpTenths()));
			// For example, a ratio of 0.45 gives 45, and 0.456 gives 46 after rounding.
			int percent = (int) Math.round(res * 100 / 1);
			// 波浪高度在90%以上时略微降低，文字仍显示实际百分比
			int wavePercent = percent >= 90 ? percent - 8 : percent;
			int tysize1=42;
			int tysize2=16;
			// With two charts, the percentage font drops from 42 to 36 and the caption font from
			// 16 to 14.
			if(num ==2){
				tysize1 = 36;
				tysize2=14;
			}
			String showString = new StringBuilder(String.valueOf(percent)).append("%").toString();
			if(text.equals("剩余时长")){
			}
			//显示
			graphview.removeAllViews();
			// The string array carries an activity class name and this entry's remark to the wave
			// view, alongside the size, wave height and colour.
			graphview.addWave(size, wavePercent, true,
					new String[]{"com.jalvoza.client.GprsListActivity",data.getRemark()},"#3498db");
			// The container is added before the caption, percentage and detail-button texts are
			// added into the wave view.
			graphview.addContainer(context);
			graphview.addButtonText(context,text, "#ffffff", tysize2,0,"");
			graphview.addTitleText(context, showString,"#ffffff", tysize1, 0,hasWave,false);	
			graphview.addButtonText(context,"查看明细", "#f3f3f3", 12, 10,"btn");
	
	}
	
	
	/**
	 * 根据数据显示valueViews
	 * @param dataList 数据列表
	 * @param view 页面布局
	 */
	private static void showValueViews(ArrayList<MGprsData> dataList, View view) {
		// Only sizes 2 and 1 fill the value panel. The refresh time at the end reads item 0, so
		// callers must pass a non-empty list; showWaveViews calls this only for sizes 1 and 2.
		if(dataList.size() == 2) {
			View valueView = LayoutInflater.from(context).inflate(R.layout.gprs_value_two, null);
			valueView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
			LinearLayout valuePanel = (LinearLayout) view.findViewById(R.id.valueViewPanel);
			valuePanel.removeAllViews();
			valuePanel.addView(valueView);
			
			TextView total = (TextView) valueView.findViewById(R.id.totalvalue);
			TextView used = (TextView) valueView.findViewById(R.id.usedvalue);
			TextView over = (TextView) valueView.findViewById(R.id.overvalue);
			TextView sortName = (TextView) valueView.findViewById(R.id.sortName);
			
			TextView total2 = (TextView) valueView.findViewById(R.id.totalvalue2);
			TextView used2 = (TextView) valueView.findViewById(R.id.usedvalue2);
			TextView over2 = (TextView) valueView.findViewById(R.id.overvalue2);
			TextView sortName2 = (TextView) valueView.findViewById(R.id.sortName2);
			
			TextView totaltitle = (TextView) valueView.findViewById(R.id.totaltitle);
			TextView usedtitle = (TextView) valueView.findViewById(R.id.usedtitle);
			TextView overtitle = (TextView) valueView.findViewById(R.id.overtitle);
			totaltitle.setText(context.getString(R.string.wlan_total_t_text));
			usedtitle.setText(context.getString(R.string.wlan_used_t_text));
			overtitle.setText(context.getString(R.string.wlan_over_t_text));
			
			// Each entry picks its own unit: remark "second" gives hours and the duration label,
			// otherwise MB and the data label. Mixed entries therefore show different units side
			// by side.
			String unit1 = dataList.get(0).getRemark().equals("second") ? " 小时" : " MB";
			String unitSort1 = dataList.get(0).getRemark().equals("second") ? "时长" : "流量";
			String unit2 = dataList.get(1).getRemark().equals("second") ? " 小时" : " MB";
			String unitSort2 = dataList.get(1).getRemark().equals("second") ? "时长" : "流量";
				
				// Fields map as speedUp to total, totalUp to used and speedDown to remaining, the
				// same pairing drawWave uses for its ratio.
				CqmcUtils.setHighlightedText(total, dataList.get(0).getSpeedUp()+unit1, 2, "#ffffff", 16, "");
				CqmcUtils.setHighlightedText(used, dataList.get(0).getTotalUp()+unit1, 2, "#ffffff", 16, "");
				CqmcUtils.setHighlightedText(over, dataList.get(0).getSpeedDown()+unit1, 2, "#ffffff", 16, "");
				CqmcUtils.setHighlightedText(sortName, unitSort1, 2, "#ffffff", 18, "");
				CqmcUtils.setHighlightedText(total2, dataList.get(1).getSpeedUp()+unit2, 2, "#ffffff", 16, "");
				CqmcUtils.setHighlightedText(used2, dataList.get(1).getTotalUp()+unit2, 2, "#ffffff", 16, "");
				CqmcUtils.setHighlightedText(over2, dataList.get(1).getSpeedDown()+unit2, 2, "#ffffff", 16, "");
				CqmcUtils.setHighlightedText(sortName2, unitSort2, 2, "#ffffff", 18, "");
		}else if(dataList.size() == 1){
			View valueView = LayoutInflater.from(context).inflate(R.layout.gprs_value_one, null);
			valueView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
			LinearLayout valuePanel = (LinearLayout) view.findViewById(R.id.valueViewPanel);
			valuePanel.removeAllViews();
			valuePanel.addView(valueView);
			
			TextView total = (TextView) valueView.findViewById(R.id.totalvalue);
			TextView used = (TextView) valueView.findViewById(R.id.usedvalue);
			TextView over = (TextView) valueView.findViewById(R.id.overvalue);
			TextView avg = (TextView) valueView.findViewById(R.id.overdays);
			
			TextView totaltitle = (TextView) valueView.findViewById(R.id.totaltitle);
			TextView usedtitle = (TextView) valueView.findViewById(R.id.usedtitle);
			TextView overtitle = (TextView) valueView.findViewById(R.id.overtitle);
			TextView avgtitle = (TextView) valueView.findViewById(R.id.overdaystitle);
			
			String unit = dataList.get(0).getRemark().equals("second") ? " 小时" : " MB";
			String unitSort = dataList.get(0).getRemark().equals("second") ? "总时长" : "总流量";
				// The one-item layout takes its total title from the remark instead of the string
				// resource used in the two-item layout.
				totaltitle.setText(unitSort);
				usedtitle.setText(context.getString(R.string.wlan_used_t_text));
				overtitle.setText(context.getString(R.string.wlan_over_t_text));
				avgtitle.setText("日均");
				
				CqmcUtils.setHighlightedText(total, dataList.get(0).getSpeedUp()+unit, 2, "#ffffff", 18, "");
				CqmcUtils.setHighlightedText(used, dataList.get(0).getTotalUp()+unit, 2, "#ffffff", 18, "");
				CqmcUtils.setHighlightedText(over, dataList.get(0).getSpeedDown()+unit, 2, "#ffffff", 18, "");
				// The one-item layout also shows totalDown, with the same unit, in the
				// daily-average field.
				CqmcUtils.setHighlightedText(avg, dataList.get(0).getTotalDown()+unit, 2, "#ffffff", 18, "");
		}
		TextView refreshTime = (TextView) view.findViewById(R.id.refreshtime);
		// The timestamp always comes from the first entry, even when two entries are shown.
		refreshTime.setText("最近更新" + dataList.get(0).getTime());
	}
	
	
	
	
	private static void initListView() {
		
		List<HashMap<String, Object>> dataList = buildFunctionItems();
		// The from/to mapping arrays are empty, and the item type is carried in each map's "type"
		// key.
		MultiTypeListAdapter adapter = new MultiTypeListAdapter(context, dataList, 0, new String[]{}, new int[]{});
		LinearLayoutForListView listView = (LinearLayoutForListView) rootView.findViewById(R.id.wlan_listview);
		// The list view's current child count is passed along with the adapter.
		listView.setAdapter(adapter, listView.getChildCount());
	}
		
	private static List<HashMap<String, Object>> buildFunctionItems() {
		List<HashMap<String, Object>> dataList = new ArrayList<HashMap<String,Object>>();
		// These are parallel arrays: index i of each array forms one item. The loop runs over
		// titles.length, so every other array must be at least that long.
		String[] titles = new String[]{"WLAN套餐","WLAN介绍","WLAN客户端"};
		Integer[] icons = new Integer[]{R.drawable.wlan_fun_01, R.drawable.wlan_fun_02, R.drawable.wlan_fun_03};
		String[] details = new String[]{"办理各种WLAN优惠套餐","认识什么是CMCC","下载此软件可以更方便您使用WLAN业务"};
		String[] targets = new String[]{"GprsTcGroup", "apps/app_wlan_info.html", "app?service=page/app.download.SoftList&listener=initPage&id=208130"};
		// Each openType pairs with the target at the same index: the first target is opened
		// natively and the other two over http.
		String[] openTypes = new String[]{"native", "http", "http"};
		for (int i = 0; i < titles.length; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("type", "gprsfunction");
			map.put("openType", openTypes[i]);
			// The drawable resource id is stored as its decimal string, not as an Integer.
			map.put("icon", icons[i] + "");
			map.put("title", titles[i]);
			map.put("detail", details[i] + "");
			map.put("target", targets[i]);
			dataList.add(map);
		}
		return dataList;
	}

	/**
	 * @param autoRefresh the autoRefresh to set
	 */
	public static void setAutoRefresh(boolean autoRefresh) {
		OrderListFragment.autoRefresh = autoRefresh;
	}

	public static MyScrollViewGprs getScrollLayout() {
		return scrollLayout;
	}
	
	/**
	 * Replaces the held instance. Passing null makes the next getInstance create a new instance
	 * and rebind the views to the new root view and context.
	 */
	public static void setInstance(OrderListFragment instance) {
		self = instance;
	}
}
