/*
 * Shows the outcome of a mortgage calculation, entirely from intent extras: pay_total in yuan,
 * pay_amt in 万元, and pay_year in years. The total is converted to 万元 and split into whole and
 * decimal parts for two text views, and interest is derived as total minus amount. The title extra
 * picks the second section. For equal installments, pay_month is a single string. Otherwise
 * pay_month is a serialized list of rows rendered through MultiTypeListAdapter.
 */
package com.jalvoza.client;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvoza.adapter.MultiTypeListAdapter;
import com.jalvoza.model.LinearLayoutForListView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

@SuppressLint("DefaultLocale")
public class MortgageCalculatorDetailActivity extends BaseActivity{

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		initActivityLayout();
		String pay_total = getIntent().getStringExtra("pay_total");
		String pay_year = getIntent().getStringExtra("pay_year");
		String pay_amt = getIntent().getStringExtra("pay_amt");
		// Locale.US fixes the decimal separator as '.', which the substring split below and the
		// parseDouble on p_total both depend on.
		DecimalFormat df = new DecimalFormat("########0.00", new DecimalFormatSymbols(Locale.US));
		// For example 1234567 yuan becomes "123.46". The last three characters ".46" go to
		// amt_double and "123" goes to amt_int.
		String p_total = df.format(Double.parseDouble(pay_total)/10000);
		TextView amt_double = (TextView) findViewById(R.id.edittext_mortgage_calculator_detail_amt_double);
		amt_double.setText(p_total.subSequence(p_total.length() - 3, p_total.length()));
		TextView amt_int = (TextView)findViewById(R.id.edittext_mortgage_calculator_detail_amt_int);
		amt_int.setText(p_total.subSequence(0, p_total.length() - 3));
		// 借款金额
		TextView amt = (TextView) findViewById(R.id.edittext_mortgage_calculator_detail_amt);
		amt.setText(pay_amt + " 万元");
		// 还款期限
		TextView amt_time = (TextView) findViewById(R.id.edittext_mortgage_calculator_detail_amt_time);
		// pay_year may be fractional (the calculator accepts 1.5); the months are truncated as in
		// buildPaymentSchedule.
		amt_time.setText(String.valueOf((int) (Double.parseDouble(pay_year)*12)) + " 期");
		// 累计利息
		TextView amt_accrual = (TextView) findViewById(R.id.edittext_mortgage_calculator_detail_amt_accrual);
		// The interest comes from the already rounded total in 万元 minus the borrowed amount, which
		// is also in 万元, so both sides use the same unit.
		amt_accrual.setText(df.format(Double.parseDouble(p_total)-Double.parseDouble(pay_amt)) + " 万元");

		
		// The title extra must be present. A missing title makes equals throw a
		// NullPointerException.
		if (getIntent().getStringExtra("title").equals("等额本息")) {
			// 等额本息：显示每月还款额
			LinearLayout benxi = (LinearLayout) findViewById(R.id.edittext_mortgage_calculator_detail_benxi);
			benxi.setVisibility(View.VISIBLE);
			String pay_month = getIntent().getStringExtra("pay_month");
			TextView amt_month = (TextView) findViewById(R.id.edittext_mortgage_calculator_detail_amt_month);
			amt_month.setText(pay_month + " 元");
		} else {
			// 等额本金：逐期列出还款额
			LinearLayout benjin = (LinearLayout) findViewById(R.id.edittext_mortgage_calculator_detail_benjin);
			benjin.setVisibility(View.VISIBLE);
			// In this branch the same pay_month key carries the row list built by the calculator,
			// not a string.
			ArrayList<HashMap<String, Object>> pay_month = (ArrayList<HashMap<String, Object>>) getIntent().getSerializableExtra("pay_month");
			LinearLayoutForListView amt_month2 = (LinearLayoutForListView) findViewById(R.id.edittext_mortgage_calculator_detail_amt_month2);
			MultiTypeListAdapter adapter = new MultiTypeListAdapter(this,pay_month, R.layout.adapter_mortgage, new String[] {}, new int[] {});
			// Existing children are cleared before the adapter populates the layout again.
			amt_month2.removeAllViews();
			amt_month2.setAdapter(adapter,0);
		}
		
	}

	public void initActivityLayout() {
		setContentView(R.layout.activity_mortgage_calculator_detail);
		Intent intent = getIntent();
		setTitleText(intent.getStringExtra("title") + "还款");
		setBackButtonVisible(true);
		setDoubleBackExit(false);
		setTitleMenuVisible(true);
	}
}
