/*
 * Two-tab pager screen for giving and asking for data packages. Both pages inflate the same
 * layout: page 1 is relabelled for asking, and page 0 starts with its SMS code panel hidden.
 * onResume loads products on a thread until the products field is set. bindPageItems, reached
 * through the static access helpers, fills a page's grid with SalesItem entries and wires its
 * selection and submit listeners. An SMS receiver is registered in initViews and unregistered in
 * onDestroy, and contact picks return through onActivityResult with request code 3 to fill the
 * current tab's phone field.
 */
package com.jalvoza.client;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvoza.adapter.ChargeAdapter;
import com.jalvoza.adapter.ShareIconAdapter;
import com.jalvoza.adapter.ViewPagerAdapter;
import com.jalvoza.model.SalesItem;
import com.jalvoza.util.LoadingDialog;
import com.jalvoza.util.ShareDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GprsPresentActivity extends BaseActivity {
	Context context = this;
	private View pageView;
	ImageView cursorImage;
	ViewPager pager;
	List<View> pageViews;
	/**
	 * Half the width of one tab in pixels, set by initCursor.
	 */
	int cursorOffset = 0;
	/**
	 * 0 or 1, chooses which page's phone field onActivityResult fills.
	 */
	int currentTab = 0;
	private TextView tab1Text, tab2Text;
	LoadingDialog loadingDialog;
	private GprsPresentActivity self;
	boolean codeRequired = false;
	ArrayList<Object> products, selectedItems;
	EditText codeInput;
	TextView timeoutLabel; // 短信验证码提醒label
	LinearLayout codePanel; // 短信验证码panel

	@SuppressLint("HandlerLeak")
	final Handler handler = new PresentHandler(this);

	@SuppressLint("HandlerLeak")
	final Handler contactHandler = new CountdownHandler(this);

	/**
	 * items[1] is the message text, so the array needs at least two entries. The confirm layout is
	 * reused with its second button hidden and its first relabelled as a close button that
	 * dismisses the dialog.
	 */
	private void showResultDialog(String[] items) {
		ShareDialog dialog = ShareDialog.create(context);
		if (items[0].equals("0")) {
		}
		dialog.setupLayout("温馨提示", 0.9, R.layout.ui_dialog_confirm);
		dialog.setAlertMessage(items[1]);
		dialog.setAdapter(null);
		dialog.show();
		Button resetBtn = (Button) dialog.findViewById(R.id.confirm_btn2);
		Button okBtn = (Button) dialog.findViewById(R.id.confirm_btn1);
		resetBtn.setVisibility(View.GONE);
		okBtn.setText("关闭");
		okBtn.setOnClickListener(new DialogDismissListener(this, dialog));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gprs_present);
		// initPageContent runs at the end of initPager because it reads the pageViews list built
		// there.
		initViews();
		initCursor();
		initPager();
	}

	private void initViews() {
		setBackButtonVisible(true);
		setDoubleBackExit(false);
		setTitleText(getString(R.string.present_title));
		tab1Text = (TextView) findViewById(R.id.gprs_sort_tab1);
		tab2Text = (TextView) findViewById(R.id.gprs_sort_tab2);
		self = this;
		setTitleMenuVisible(true);
		tab1Text.setOnClickListener(new GprsPresentTabClickListener(this, 0));
		tab2Text.setOnClickListener(new GprsPresentTabClickListener(this, 1));
		loadingDialog = LoadingDialog.create(context);
		loadingDialog.setMessage("数据加载中...");
		// smsReceiver is declared further down, but field initialisers run before onCreate, so it
		// is already set when registered here.
		IntentFilter intentFilter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
		registerReceiver(smsReceiver, intentFilter);
	}

	final private BroadcastReceiver smsReceiver = new SmsReceiver(this);

	private void initCursor() {
		cursorImage = (ImageView) findViewById(R.id.cursor);
		RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) cursorImage.getLayoutParams();
		// The cursor height is fixed at 7 pixels, not scaled by density.
		param.height = 7;
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		// Each of the two tabs gets half the screen: on a 1080-pixel screen the cursor is 540 wide
		// and cursorOffset is 270.
		int kWidth = displayMetrics.widthPixels / 2;
		param.width = kWidth;
		cursorOffset = kWidth / 2;
		cursorImage.setLayoutParams(param);
	}

	private void initPager() {
		pager = (ViewPager) findViewById(R.id.vPager);
		pageViews = new ArrayList<>();
		LayoutInflater inflater = getLayoutInflater();
		// The same layout is inflated twice, which gives two independent view trees; pageView ends
		// up holding the second one.
		pageView = inflater.inflate(R.layout.gprs_present_one, null);
		pageViews.add(pageView);
		pageView = inflater.inflate(R.layout.gprs_present_one, null);
		pageViews.add(pageView);

		ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(pageViews);
		pager.setAdapter(viewPagerAdapter);
		pager.setCurrentItem(0);
		pager.setOnPageChangeListener(new PresentPageListener(this));
		initPageContent();
	}

	private void initPageContent() {
		// Only page 1 is relabelled below; page 0 keeps the texts from the layout.
		TextView telnoLabel = (TextView) pageViews.get(1).findViewById(R.id.telnoLabel);
		TextView dcLabel = (TextView) pageViews.get(1).findViewById(R.id.dcLabel);
		TextView priceLabel = (TextView) pageViews.get(1).findViewById(R.id.priceLabel);
		Button submitBtn = (Button) pageViews.get(1).findViewById(R.id.submit_ll);

		codePanel = (LinearLayout) pageViews.get(0).findViewById(R.id.yzmPanel);
		codeInput = (EditText) pageViews.get(0).findViewById(R.id.yzm_edit);
		timeoutLabel = (TextView) pageViews.get(0).findViewById(R.id.yzm_timeout);
		// Page 0 starts without the code panel; the shown code does not make it visible again.
		codePanel.setVisibility(View.GONE);
		codeInput.setOnFocusChangeListener(new FocusClearListener(this));

		telnoLabel.setText("找谁要流量,请输入TA的手机号码");
		dcLabel.setText("选择需要的流量");
		priceLabel.setText("对方付费:");
		submitBtn.setText("立即索取");
		// Each page gets its own contact listener type, so the two tabs react differently to the
		// same button.
		pageViews.get(0).findViewById(R.id.gprs_from_contact).setOnClickListener(new ContactClickListener(this));
		pageViews.get(1).findViewById(R.id.gprs_from_contact).setOnClickListener(new AskContactClickListener(this));
	}

	/**
	 * Passes only when the text is exactly 11 characters; for example 10 digits shows the toast
	 * and returns false.
	 */
	public boolean checkPhoneNumber(EditText editPhone) {
		boolean rs = false;
		if (!editPhone.getText().equals("") && editPhone.getText().length() == 11) {
			rs = true;
		} else {
			Toast.makeText(getApplicationContext(), "请输入11位重庆移动手机号码.", Toast.LENGTH_SHORT).show();
		}
		return rs;
	}

	/**
	 * Same pattern as checkPhoneNumber, but requires exactly 6 characters.
	 */
	public boolean checkSmsCode(EditText editSms) {
		boolean rs = false;
		if (!editSms.getText().equals("") && editSms.getText().length() == 6) {
			rs = true;
		} else {
			Toast.makeText(getApplicationContext(), "请输入6位短信验证码.", Toast.LENGTH_SHORT).show();
		}
		return rs;
	}

	@Override
	protected void onDestroy() {
		// unregisterReceiver throws if the receiver is not registered; catching it lets
		// super.onDestroy still run.
		try {
			unregisterReceiver(smsReceiver);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// While products stays null, every resume starts another PresentInfoLoader thread.
		if (products == null) loadProducts();
	}

	private void loadProducts() {
		Thread thread = new Thread(new PresentInfoLoader(this));
		thread.start();
	}

	final void loadContacts() {
		Thread thread = new Thread(new PresentStatusLoader(this));
		thread.start();
	}

	/**
	 * Hands the phone number, password, token and SMS code to PresentConfirmTask and returns at
	 * once; the outcome is not returned here.
	 */
	final void submitRecharge(String telno, String pwd, String token, String yzm) {
		Thread thread = new Thread(new PresentConfirmTask(this, telno, pwd, token, yzm));
		thread.start();
	}

	// Lets the helper classes reach the private methods below.
	static void accessRequestOrder(GprsPresentActivity activity, String url, String telno, String toTelno) {
		activity.requestOrder(url, telno, toTelno);
	}

	private void requestOrder(String url, String telno, String toTelno) {
		Thread thread = new Thread(new PresentOrderTask(this, url, telno, toTelno));
		thread.start();
	}

	static void accessShowResultDialog(GprsPresentActivity activity, String[] items) {
		activity.showResultDialog(items);
	}

	protected void loadPage() {
		new Thread(new CountdownRunnable(this)).start();
	}

	@SuppressWarnings("unchecked")
	static void accessBindPageItems(GprsPresentActivity activity, ArrayList items, View pageView, int tabIndex) {
		activity.bindPageItems(items, pageView, tabIndex);
	}

	private void bindPageItems(ArrayList<Object> items, View pageView, int tabIndex) {
		// A null or empty list leaves the page exactly as it was.
		if (items == null || items.size() == 0)
			return;
		GridView gridView = (GridView) pageView.findViewById(R.id.gprs_gridview);
		Button submitBtn = (Button) pageView.findViewById(R.id.submit_ll);
		LinearLayout yzmPanel = null;
		EditText yzmEdit = null;
		TextView timeoutText = null;
		if (tabIndex == 0) {
			yzmPanel = (LinearLayout) pageView.findViewById(R.id.yzmPanel);
			yzmEdit = (EditText) pageView.findViewById(R.id.yzm_edit);
			timeoutText = (TextView) pageView.findViewById(R.id.yzm_timeout);
		}
		TextView myPrice = (TextView) pageView.findViewById(R.id.myprice);
		final ChargeAdapter chargeAdapter = new ChargeAdapter(context, items);
		// The first item sets the starting price label, built from its getImageUrl value plus "元",
		// so "5" shows as "5元".
		SalesItem item = (SalesItem) items.get(0);
		myPrice.setText(item.getImageUrl() + "元");

		gridView.setAdapter(chargeAdapter);
		gridView.setOnItemClickListener(new ItemSelectListener(this, items, myPrice, chargeAdapter));
		// The submit listener receives the tab index so one listener class can serve both pages.
		submitBtn.setOnClickListener(new SubmitClickListener(this, pageView, tabIndex, submitBtn, items));
	}

	@SuppressLint({ "InlinedApi", "NewApi" })
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
			case 3:
				if (resultCode == RESULT_OK) {
					// Both pages have their own mytelno field, and currentTab picks the target;
					// any value other than 0 or 1 leaves textView null.
					TextView tel1Text = (TextView) pageViews.get(0).findViewById(R.id.mytelno);
					TextView tel2Text = (TextView) pageViews.get(1).findViewById(R.id.mytelno);
					TextView textView = null;
					switch (currentTab) {
						case 0:
							textView = tel1Text;
							break;
						case 1:
							textView = tel2Text;
							break;
					}
					List<String> telnoList = new ArrayList<>();
					Uri contactData = data.getData();
					@SuppressWarnings("deprecation")
					Cursor cursor = managedQuery(contactData, null, null, null, null);

					String strDisname = "";
					if (cursor.moveToFirst()) {
						int columnDis = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
						strDisname = cursor.getString(columnDis);
						int columnPho = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER);
						String strHasPhone = cursor.getString(columnPho);
						String strContactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
						// HAS_PHONE_NUMBER "1" becomes true and any other value becomes false.
						boolean isHasPhone = Boolean.parseBoolean(strHasPhone.equalsIgnoreCase("1") ? "true" : "false");
						if (isHasPhone) {
							// Reads every phone row whose CONTACT_ID matches the picked contact's
							// _ID.
							Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
									ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[] { strContactId }, null);
							while (phones.moveToNext()) {
								String strPhoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
								// Only 11-character numbers are kept, so a number with spaces or a
								// country prefix is longer and is skipped.
								if (strPhoneNumber.length() == 11) telnoList.add(strPhoneNumber);
							}
							phones.close();
						}
					}
					// One usable number fills the field directly, several open a chooser, and none
					// leaves the field unchanged.
					if (telnoList.size() == 1)
						textView.setText(telnoList.get(0));
					else if (telnoList.size() > 1) {
						ArrayList<HashMap<String, Object>> items = new ArrayList<>();
						for (int i = 0; i < telnoList.size(); i++) {
							// Every entry carries the same display name with a different number.
							HashMap<String, Object> item = new HashMap<>();
							item.put("type", "telno");
							item.put("name", strDisname);
							item.put("telno", telnoList.get(i));
							items.add(item);
						}
						ShareDialog dm = ShareDialog.create(self);
						dm.setupLayout("选择充值号码", 0.8, R.layout.layout_share);
						// The adapter is given the dialog and the target text view along with the
						// entries.
						dm.setAdapter(new ShareIconAdapter(self, items, dm, textView, false));
						dm.show();
					}
				}
				break;
			default:
				break;
		}

	}
}
