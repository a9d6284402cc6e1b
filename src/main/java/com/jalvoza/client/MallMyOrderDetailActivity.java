/*
 * Shows one order's number, amount, status and product image, all taken from the launching
 * intent's extras, then loads the order's details in the background. onCreate must set the layout
 * before the title bar and views are looked up, and must create the loading dialog before
 * loadOrderDetail shows it. loadOrderDetail builds a handler bound to this activity and passes it
 * to a worker thread along with the order number.
 */
package com.jalvoza.client;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvoza.util.LoadingDialog;

/**
 * 我的订单-订单详情页面
 */
public class MallMyOrderDetailActivity extends BaseActivity {
	/** Context */
	Context context = this;
	Double orderAmount = 0.00;
	Double discount = 0.00;
	LoadingDialog loadingDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mall_myorderdetail);
		//初始化标题栏
		initTitleBar();
		// The dialog is created once here and shown later by loadOrderDetail; its message is left
		// blank.
		loadingDialog = LoadingDialog.create(context);
		loadingDialog.setMessage("");
		((TextView) findViewById(R.id.ORDER_NO)).setText(getIntent()
				.getStringExtra("ORDER_NO"));
		((TextView) findViewById(R.id.ORDER_AMOUNT)).setText(getIntent()
				.getStringExtra("ORDER_AMOUNT"));
		((TextView) findViewById(R.id.ORDER_STATUS)).setText(getIntent()
				.getStringExtra("ORDER_STATUS"));
		loadImage(getIntent().getStringExtra("PRODUCT_IMG"),
				(ImageView) findViewById(R.id.img));
		// The same "ORDER_NO" extra that fills the order number view is the key for the detail
		// load, so a missing extra sends null to the thread.
		loadOrderDetail(getIntent().getStringExtra("ORDER_NO"));

	}

	/**
	 * 初始化画面标题
	 */
	public void initTitleBar() {
		setTitleText("");
		setBackButtonVisible(true);
		setDoubleBackExit(false);
		setTitleMenuVisible(true);
	}

	/**
	 * 订单明细
	 * 
	 * @param orderNo 订单号
	 */
	void loadOrderDetail(String orderNo) {
		// The dialog is shown before the thread starts; nothing in this class dismisses it.
		loadingDialog.show();
		OrderDetailHandler progressDialog = new OrderDetailHandler(
				MallMyOrderDetailActivity.this);
		new OrderDetailThread(MallMyOrderDetailActivity.this, progressDialog,
				orderNo).start();
	}
}
