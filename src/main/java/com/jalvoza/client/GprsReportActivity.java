/*
 * Traffic report screen. onCreate inflates the layout, then initViews sets the title, the list
 * container and the loading dialog, and asks TrafficManager to create its tables. ReportLoader
 * then starts on a new thread. The public showChart swaps the contents of the chart container for
 * a new chart from LineChartBuilder.
 */
package com.jalvoza.client;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;

import com.jalvoza.adapter.MultiTypeListAdapter;
import com.jalvoza.gprs.LineChartBuilder;
import com.jalvoza.gprs.TrafficManager;
import com.jalvoza.model.LinearLayoutForListView;
import com.jalvoza.util.LoadingDialog;

import java.util.HashMap;
import java.util.List;

public class GprsReportActivity extends BaseActivity{
	Context context = this;
	LinearLayoutForListView listView;
	MultiTypeListAdapter reportAdapter;
	LoadingDialog loadingDialog;
	List<HashMap<String,Object>> rows;

	public void showChart(){
        LinearLayout myChart = (LinearLayout)findViewById(R.id.gprsChart);
        // Clearing first means repeated calls replace the chart instead of stacking several.
        myChart.removeAllViews();
        myChart.addView(LineChartBuilder.getInstance().createChart(context));
	}
    @SuppressLint("HandlerLeak")
	final Handler handler = new ReportHandler(this);
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_report);
		initViews();
		// Runs after initViews, so the createTables call has already been made before the loader
		// thread starts.
		loadReport();
	}

	private void loadReport(){
		Thread thread = new Thread(new ReportLoader(this));
		thread.start();
	}
	
	private void initViews(){
		setTitleText(getString(R.string.traffic_title));
		setBackButtonVisible(true);
		setDoubleBackExit(false);
		listView = (LinearLayoutForListView) findViewById(R.id.list_traffic);
		loadingDialog = LoadingDialog.create(context);
		loadingDialog.setMessage("数据加载中...");
		TrafficManager.getInstance().createTables(context);
		setTitleMenuVisible(true);

	}
}
