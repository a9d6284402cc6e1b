/*
 * Collects a complaint form, checks it, and submits it on a background thread. The form has a
 * phone number, an issue type picked in three radio groups or typed as free text, the complaint
 * content, and an optional other number, postcode, address and email. xUtils ViewUtils.inject
 * binds the @ViewInject fields, so it must run after setContentView and before initViews uses any
 * of them. When submit is clicked, validateInput fills a fresh ItemInfo and onSubmit turns its
 * fields into a JSON object. That JSON text is Base64-encoded and handed to IssueSubmitTask.
 * canSubmit then becomes false, and onClick ignores clicks while it stays false.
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
import android.widget.Toast;

import java.net.URLEncoder;

import org.json.JSONObject;

import com.jalvoza.model.ItemInfo;
import com.jalvoza.net2.WebApi;
import com.jalvoza.net2.Base64Codec;
import com.jalvoza.util.ComplaintRequest;
import com.jalvoza.util.LoadingDialog;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * The radio groups and the content field get helper listener objects built from this activity,
 * which can reach package-private fields such as complainType, isOtherType and canSubmit.
 */
@SuppressWarnings("deprecation")
public class IssueRecordActivity extends BaseActivity implements
		View.OnClickListener { // 投诉

	@ViewInject(R.id.rg_issue_record1)
	RadioGroup issueGroup1;
	@ViewInject(R.id.rg_issue_record2)
	RadioGroup issueGroup2;
	@ViewInject(R.id.rg_issue_record3)
	RadioGroup issueGroup3;
	@ViewInject(R.id.et_issuerecord_phonenum)
	private EditText phoneEdit;
	@ViewInject(R.id.et_issuerecord_othernum)
	private EditText otherPhoneEdit;
	@ViewInject(R.id.et_issuerecord_postcode)
	private EditText postcodeEdit;
	@ViewInject(R.id.et_issuerecord_address)
	private EditText addressEdit;
	@ViewInject(R.id.et_issuerecord_email)
	private EditText emailEdit;
	@ViewInject(R.id.et_issue_type)
	EditText issueTypeEdit;
	@ViewInject(R.id.et_issuerecord_content)
	EditText contentEdit;
	@ViewInject(R.id.bt_issurrecord_submit)
	private Button submitButton;
	LoadingDialog loadingDialog;
	/**
	 * validateInput writes form fields into fixed ItemInfo setters, and onSubmit reads them back
	 * through the matching getters, so the two methods must be changed together.
	 */
	private ItemInfo complaint; // 投诉信息

	Boolean inputValid = false;
	@ViewInject(R.id.ll_issuerecord_other)
	LinearLayout otherLayout;
	/** 为 false 时不响应提交按钮 **/
	boolean canSubmit = true;
	/**
	 * When true, validateInput requires the free-text issue type field to be filled.
	 */
	boolean isOtherType = false;
	boolean pending = false;
	/**
	 * Package-private and read in validateInput. If it is empty but a free-text type was entered,
	 * validateInput stores "5" here, and that value stays for later submissions from this screen.
	 */
	String complainType;
	private String otherType;
	private InputMethodManager inputManager;
	private IssueRecordActivity activity;
	/**
	 * Created with this activity when the object is constructed.
	 */
	IssueSubmitHandler handler = new IssueSubmitHandler(this);

	@Override
	public void onCreate(Bundle saveInstanceState) {
		super.onCreate(saveInstanceState);
		// requestWindowFeature must be called before setContentView, or Android throws when the
		// feature is requested.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_issue_record);
		ViewUtils.inject(this);
		initViews();
	}

	private void initViews() {
		activity = IssueRecordActivity.this;
		setBackButtonVisible(true);
		setDoubleBackExit(false);
		setTitleText("问题提交");
		loadingDialog = LoadingDialog.create(activity);
		loadingDialog.setMessage("数据加载中...");
		// Prefills the phone field from WebApi.getTelno; the user can still edit it, and
		// validateInput checks it like typed input.
		phoneEdit.setText(WebApi.getTelno(activity));
		issueGroup1.setOnCheckedChangeListener(new IssueTypeCheckListener(this));
		issueGroup2.setOnCheckedChangeListener(new IssueTypeCheckListener(this));
		issueGroup3.setOnCheckedChangeListener(new IssueTypeCheckListener(this));
		submitButton.setOnClickListener(this);
		// Kept so that the keyboard can be hidden before each submit.
		inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		bindTextWatcher();
	}

	/**
	 * 在后台线程中处理提交参数
	 */
	private void saveStatistic(Context context, String params) {
		// Runs IssueSubmitTask on a new Thread so the UI thread is not blocked.
		new Thread(new IssueSubmitTask(this, context, params)).start();
	}

	private void bindTextWatcher() {
		contentEdit.addTextChangedListener(new IssueTextWatcher(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_issurrecord_submit:
			// Clicks while canSubmit is false do nothing.
			if (canSubmit) {
				inputManager.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0);
				onSubmit();
			}
			break;
		default:
			break;

		}
	}

	private void onSubmit() { // 服务问题提交

		// A failed check has already shown its toast. Returning here leaves canSubmit true, so the
		// user can correct the form and submit again.
		if (validateInput() == 1) {
			return;
		}
		com.lidroid.xutils.a.e params = new com.lidroid.xutils.a.e();
		JSONObject json = new JSONObject();
		try {
			json.put("listener", "submitComplain"); // 监听标识
			json.put("mobile", complaint.getItemId()); // 手机号码
			json.put("complain_type", complaint.getPackageName()); // 投诉类别
			// Only the other type, the content and the address are URL-encoded as UTF-8; phone,
			// type, other number, postcode and email go into the JSON as they are.
			json.put("other_type",
					URLEncoder.encode(complaint.getLoginFlag(), "UTF-8")); // 其他类别
																			// (问题类型)
			json.put("complain_content",
					URLEncoder.encode(complaint.getActivityName(), "UTF-8")); // 投诉内容
			json.put("other_tel", complaint.getTitle()); // 其他号码
			json.put("zip_code", complaint.getDetail()); // 邮政编码
			json.put("addr", URLEncoder.encode(complaint.getImageUrl(), "UTF-8")); // 地址
			json.put("email", complaint.getUrl()); // email
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The whole JSON text is Base64-encoded, and the same encoded string is added to params
		// under "param" and passed to the background task.
		String jsonStr = Base64Codec.encodeString(json.toString());
		params.a("param", jsonStr);
		// Set to false before the thread starts, so a second tap cannot queue another submission.
		canSubmit = false;
		saveStatistic(activity, jsonStr);
		String url = ComplaintRequest.complainUrl;
	}

	/**
	 * 在提交前,验证是否合法
	 * 
	 * @return
	 */
	private int validateInput() {
		// Each call starts with a fresh ItemInfo, and fields are copied into it only after every
		// check passes, so a failed call leaves it empty.
		complaint = new ItemInfo();
		String phoneNum = phoneEdit.getText().toString().trim();
		String otherNum = otherPhoneEdit.getText().toString().trim();
		String postCode = postcodeEdit.getText().toString().trim();
		String address = addressEdit.getText().toString().trim();
		String email = emailEdit.getText().toString().trim();
		String complaintDetail = contentEdit.getText().toString().trim();
		otherType = issueTypeEdit.getText().toString().trim();

		// Checks run in a fixed order and stop at the first failure, which shows a toast and
		// returns 1; a return of 0 means complaint is filled. The phone number must be 11 digits,
		// starting with 1 and then 3, 4, 5, 7 or 8. For example, 13812345678 passes and
		// 12812345678 fails.
		if (TextUtils.isEmpty(phoneNum)) {
			Toast.makeText(getApplicationContext(), "请输入用户电话!",
					Toast.LENGTH_SHORT).show();
			return 1;
		} else if (!phoneNum
				.matches("^1[34578]\\d{9}$")) {
			Toast.makeText(getApplicationContext(), "用户电话输入有误,请从新输入!",
					Toast.LENGTH_SHORT).show();
			return 1;
		}
		// If isOtherType is true and the typed type is empty, this first branch fails the form.
		// Otherwise any typed type longer than 20 characters is rejected, even when isOtherType is
		// false.
		if (isOtherType && TextUtils.isEmpty(otherType)) {
			Toast.makeText(getApplicationContext(), "请输入其他问题类型!",
					Toast.LENGTH_SHORT).show();
			return 1;
		} else if (otherType.length() > 20) {
			Toast.makeText(getApplicationContext(), "问题类型输入超过20个字！",
					Toast.LENGTH_SHORT).show();
			return 1;
		}
		// Either the radio choice or the typed type must be present. When only a typed type is
		// given, complainType becomes "5".
		if (TextUtils.isEmpty(complainType) && TextUtils.isEmpty(otherType)) {
			Toast.makeText(getApplicationContext(), "请选择问题类型!",
					Toast.LENGTH_SHORT).show();
			return 1;
		}
		if (TextUtils.isEmpty(complainType)) {
			complainType = "5";
		}
		if (TextUtils.isEmpty(complaintDetail)) {
			Toast.makeText(getApplicationContext(), "投诉内容不能为空!",
					Toast.LENGTH_SHORT).show();
			return 1;
		}
		// The other number, email and postcode are optional, and each pattern is applied only when
		// its field is not empty.
		if (!TextUtils.isEmpty(otherNum)
				&& !otherNum.matches("(\\d3,4|\\d{3,4}-|\\s)?\\d{7,14}")) {
			Toast.makeText(getApplicationContext(), "其他号码输入有误,请从新输入!",
					Toast.LENGTH_SHORT).show();
			return 1;
		}
		if (!TextUtils.isEmpty(email)
				&& !email
						.matches("\\b^['_a-z0-9-\\+]+(\\.['_a-z0-9-\\+]+)*@[a-z0-9-]+(\\.[a-z0-9-]+)*\\.([a-z]{2}|aero|arpa|asia|biz|com|coop|edu|gov|info|int|jobs|mil|mobi|museum|name|nato|net|org|pro|tel|travel|xxx)$\\b")) {
			Toast.makeText(getApplicationContext(), "邮箱格式不对,请从新输入!",
					Toast.LENGTH_SHORT).show();
			return 1;
		}
		// matches() requires the whole string to fit the pattern, so only six digits with no
		// leading zero pass. For example, 123456 passes, while 012345 and 1234567 fail.
		if (!TextUtils.isEmpty(postCode)
				&& !postCode.matches("[1-9]\\d{5}(?!\\d)")) { // “[1-9]\\d{5}(?!\\d)”只能是邮政编码
			Toast.makeText(getApplicationContext(), "邮政编码格式不对,请从新输入!",
					Toast.LENGTH_SHORT).show();
			return 1;
		}
		// The 500-character limit applies to the content after trimming.
		if (complaintDetail.length() > 500) {
			Toast.makeText(getApplicationContext(), "投诉内容超过500字限制!",
					Toast.LENGTH_SHORT).show();
			return 1;
		}
		// The slots are filled as follows: address to imageUrl, content to activityName, email to
		// url, type to packageName and typed type to loginFlag.
		complaint.setImageUrl(address);
		complaint.setActivityName(complaintDetail);
		complaint.setUrl(email);
		complaint.setTitle(otherNum); // other_tel 其他号码
		complaint.setItemId(phoneNum); // 电话
		complaint.setDetail(postCode); // 邮政编码
		complaint.setPackageName(complainType);
		complaint.setLoginFlag(otherType);
		return 0;
	}

}
