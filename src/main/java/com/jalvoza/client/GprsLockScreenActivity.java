/*
 * Shows a traffic list screen with a tappable tip line. onCreate inflates the layout, then sets up
 * the title bar, the list, the loading dialog and the tip, and then starts LockScreenLoader on a
 * new thread. Tapping the tip replaces this screen with GprsWarnActivity. The items and adapter
 * fields are package-visible and are not filled in this class.
 */
package com.jalvoza.client;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvoza.adapter.LockListAdapter;
import com.jalvoza.util.LoadingDialog;

import java.util.ArrayList;

public class GprsLockScreenActivity extends BaseActivity implements View.OnClickListener {
	Context context = this;
	ListView trafficList;
	ArrayList<Object> items;
	LockListAdapter adapter = null;
	LoadingDialog loadingDialog;

	@SuppressLint("HandlerLeak")
	final Handler handler = new LockScreenHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lock);
		initViews();
		// Must follow initViews so that trafficList and loadingDialog are set before the loader
		// thread starts.
		loadTraffic();
	}

	private void loadTraffic() {
		Thread thread = new Thread(new LockScreenLoader(this));
		thread.start();
	}

	private void initViews() {
		setTitleText(getString(R.string.lockscreen_title));
		setBackButtonVisible(true);
		setDoubleBackExit(false);
		setTitleMenuVisible(true);
		trafficList = (ListView) this.findViewById(R.id.list_traffic);
		loadingDialog = LoadingDialog.create(context);
		loadingDialog.setMessage("数据加载中...");
		TextView tipsView = (TextView) findViewById(R.id.tips_id);
		tipsView.setText("设置锁屏流量提醒频率,请点击这里>");
		tipsView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tips_id:
				Intent myIntent = new Intent(this, GprsWarnActivity.class);
				// FLAG_ACTIVITY_NEW_TASK is added before starting the warning screen.
				myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				this.startActivity(myIntent);
				// Finishing here removes this screen, so backing out of the warning screen does
				// not return to it.
				this.finish();
				break;
		}
	}
}
