/*
 * Runs a WeChat Pay payment for one order. onCreate registers the app with the WeChat API and,
 * with the loading dialog showing, starts WeixinpayOrderThread with the subject, level and
 * pay_value extras. pay turns a JSON reply into a PayReq and hands it to WeChat. Payment outcomes
 * arrive as WXPAY_GIVE_UP, WXPAY_LOAD_ERR or WXPAY_SUCCESS broadcasts to WeixinpayResultReceiver,
 * which is registered in setupViews and unregistered in onDestroy. startOrderQuery and
 * startPrepayThread start further worker threads for order checks and charging.
 */
package com.jalvoza.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvoza.net.Logger;
import com.jalvoza.net2.WebApi;
import com.jalvoza.util.HashUtil;
import com.jalvoza.util.LoadingDialog;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 
 * 微信支付页面
 */
public class WeixinpayMobileActivity extends BaseActivity {

	Context context38 = this;

	LoadingDialog loadingDialog;
	
	private TextView resultText;
	LinearLayout payPanel;
	
	PayReq payRequest;
	String payMessage="";
	
	Intent intent=null;
	WeixinpayHandler payHandler;
		
	boolean receiverReady = true;
	
	public StringBuffer logBuffer;
	
	private boolean receiverRegistered = false;

	/**
	 * This is built at construction time with the activity as context, before onCreate runs.
	 */
	final IWXAPI wxApi = WXAPIFactory.createWXAPI(this, null);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setupViews();
		
		loadingDialog = LoadingDialog.create(context38);
		loadingDialog.setMessage("数据加载中...");
				
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
		
		// logBuffer is created before the order thread starts, so it exists when buildSignature
		// later appends to it.
		logBuffer = new StringBuffer();
		
		startPaymentThread(getIntent().getStringExtra("subject"), 
				getIntent().getStringExtra("level"), getIntent().getStringExtra("pay_value"));
	}
	
	private void setupViews() {
		
//		导入子类布局
		setContentView(R.layout.activity_weixin_pay);
		setTitleText(getIntent().getStringExtra("title"));
		setBackButtonVisible(true);		
		setDoubleBackExit(false);
		setTitleMenuVisible(true);
		
		// payResultReceiver is a field set at construction, so it is not null here even though it
		// is declared further down.
		registerResultReceiver(this);
		
		payHandler = new WeixinpayHandler(this);
		intent = getIntent();
		payPanel = (LinearLayout)findViewById(R.id.zyxpanel);
		resultText = (TextView)findViewById(R.id.submit_result);
		findViewById(R.id.activity_alipay_mobile_btn_reload).setOnClickListener(new WeixinpayStartClickListener(this));
	}
	
	/**
	 * Reads only the first element of the JSON array. packageValue is fixed to "Sign=WXPay", and
	 * the other fields come from the reply. If sendReq returns false, the method shows a toast,
	 * dismisses the dialog and then carries on. Malformed JSON or a missing key dismisses the
	 * dialog and shows the same toast.
	 */
	final void pay(String response) {		
		
		try {
			JSONArray jsonArray = new JSONArray(response);
			JSONObject jsonOrder = jsonArray.getJSONObject(0);
			payRequest = new PayReq();					
			payRequest.appId = jsonOrder.getString("appid");
			payRequest.partnerId = jsonOrder.getString("partnerid");
			payRequest.prepayId = jsonOrder.getString("prepayid");
			payRequest.packageValue = "Sign=WXPay";
			payRequest.nonceStr = jsonOrder.getString("noncestr");
			payRequest.timeStamp = jsonOrder.getString("timestamp");
			payRequest.sign = jsonOrder.getString("sign");
			
			if (!wxApi.sendReq(payRequest)) {
				showToast("启动微信支付失败.");
				loadingDialog.dismiss();
			}
			
			// Parameters are added in alphabetical key order, and buildSignature joins them in
			// exactly this list order.
			List<NameValuePair> params = new LinkedList<NameValuePair>();
			params.add(new BasicNameValuePair("appid", payRequest.appId));
			params.add(new BasicNameValuePair("noncestr", payRequest.nonceStr));
			params.add(new BasicNameValuePair("package", payRequest.packageValue));
			params.add(new BasicNameValuePair("partnerid", payRequest.partnerId));
			params.add(new BasicNameValuePair("prepayid", payRequest.prepayId));
			params.add(new BasicNameValuePair("timestamp", payRequest.timeStamp));
			
			String macUrl="";
			// The local signature and the log file are produced only when WebApi.getTelno's number
			// contains this digit string; resultText then shows the local and server signatures
			// side by side.
			if (WebApi.getTelno(context38).contains("912345678"))
			{
				macUrl=buildSignature(params);						
				Logger.logToFile("微信支付", "" + logBuffer);
				resultText.setText(logBuffer+"\n Sign:\n"+macUrl+"\n Sign Server:\n"+payRequest.sign);
			}
			
			} catch (JSONException e) {
				loadingDialog.dismiss();
				showToast("启动微信支付失败.");
				e.printStackTrace();
		}
	}
	/**
	 * 生成签名
	 */
	private String buildSignature(List<NameValuePair> params) {
		// Joins each pair as name=value& in list order, appends key= and the pay key, then returns
		// the uppercase HashUtil hash of those bytes. For example, pairs a=1 and b=2 give
		// "a=1&b=2&key=" followed by the key.
		StringBuilder sb = new StringBuilder();  
		for(int i = 0; i < params.size(); i++) {  
			sb.append(params.get(i).getName());  
			sb.append('=');  
			sb.append(params.get(i).getValue());  
			sb.append('&');  
		}  
		sb.append("key=");  
		// keyStart marks where the key text starts, so the log line can take everything before it.
		int keyStart = sb.length();
		sb.append("YOUR_WECHAT_PAY_KEY");  
		
		// 日志中不输出签名密钥
		logBuffer.append("param:\n" + sb.substring(0, keyStart) + "***" + "\n\n");
	
		// getBytes uses the platform default charset.
		String sign = HashUtil.hash(sb.toString().getBytes()).toUpperCase();
		
		return sign;
	}

	void startPaymentThread(String subject, String level, String sum) {
		
		// The dialog is shown before the thread starts, so it covers the whole request. It is
		// dismissed elsewhere, for example by pay on failure or in onStop.
		loadingDialog.show();
		
		WeixinpayOrderThread thread = new WeixinpayOrderThread(this, subject, level, sum);
		thread.start();
	}
	
	void startOrderQuery(Context context, String askTime, String orderId)
	{		
		Runnable checkRunnable=new WeixinpayCheckRunnable(this, context, orderId, askTime);
		Thread checkThread=new Thread(checkRunnable);
		checkThread.start();
	}
		
	public void registerResultReceiver(Context context)
	{
		// The flag makes registration happen once and lets unregisterResultReceiver act only after
		// a registration; Context.unregisterReceiver throws IllegalArgumentException for a
		// receiver that is not registered.
		if (!receiverRegistered)
		{
			receiverRegistered = true;
			
			IntentFilter filter = new IntentFilter();  
	        filter.addAction("WXPAY_GIVE_UP");  
	        filter.addAction("WXPAY_LOAD_ERR");  
	        filter.addAction("WXPAY_SUCCESS");  

	        context.registerReceiver(payResultReceiver, filter);
		}
	}
	
	public void unregisterResultReceiver(Context context)
	{
		if (receiverRegistered)
		{
			receiverRegistered = false;
			
	        context.unregisterReceiver(payResultReceiver);
		}
	}
	
	/**
	 * 接收微信支付结果广播
	 */
	private final BroadcastReceiver payResultReceiver = new WeixinpayResultReceiver(this);  
	
	final void startPrepayThread() {  
		
		Thread prepayThread = new WeixinpayChargeThread(this);
		prepayThread.start();
	}
	
	@Override
	protected void onDestroy() {
		
		super.onDestroy();
		
		unregisterResultReceiver(this);
	}
	
	@Override
    protected void onStop() {
        try {
            // Any exception from dismiss is printed and swallowed, so super.onStop still runs.
            loadingDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStop();
    }

}
