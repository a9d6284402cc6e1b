/*
 * Validates the loan amount, term and annual rate fields, then opens the mortgage result screen.
 * The amount is entered in units of ten thousand and the rate in percent, so both are scaled
 * before the activity's calculation methods run. Spinner position 0 takes the equal-instalment
 * branch, which passes a single monthly figure. Position 1 takes the equal-principal branch, which
 * passes the schedule the activity builds in scheduleRows. Fields are checked in order, and the
 * first failed check shows a toast and stops.
 */
package com.jalvoza.client;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

class MortgageCalculateClickListener implements View.OnClickListener {
	final MortgageCalculatorActivity activity;
	
	private final Spinner termTypeSpinner;
	private final EditText loanAmountField;
	private final EditText periodField;
	private final EditText rateField;
	
	MortgageCalculateClickListener(MortgageCalculatorActivity activity,
			Spinner termTypeSpinner, EditText loanAmountField,
			EditText periodField, EditText rateField){
		this.activity = activity;
		this.termTypeSpinner = termTypeSpinner;
		this.loanAmountField = loanAmountField;
		this.periodField = periodField;
		this.rateField = rateField;
	}
	@Override
	public void onClick(View view) {
		int termType = termTypeSpinner.getSelectedItemPosition();
	
		String amount = loanAmountField.getText().toString();
		String term = periodField.getText().toString();
		String rate = rateField.getText().toString();
		// These start at 0 and are replaced only by values that parse and pass their range checks.
		Double amountDouble = 0d, termDouble = 0d, rateDouble = 0d;
	
		// The empty check runs before parsing, so a blank field gets the "fill in" toast;
		// whitespace-only text reaches parseDouble and gets the format toast.
		if (amount.equals("")) {
			Toast.makeText(activity.getApplicationContext(),
					"请填写贷款金额", Toast.LENGTH_SHORT).show();
		} else {
			try {
				amountDouble = Double
						.parseDouble(amount);
				// Zero or negative amounts are rejected with their own toast.
				if(amountDouble <= 0){
					Toast.makeText(activity.getApplicationContext(),
							"贷款金额必须大于0万", Toast.LENGTH_SHORT).show();
					return;
				}
			} catch (Exception e) {
				Toast.makeText(activity.getApplicationContext(),
						"贷款金额格式填写错误", Toast.LENGTH_SHORT)
						.show();
				return;
			}
			if (term.equals("")) {
				Toast.makeText(activity.getApplicationContext(),
						"请填写贷款期限", Toast.LENGTH_SHORT).show();
			} else {
				try {
					termDouble = Double.parseDouble(term);
					if(termDouble <= 0){
						Toast.makeText(
								activity.getApplicationContext(),
								"贷款期限必须大于0年", Toast.LENGTH_SHORT).show();
						return;
					}
					// The term is accepted in the range (0, 30] years, so 30 itself passes.
					if(termDouble > 30){
						Toast.makeText(
								activity.getApplicationContext(),
								"贷款期限必须小于30年", Toast.LENGTH_SHORT).show();
						return;
					}
				} catch (Exception e) {
					Toast.makeText(activity.getApplicationContext(),
							"贷款期限格式填写错误", Toast.LENGTH_SHORT)
							.show();
					return;
				}
				if (rate.equals("")) {
					Toast.makeText(activity.getApplicationContext(),
							"请填写年利率", Toast.LENGTH_SHORT).show();
				} else {
					try {
						rateDouble = Double.parseDouble(rate);
						if(rateDouble <= 0){
							Toast.makeText(
									activity.getApplicationContext(),
									"年利率必须大于0.00%",
									Toast.LENGTH_SHORT).show();
							return;
						}
						// The rate is accepted in the range (0, 100] percent, so 100 itself
						// passes.
						if(rateDouble > 100){
							Toast.makeText(
									activity.getApplicationContext(),
									"年利率必须小于100.00%",
									Toast.LENGTH_SHORT).show();
							return;
						}
					} catch (Exception e) {
						Toast.makeText(
								activity.getApplicationContext(),
								"年利率格式填写错误",
								Toast.LENGTH_SHORT).show();
						return;
					}
					// Any spinner position other than 0 or 1 passes all checks and then opens
					// nothing.
					if (termType == 0) {
						// 等额本息
						Double monthlyPayment = activity.calculateMonthlyPayment(
								amountDouble * 10000,
								rateDouble * 0.01,
								termDouble);
	
						// The total is the unrounded monthly payment times the number of months,
						// for example 10 years gives 120 payments; the rounding below comes after
						// this product.
						Double total = monthlyPayment * termDouble * 12;
						// Math.ceil rounds up to the cent, so 2345.671 becomes 2345.68.
						monthlyPayment = Math.ceil(monthlyPayment * 100) / 100;
						total =	Math.ceil(total * 100) / 100;
						Intent intent = new Intent();
						intent.putExtra("title", "等额本息");
						intent.putExtra("pay_time", String.valueOf(monthlyPayment));
						intent.putExtra("pay_year", term);
						intent.putExtra("pay_amt", amount);
						// pay_time and pay_month carry the same monthly value; pay_year and
						// pay_amt keep the text as typed.
						intent.putExtra("pay_month", String.valueOf(monthlyPayment));
						intent.putExtra("pay_total", String.valueOf(total));
						activity.navigate(
								activity.hostContext, intent,
								"com.jalvoza.client.MortgageCalculatorDetailActivity");
					} else if (termType == 1) {
						// scheduleRows is emptied before buildPaymentSchedule runs and is then
						// passed whole as pay_month.
						activity.scheduleRows.clear();
						Double[] total = activity.buildPaymentSchedule(
								amountDouble * 10000,
								rateDouble * 0.01,
								termDouble);
	
						Intent intent = new Intent();
						intent.putExtra("title", "等额本金");
						// Only the first element of the returned array is used, as the total.
						intent.putExtra("pay_total", String
								.valueOf(total[0]));
						intent.putExtra("pay_amt", amount);
						intent.putExtra("pay_year", term);
						intent.putExtra("pay_month", activity.scheduleRows);
						activity.navigate(
								activity.hostContext, intent,
								"com.jalvoza.client.MortgageCalculatorDetailActivity");
					}
	
				}
			}
		}
	}
}
