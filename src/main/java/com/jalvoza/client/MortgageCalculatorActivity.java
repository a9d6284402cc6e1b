/*
 * Sets up the mortgage calculator screen. It fills a type spinner from a resource array and hands
 * the spinner, the amount, term and rate fields to the button's click listener. The two
 * calculation methods serve the two repayment types. calculateMonthlyPayment returns one fixed
 * monthly payment. buildPaymentSchedule returns every period's payment with the total in slot 0,
 * and appends one display row per period to scheduleRows.
 */
package com.jalvoza.client;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("DefaultLocale")
public class MortgageCalculatorActivity extends BaseActivity{
	
	Context hostContext = this;
	/**
	 * Rows are only appended here, never removed, so each buildPaymentSchedule call adds n more
	 * entries to whatever is already in the list.
	 */
	ArrayList<HashMap<String, Object>> scheduleRows = new ArrayList<HashMap<String, Object>>();

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		initActivityLayout();
		Spinner type  = (Spinner) findViewById(R.id.spinner_mortgage_type);
		ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(this, R.array.daikuan_type,R.layout.my_spinner_right);
		adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		type.setAdapter(adapter2);
		type.setSelection(0);
		
		EditText edittext_mortgage_calculator_amt = (EditText) findViewById(R.id.edittext_mortgage_calculator_amt);
		EditText edittext_mortgage_calculator_time = (EditText) findViewById(R.id.edittext_mortgage_calculator_time);
		EditText edittext_mortgage_calculator_rate = (EditText) findViewById(R.id.edittext_mortgage_calculator_rate);
		Button edittext_mortgage_calculator_button = (Button) findViewById(R.id.edittext_mortgage_calculator_button);
		MortgageCalculateClickListener listener = new MortgageCalculateClickListener(this, type, edittext_mortgage_calculator_amt, edittext_mortgage_calculator_time, edittext_mortgage_calculator_rate);
		edittext_mortgage_calculator_button.setOnClickListener(listener);
		}

	public void initActivityLayout() {
		setContentView(R.layout.activity_mortgage_calculator);
		Intent intent = getIntent();
		setTitleText(intent.getStringExtra("title"));
		setBackButtonVisible(true);
		setDoubleBackExit(false);
		setTitleMenuVisible(true);
	}
   
	// 等额本息计算公式
	Double calculateMonthlyPayment(Double p, Double r, Double t) {
		// p: 贷款金额(元)
		// r：年利率，换算为月利率 r/12
		// t：贷款年限（还款月数为 t*12）
		r = r / 12;
		// R ends up as (1 + monthly rate) raised to the number of months: it starts at one factor
		// and the loop multiplies in 12t − 1 more, e.g. 17 more for t = 1.5, giving 18 factors.
		Double R = r + 1;
		for (int i = 0; i < t * 12 - 1; i++) {
			R = R * (r + 1);
		}

		// With p = 120000, annual r = 0.06 (monthly 0.005) and t = 1, R ≈ 1.06168, so the result
		// is about 600 × 1.06168 / 0.06168 ≈ 10327.6. A zero rate makes this 0/0, which is NaN.
		return p * R * r / (R - 1);
	}

	final Double[] buildPaymentSchedule(Double pv, Double ar, Double t) {

		// Months are truncated, so t = 1.5 gives 18. Slot 0 is kept for the total, so the array
		// has n + 1 entries.
		int n = (int) (t * 12);
		Double[] schedule = new Double[n + 1];
		Double mr = ar / 12;
		Double tpmt = 0D;

		Double basePmt = pv / n;
		// The equal principal share is rounded up to the cent, e.g. 1000 over 3 months gives
		// 333.34.
		basePmt = Math.ceil(basePmt * 100) / 100;

		DecimalFormat df = new DecimalFormat("########0.00");

		for (int i = 1; i <= n; i++) {
			// 第i期还款额 = 每期本金 + 剩余本金 × 月利率
			Double pmt = basePmt + (pv - basePmt * (i - 1)) * mr;
			// Each payment is also rounded up. In the first period of the 1000 example at 0.005
			// per month this gives 333.34 + 1000 × 0.005 = 338.34.
			schedule[i] = Math.ceil(pmt * 100) / 100;
			// The running total is rounded to the nearest cent after each period.
			tpmt = Math.round(100 * (tpmt + schedule[i])) / 100D;
			 // ListView中显示的参数  
            HashMap<String, Object> map = new HashMap<String, Object>();  
            map.put("pay_month", df.format(schedule[i]));  
            map.put("type", "mortgage");
            map.put("qc", String.valueOf(i));
            scheduleRows.add(map);  
		}
		// Callers read the summed total from index 0 and the payment for period i from index i.
		schedule[0] = tpmt;
		return schedule;
	}

}
