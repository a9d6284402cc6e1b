package com.jalvoza.client;

import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;

import com.jalvoza.adapter.OrderListAdapter;
import com.jalvoza.model.MyGridView;
import com.jalvoza.net2.WebApi;
import com.jalvoza.util.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 交费充值：号码、金额、支付方式，再交给所选支付方式的页面
 */
public class ChargeActivity extends BaseActivity {
	final Handler handler = new ChargeHandler(this);
	LoadingDialog loadingDialog;
	MyGridView levelView;
	MyGridView payView;
	OrderListAdapter levelAdapter;
	String chargeLevel = "";
	String payChannel = "";
	String payChannelName = "";
	String amountText;
	String productName = "";
	String valueText = "";
	String productId = "";
	String notifyUrl = "";
	boolean formatPhone = true;
	PaymentClickListener paymentListener;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_charge);
		setTitleText("交费充值");
		setBackButtonVisible(true);
		setDoubleBackExit(false);
		setTitleMenuVisible(true);
		levelView = (MyGridView) findViewById(R.id.money_level_grid);
		payView = (MyGridView) findViewById(R.id.money_pay_grid);
		EditText phoneText = (EditText) findViewById(R.id.money_mytelno);
		phoneText.addTextChangedListener(new PhoneNumberTextWatcher(this, phoneText));
		if (isNetworkOk(context)) {
			phoneText.setText(WebApi.getTelno(context));
		}
		findViewById(R.id.money_submit).setOnClickListener(new ChargeButtonClickListener(this));
		findViewById(R.id.btn_reload).setOnClickListener(new ChargeReloadListener(this));
		loadingDialog = LoadingDialog.create(context);
		loadingDialog.setMessage("数据加载中...");
		loadConfig();
	}

	final void loadConfig() {
		loadingDialog.show();
		new Thread(new QueryChargeRunnable(this)).start();
	}

	/**
	 * 从配置回复生成金额与支付方式两个格子
	 */
	final void showConfig(String response) {
		String body = WebApi.extractTag("body", response);
		notifyUrl = WebApi.extractTag("notify_url", body);
		productId = WebApi.extractTag("product_id", body);
		ArrayList<HashMap<String, Object>> levels = new ArrayList<HashMap<String, Object>>();
		List<String> levelList = WebApi.extractAllTags("item", body);
		for (int i = 0; i < levelList.size(); i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("type", "grid_charge");
			map.put("level", WebApi.extractTag("price", levelList.get(i)));
			map.put("checked", "false");
			levels.add(map);
		}
		levelAdapter = new OrderListAdapter(context, levels);
		levelView.setAdapter(levelAdapter);
		levelView.setOnItemClickListener(new ChargeLevelClickListener(this));
		ArrayList<HashMap<String, Object>> pays = new ArrayList<HashMap<String, Object>>();
		List<String> payList = WebApi.extractAllTags("pay", body);
		for (int i = 0; i < payList.size(); i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("type", "grid_pay");
			map.put("name", WebApi.extractTag("name", payList.get(i)));
			map.put("value", WebApi.extractTag("value", payList.get(i)));
			map.put("icon", WebApi.extractTag("icon", payList.get(i)));
			map.put("checked", "false");
			pays.add(map);
		}
		OrderListAdapter payAdapter = new OrderListAdapter(context, pays);
		payView.setAdapter(payAdapter);
		payView.setOnItemClickListener(new ChargeGridItemClickListener(this, payView, payAdapter));
		paymentListener = new PaymentClickListener(this, notifyUrl);
		findViewById(R.id.errormodule).setVisibility(android.view.View.GONE);
		findViewById(R.id.money_content).setVisibility(android.view.View.VISIBLE);
	}

	/**
	 * 选中金额后查询该金额的优惠
	 */
	void loadPayInfo(int position, String level) {
		loadingDialog.show();
		new Thread(new FetchPayInfoRunnable(this, position, level)).start();
	}

	void submit() {
		paymentListener.onClick(findViewById(R.id.money_submit));
	}
}
