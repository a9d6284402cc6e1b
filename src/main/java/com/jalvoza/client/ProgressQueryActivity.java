/*
 * Lets the user look up the handling progress of a request, either by mobile number or by order
 * number, chosen with a radio group. The query button reads and validates the input, then sends it
 * one of two ways. Phone mode posts the JSON parameters through ComplaintRequest with a
 * ProgressQueryCallback. Order mode Base64-encodes the JSON and hands it to a
 * ProgressQueryRunnable on a new thread. The canQuery flag, set false when either request starts,
 * makes onClick ignore further query taps.
 */
package com.jalvoza.client;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvoza.net2.Base64Codec;
import com.jalvoza.util.ComplaintRequest;
import com.jalvoza.util.LoadingDialog;
import com.jalvoza.util.NetworkUtils;
import com.lidroid.xutils.a.b.b_2;
import com.lidroid.xutils.c.a.d;

import org.json.JSONException;
import org.json.JSONObject;

public class ProgressQueryActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
	
	@d(a = R.id.rg_query_method)
	private RadioGroup queryMethodGroup;
	@d(a = R.id.et_progressquery_num)
	private EditText numberInput;
	
	@d(a = R.id.query_result_panel)
	LinearLayout resultPanel;
	
	@d(a = R.id.tv_query_result)
	TextView resultText;
	@d(a = R.id.bt_progress_query)
	private Button queryButton;
	@d(a = R.id.bt_progress_clear)
	private Button clearButton;

	private ProgressQueryActivity activity;
	private InputMethodManager inputMethodManager;

	LoadingDialog loadingDialog;
	/**
	 * phoneMode starts false and orderMode true, so before any radio change the input is read as
	 * an order number.
	 */
	private boolean phoneMode = false;
	private boolean orderMode = true;

	private String queryText;
	/**
	 * mobile and orderNo are reset to "" on each query; validateInput fills only the one for the
	 * current mode, so the other is sent empty.
	 */
	private String mobile;
	private String orderNo;
	
	/**
	 * Gate for the query button; cleared when either request starts.
	 */
	boolean canQuery=true;
	ProgressQueryHandler textWatcher=new ProgressQueryHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_progress_query);
		com.lidroid.xutils.e.a(this);
		activity = this;
		initView();
	}

	private void initView() {
		setBackButtonVisible(true);
		setDoubleBackExit(false);
		setTitleText("问题处理进度查询");

		loadingDialog = LoadingDialog.create(activity);
		loadingDialog.setMessage("数据加载中...");
		queryMethodGroup.setOnCheckedChangeListener(this);
		queryButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		numberInput.addTextChangedListener(new ProgressTextWatcher(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_progress_query:
			// Query taps are ignored while canQuery is false; the keyboard is hidden before the
			// query runs.
			if(canQuery){
				inputMethodManager.hideSoftInputFromWindow(numberInput.getWindowToken(), 0);
				query();
			}
			break;
		case R.id.bt_progress_clear:
			// Clearing leaves canQuery and the query mode unchanged.
			resultText.setText("");
			numberInput.setText("");
			break;
		}
	}

	private void query() {
		queryText = numberInput.getText().toString().trim();
		mobile = "";
		orderNo = "";
		// validateInput returns 1 on any failure, after showing its own toast, and 0 when the
		// input is usable and a network is present.
		int inputOk = validateInput();
		if (inputOk != 1) {
			if (phoneMode) {
				queryDirect();
			}
			if (orderMode) {
				queryWithEncryptedParam();
			}
		}
	}

	/**
	 * Sends the three fields as one Base64-encoded JSON string, and that encoded text is what the
	 * background thread receives.
	 */
	private void queryWithEncryptedParam() {
		this.canQuery=false;
		com.lidroid.xutils.a.e params = new com.lidroid.xutils.a.e("UTF-8");
		JSONObject jsonParam = new JSONObject();
		try {
			jsonParam.put("listener", "inquiryProgress");
			jsonParam.put("mobile", mobile);
			jsonParam.put("demand_no", orderNo);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String encParam = Base64Codec.encodeString(jsonParam.toString());
		params.a("param", encParam);

		saveStatistic(this.activity, encParam);
	}
	
	private void saveStatistic(Context context,String param){
		Thread runnable=new Thread(new ProgressQueryRunnable(this,context,param));
		runnable.start();
	}
	

	/**
	 * Posts the same three fields as plain JSON text under the "param" key, with
	 * ProgressQueryCallback receiving the reply.
	 */
	private void queryDirect() {
		this.canQuery=false;
		com.lidroid.xutils.a.e params = new com.lidroid.xutils.a.e("UTF-8");
		JSONObject jsonParam = new JSONObject();
		try {
			jsonParam.put("mobile", mobile);
			jsonParam.put("demand_no", orderNo);
			jsonParam.put("listener", "inquiryProgress");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		params.a("param", jsonParam.toString());
		String originUrl = ComplaintRequest.complainUrl;
		ComplaintRequest.sendComplaint(getApplicationContext(), b_2.POST, originUrl, params, new ProgressQueryCallback(this));
	}

	/**
	 * Returns 1 unless every check passes. Empty input, a phone number failing the pattern, or a
	 * network kind of 0 each show a toast and keep 1.
	 */
	private int validateInput() {
		int flag = 1;
		if (TextUtils.isEmpty(queryText)) {
			Toast.makeText(getApplicationContext(), "请输入查询号码!", Toast.LENGTH_SHORT).show();
		} else {
			if (phoneMode) {
				// mobile is set before the pattern check, so it holds the text even when the check
				// fails.
				mobile = queryText;
				// Eleven digits: 1, then 3, 4, 5, 7 or 8, then nine more. "13812345678" passes;
				// "12812345678" fails on the second digit.
				String reg = "^1[34578]\\d{9}$";
				if (!queryText.matches(reg)) {
					Toast.makeText(getApplicationContext(), "请输入正确的手机号!", Toast.LENGTH_SHORT).show();
					return flag;
				}
			} else {
				orderNo = queryText;
			}
			if (NetworkUtils.getNetworkKind(getApplicationContext()) == 0) {
				Toast.makeText(getApplicationContext(), "查询失败,请检查网络是否正常!", Toast.LENGTH_SHORT).show();
			} else {
				flag = 0;
			}
		}
		return flag;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.rb_phone_method:
			phoneMode = true;
			orderMode = false;
			numberInput.setText("");
			numberInput.setHint("请输入查询手机号码");
			break;
		case R.id.rb_ordernum_method:
			phoneMode = false;
			orderMode = true;
			numberInput.setText("");
			numberInput.setHint("请输入查询工单号");
			break;
		}
		resultText.setText("");
	}
}
