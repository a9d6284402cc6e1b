/*
 * Builds the login screen, listens for broadcasts with the SMS_RECEIVER action, and wires the
 * get-code and login buttons to listener objects. requestVerificationCode, login and
 * startSessionCheck each create a new LoginHandler and hand it to a background thread. Only
 * startSessionCheck stores that handler in the apiClient field.
 */
package com.jalvoza.client;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.jalvoza.net2.HttpUtil;
import com.jalvoza.util.LoadingDialog;

public class LoginActivity extends BaseActivity {
	LoginHandler apiClient;
	LoadingDialog loadingDialog;
	/**
	 * Starts at 60 and is never reset within this class.
	 */
	int countdownSeconds = 60;
	Context context = this;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().setFormat(PixelFormat.RGBA_8888);
		// This must run before setContentView in initViews, since Android rejects window features
		// requested after the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		initViews();

		registerSmsReceiver();

		//获取验证码按钮
		findViewById(R.id.btn_getcode).setOnClickListener(
				new LoginSubmitClickListener(this));
		//登录按钮
		((Button) findViewById(R.id.btn_login)).setClickable(true);
		((Button) findViewById(R.id.btn_login)).setOnClickListener(new LoginRetryClickListener(this));
		
		// The launch is logged only when a logintype extra is present.
		if(getIntent().getStringExtra("logintype")!=null){
			HttpUtil.logHttp("拉起登录窗口", "", "", context, true);
		}
		
		this.initRouter(context);
	}

	//申请验证码
	void requestVerificationCode(View view) {
		// This local shadows the apiClient field, which stays unchanged; login does the same.
		LoginHandler apiClient = new LoginHandler(this);
		new LoginVerifyThread(this,apiClient,view).start();
	}

	/** 调用登陆操作 */
	void login(Context context, final View view) {
		LoginHandler apiClient = new LoginHandler(this);
		new LoginCodeThread(this,apiClient,context,view).start();
	}

	/** 号码、随机码输入框和登录按钮所在的界面 */
	final View getVerifyView() {
		return findContentView();
	}

	/** 初始化Views */
	private void initViews() {
		setContentView(R.layout.activity_login);
		setBackButtonVisible(true);
		setDoubleBackExit(false);

		loadingDialog = LoadingDialog.create(context);
		loadingDialog.setMessage("正在登录,请稍后...");
		
	}

	/** 注册短信接收监听器 */
	private void registerSmsReceiver() {
		IntentFilter intentFilter = new IntentFilter("SMS_RECEIVER");
		// The receiver field is initialised before onCreate runs, so it is non-null here; only
		// broadcasts with exactly this action are delivered.
		registerReceiver(smsReceiver, intentFilter);
	}

	/** 短信接收监听器 */
	private final BroadcastReceiver smsReceiver = new LoginReceiver(this);

	/** 创建接口对象并启动倒计时线程 */
	final void startSessionCheck() {
		apiClient = new LoginHandler(this);
		new CountdownThread(this).start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			// Any exception is swallowed, for example when the receiver is no longer registered.
			unregisterReceiver(smsReceiver);
		} catch (Exception e) {

		}
	}
}
