package com.jalvoza.client;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvoza.adapter.ForecastAdapter;
import com.jalvoza.gprs.GprsDataStore;
import com.jalvoza.model.MGprsData;
import com.jalvoza.util.CqmcUtils;
import com.jalvoza.util.LoadingDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

public class GprsForecastActivity extends BaseActivity {
	
	private ArrayList<Object> forecastItems;
	private ListView listView;
	private ForecastAdapter forecastAdapter = null;
	Context context = GprsForecastActivity.this;
	com.jalvoza.util.LoadingDialog loadingDialog;
	@SuppressLint("HandlerLeak")
	final Handler handler = new ForecastHandler(GprsForecastActivity.this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_forecast);
		this.initView();
		this.startLoading();
	}
	
	private void startLoading() {
		new Thread(new ForecastLoader(GprsForecastActivity.this)).start();
	}
	
	/**
	 * 准备数据显示
	 */
	final void loadForecast() {
		// 构造加载数据
		this.forecastItems = this.buildForecastItems();
		// 显示当前可用流量
		MGprsData dataObj = GprsDataStore.getInstance().getGeneralSortData(context);
		// Nothing is shown, and no adapter is set, when the data is null or the value is negative.
		if (dataObj != null && Double.parseDouble(dataObj.getSpeedDown()) >= 0) {
			// The value is multiplied by 1024 before the divisions below. For example, "2" becomes
			// 2048.
			Double traffic = Double.parseDouble(dataObj.getSpeedDown()) * 1024;
			// 可用流量
			TextView canbeuseText = (TextView) this.findViewById(R.id.canbeuseValue);
			String use = CqmcUtils.formatSize(dataObj.getSpeedDown());
			CqmcUtils.setHighlightedText(canbeuseText, use, 2, "#63a9d6", 30, "monospace");
			// 计算这些流量可以做什么
			this.forecastItems = this.computeUsage(forecastItems, traffic);
			forecastAdapter = new ForecastAdapter(context, this.forecastItems);
			this.listView.setAdapter(forecastAdapter);
		}
	}
	
	/**
	 * 计算特定的流量使用
	 */
	private ArrayList<Object> computeUsage(ArrayList<Object> forecastItems, Double flow) {
		ArrayList<Object> result = new ArrayList<Object>();
		for (int i=0; i<forecastItems.size(); i++) {
			@SuppressWarnings("unchecked")
			HashMap<String, String> itemValue = (HashMap<String, String>) forecastItems.get(i);
			int oneSpends = Integer.parseInt(itemValue.get("use"));
			// Integer division of the available amount by the per-unit cost. With 2048: browsing
			// at 350 gives 5, and chat at 20 gives 102.
			int minuteTimes = (int) (flow / oneSpends);
			// Only minute items above 60 become hours. Counts in other units stay whole numbers.
			if (itemValue.get("unit").equals("分钟") && minuteTimes > 60) {
				Double hourTimes = minuteTimes / 60.0;
				BigDecimal big = new BigDecimal(hourTimes.doubleValue());
				// Rounded half-up to one decimal. For example, 102 minutes gives 1.7 hours.
				double hours = big.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
				itemValue.put("use", hours + "");
				itemValue.put("unit", "小时");
			} else {
				itemValue.put("use", minuteTimes+"");
			}
		}
		// The maps are changed in place and the same list is returned.
		return forecastItems;
	}
	
	/**
	 * 构建可做什么的数据结构
	 */
	private ArrayList<Object> buildForecastItems() {
		ArrayList<Object> result = new ArrayList<Object>();
		// 名字/图标/时间/单位
		String[] names = new String[] { "浏览网页", "聊微信", "刷微博", "看小说", "看视频", "用地图", "看新闻", "聊QQ", "玩网游", "下音乐" };
		Integer[] icons = new Integer[] { R.drawable.popappicon_01, R.drawable.popappicon_02, R.drawable.popappicon_03, 
				R.drawable.popappicon_04, R.drawable.popappicon_05, R.drawable.popappicon_06, R.drawable.popappicon_07, 
				R.drawable.popappicon_08, R.drawable.popappicon_09, R.drawable.popappicon_10};
		// All four arrays are read by the same index as names, so they must keep the same length
		// and order. "use" is the cost of one unit and must not be zero.
		String[] spans = new String[] { "350", "20", "5", "1500", "2675", "210", "60", "30", "65", "5000" };
		String[] units = new String[] { "分钟", "分钟", "条", "本", "分钟", "分钟", "分钟", "分钟", "分钟", "首" };
		
		for (int i=0; i<names.length; i++) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("name", names[i]);
			map.put("icon", icons[i]+"");
			map.put("use", spans[i]);
			map.put("unit", units[i]);
			result.add(map);
		}
		return result;
	}
	
	/**
	 * 标题设定
	 */
	private void initView() {
		this.setTitleText(getString(R.string.forecast_title));
		this.setBackButtonVisible(true);
		this.setDoubleBackExit(false);
		this.listView = (ListView) this.findViewById(R.id.list_traffic);
		this.loadingDialog = LoadingDialog.create(context);
		this.loadingDialog.setMessage("数据加载中...");
		this.setTitleMenuVisible(true);
	}
}
