package com.jalvoza.client;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;
import android.widget.Toast;

import com.jalvoza.adapter.SmsAdapter;
import com.jalvoza.model.SendRecord;
import com.jalvoza.util.ActivityStack;
import com.jalvoza.util.LoadingDialog;
import com.jalvoza.util.SmsDbUtil;
import com.jalvoza.util.SmsService;

import java.util.ArrayList;

/**
 * 通过短信的方式发送分享信息
 */
public class ContactSendSMSActivity extends BaseActivity {
	private ListView listView;
	ArrayList<SendRecord> smsItems = null;
	public SmsAdapter smsAdapter;
	com.jalvoza.util.LoadingDialog loadingDialog;
	/**
	 * This action string must match the broadcast the receiver is meant to pick up.
	 */
	public String readyAction = "CQMC_SMS_DATA_READY_ACTION";
	public boolean dataReady = false;
	public boolean loaded = false;
	public boolean stopped = false;
	private final BroadcastReceiver smsReceiver = new SmsResultReceiver(ContactSendSMSActivity.this);
	
	@SuppressLint("HandlerLeak")
	final Handler handler = new SmsSendHandler(ContactSendSMSActivity.this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_commonlist);
		this.setTitleMenuVisible(true);
		// The service is started before the view loads its data. finish() inside startSmsService
		// does not stop onCreate, so initView still runs afterwards.
		this.startSmsService();
		this.initView();
	}
	
	/**
	 * 启动短信服务
	 */
	public void startSmsService() {
		// Nothing is started when SmsService is already running.
		if (!ActivityStack.getInstance().isServiceRunning(ContactSendSMSActivity.this, "com.jalvoza.util.SmsService")) {
			if (SmsDbUtil.countRecentSms(ContactSendSMSActivity.this) > 0) {
				// 带上标记就行了
				Intent intent = new Intent();
				// Pending SMS records already exist, so only the "dataready" marker is passed
				// instead of a new number list.
				intent.putExtra("telnos", "dataready");
				intent.setClass(ContactSendSMSActivity.this, SmsService.class);
				this.startService(intent);	
			} else {
				String telnos = this.getIntent().getStringExtra("telnos");
				String sms = this.getIntent().getStringExtra("smsContent");
				String itemCode = getIntent().getStringExtra("itemCode");
				String isSync = getIntent().getStringExtra("isSyn");
				// Without "telnos" there is nothing to send, so the activity shows a toast and
				// closes.
				if (telnos != null) {
					Intent intent = new Intent();
					intent.putExtra("telnos", telnos);
					intent.putExtra("smsContent", sms);
					intent.putExtra("itemCode", itemCode);
					intent.putExtra("isSyn", isSync);
					intent.setClass(ContactSendSMSActivity.this, SmsService.class);
					this.startService(intent);
				} else {
					Toast.makeText(getApplicationContext(), "系统忙,请稍后再试.", Toast.LENGTH_SHORT).show();
					this.finish();
				}
			}
		}
	}
	
	/**
	 * 控件初始化
	 */
	public void initView() {
		this.loadingDialog = LoadingDialog.create(ContactSendSMSActivity.this);
		
		this.setTitleText("发送分享短信");
		this.setBackButtonVisible(true);
		this.setDoubleBackExit(false);

		this.listView = (ListView) this.findViewById(R.id.common_list);
		this.loadingDialog.setMessage("正在加载数据");
		this.loadingDialog.show();
		// 注册广播监听
		IntentFilter intentFilter = new IntentFilter(readyAction);
        // The receiver is registered before the load thread starts, so a ready broadcast sent
        // during loading is not missed.
        registerReceiver(smsReceiver, intentFilter);
		this.loadSmsData();
	}
	
	/**
	 * 加载数据
	 */
	public void loadSmsData() {
		// 启动线程进行数据加载
		Thread loadThread = new Thread(new LoadSmsRunnable(ContactSendSMSActivity.this));
        loadThread.start();
	}
	
	/**
	 * 绑定适配器对象
	 */
	public void setupAdapter() {
		this.smsAdapter = new SmsAdapter(ContactSendSMSActivity.this, smsItems);
		// 添加适配器
		this.listView.setAdapter(this.smsAdapter);
		this.listView.setVerticalScrollBarEnabled(false);
		this.listView.setHorizontalScrollBarEnabled(false);
	}
	
	@Override
	protected void onDestroy() {
		// unregisterReceiver throws if the receiver is not registered. The failure is only logged
		// so that onDestroy always reaches super.onDestroy.
		try {
			this.unregisterReceiver(smsReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		this.stopped = false;
		super.onDestroy();
	}
}
