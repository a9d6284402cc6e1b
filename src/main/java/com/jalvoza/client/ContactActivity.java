package com.jalvoza.client;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Data;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvoza.adapter.ContactAdapter;
import com.jalvoza.net2.WebApi;
import com.jalvoza.net2.AesCrypto;
import com.jalvoza.model.SendRecord;
import com.jalvoza.util.ActivityStack;
import com.jalvoza.util.CqmcUtils;
import com.jalvoza.util.LoadingDialog;
import com.jalvoza.util.SmsDbUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class ContactActivity extends BaseActivity {
	TextView infoText;
	Button shareButton;
	private ListView contactList;
	private Button selectAllButton;
	private Button selectNoneButton;
	public String sendAction = "SMS_SEND_ACTIOIN";
	public String deliveredAction = "SMS_DELIVERED_ACTION";
	ArrayList<SendRecord> contacts;
	ArrayList<SendRecord> selectedContacts;
	int shareCount;
	public String shareText;
	public String itemCode;
	public String isSync;
	public String isShowAll;
	ContactAdapter contactAdapter;
	Context context = ContactActivity.this;
	com.jalvoza.util.LoadingDialog loadingDialog;
	@SuppressLint("HandlerLeak")
	final Handler handler = new ContactActivityHandler(ContactActivity.this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_contactlist);
		this.setTitleMenuVisible(true);
		// A running SmsService, or any recent SMS still stored in the database, sends the user to
		// the send page. In those cases the contact list is never built.
		if (ActivityStack.getInstance().isServiceRunning(ContactActivity.this, "com.jalvoza.util.SmsService")) {
			this.redirectToSendSms();
		} else {
			if (SmsDbUtil.countRecentSms(ContactActivity.this) > 0) {
				this.redirectToSendSms();
			} else {
				// initViews must run before loadContacts, because it sets isShowAll, which
				// readContacts and isAllowedPrefix read.
				this.initViews();
				this.loadContacts();
			}
		}
	}
		
	public void initViews() {
		this.setTitleText("分享到手机联系人");
		this.setBackButtonVisible(true);
		this.setDoubleBackExit(false);
		String str1 = this.getIntent().getStringExtra("smsTextFromHtml");
		String str2 = this.getIntent().getStringExtra("itemCode");
		String str3 = this.getIntent().getStringExtra("isSyn");
		String str4 = this.getIntent().getStringExtra("isShowAll");
		
		// These are the defaults for missing extras: shared text from CqmcUtils, item code
		// "00000000", sync "Y", and show-all "N" (restricted prefixes only).
		this.shareText = str1 == null ? CqmcUtils.getShareText(ContactActivity.this) : str1;
		this.itemCode = ((str2 == null) ? "00000000" : str2);
		this.isSync = ((str3 == null) ? "Y" : str3);
		this.isShowAll = ((str4 == null) ? "N" : str4);
		this.loadingDialog = LoadingDialog.create(ContactActivity.this);
		this.infoText = (TextView) this.findViewById(R.id.my_list_contact_info);
		this.selectAllButton = (Button) this.findViewById(R.id.share_contact_selectall);
		this.selectNoneButton = (Button) this.findViewById(R.id.share_contact_selectnull);
		this.shareButton = (Button) this.findViewById(R.id.share_contact_btn);
		this.contactList = (ListView) this.findViewById(R.id.contact_list);
		// 设置按钮文本
		String selectAllText = isShowAll.equals("N") ? "全选未安装朋友" : "全部选择";
		// The label follows isShowAll. With "N" the list holds only numbers whose prefix passed
		// the prefix filter.
		selectAllButton.setText(selectAllText);
		// 默认隐藏
		this.shareButton.setVisibility(View.GONE);
	}
	
	/**
	 * 跳转到发送页面
	 */
	public void redirectToSendSms() {
		Toast.makeText(getApplicationContext(), "之前的分享短信还未发送完毕.", Toast.LENGTH_SHORT).show();
		Intent intent = new Intent();
		intent.setClass(ContactActivity.this, ContactSendSMSActivity.class);
		ContactActivity.this.startActivity(intent);
		ContactActivity.this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		((Activity)context).finish();
	}
	
	/**
	 * 发送短信
	 */
	public void sendSms() {
		loadingDialog.setMessage("准备发送...");
		loadingDialog.show();
		// 发送短信
		new Thread(new SendSmsRunnable(ContactActivity.this)).start();
	}
	
	/**
	 * 读取联系人列表
	 */
	public void loadContacts() {
		loadingDialog.setMessage("正在获取联系人信息");
		loadingDialog.show();
		// 启动线程读取
		new Thread(new LoadContactsRunnable(ContactActivity.this)).start();
	}
	
	/**
	 * 标识出哪些号码已经购买过
	 */
	@SuppressWarnings("unchecked")
	private ArrayList<SendRecord> parseServerResult(String respMsg) {
		ArrayList<SendRecord> buyed = new ArrayList<SendRecord>();
		ArrayList<SendRecord> unbuyed = new ArrayList<SendRecord>();
		try {
			JSONArray array = new JSONArray(respMsg);
			// The response array is read by the same index as contacts, so the server must answer
			// in the contacts' order with at least as many entries.
			for (int i=0; i<contacts.size(); i++) {
				JSONObject json = array.getJSONObject(i);
				String telno = AesCrypto.decrypt(json.getString("telno"), WebApi.fetchMapKey(context));
				String result = json.getString("result");
				String desc = json.getString("sharecount");
				// A contact counts as bought only if result is "1" and the decrypted number equals
				// its own record id. Every other contact gets the sharecount text as its remark.
				if (result.equals("1") && telno.equals(contacts.get(i).getRecordId())) {
					contacts.get(i).setSent(true);
					buyed.add(contacts.get(i));
				} else {
					contacts.get(i).setRemark(desc);
					unbuyed.add(contacts.get(i));
				}
			}
			shareCount = buyed.size();
			buyed.addAll(unbuyed);
			return buyed;
		} catch (Exception e) {
			// On any parse or index error, the contacts handled so far are still returned, bought
			// ones first. Contacts after the failing index are left out.
			shareCount = buyed.size();
			buyed.addAll(unbuyed);
			return buyed;
		}
	}
	
	/**
	 * 构造适配器
	 */
	public void setupAdapter() {
		this.contactAdapter = new ContactAdapter(ContactActivity.this, selectedContacts);
		this.contactList.setAdapter(contactAdapter);
		this.contactList.setHorizontalScrollBarEnabled(false);
	}
	
	/**
	 * 读取联系人的联系方式
	 */
	@SuppressLint("NewApi") 
	public ArrayList<SendRecord> readContacts() {
		ArrayList<SendRecord> arrayList = null;
		
		// Only phone-type data rows with a display name are read, ordered by sort_key.
		Cursor cursor = this.getContentResolver().query(Data.CONTENT_URI, null, "((" + Phone.DISPLAY_NAME + " NOTNULL)  AND ("  
				+ Data.MIMETYPE + "='" + Phone.CONTENT_ITEM_TYPE + "'))", null, "sort_key");
		// An empty cursor returns null rather than an empty list. A non-empty cursor whose numbers
		// all fail the filter returns an empty list.
		if (cursor.getCount()!=0 ) {
			arrayList = new ArrayList<SendRecord>();
			while(cursor.moveToNext()){  
			     String phoneName = cursor.getString(cursor.getColumnIndex(Phone.DISPLAY_NAME));  
			     String phoneNumber = cursor.getString(cursor.getColumnIndex(Phone.NUMBER));
			     // Only the first "+86" is removed. The rest must be exactly 11 characters, so a
			     // number containing spaces or dashes is dropped. For example, "+86" followed by
			     // 11 digits becomes those 11 digits.
			     phoneNumber = phoneNumber.replaceFirst("\\+86", "");
			     if (phoneNumber.length() == 11 && this.isAllowedPrefix(phoneNumber.substring(0,3))) {
					SendRecord rec = new SendRecord();
					rec.setPhone(phoneName);
					rec.setRecordId(phoneNumber);
					// The delete flag copies the mode: "N" when only restricted prefixes are
					// shown, "Y" otherwise.
					rec.setDeleteFlag(isShowAll.equals("N") ? "N" : "Y");
					arrayList.add(rec);
				}
			}
		}

		return arrayList;
	}
	
	/**
	 * 将选中的联系人电话号码拼装成以逗号分割的字符串
	 */
	public String joinPhoneNumbers(ArrayList<SendRecord> selectedContacts) {
		String result = "";
		for (int i=0; i<selectedContacts.size(); i++) {
			SendRecord rec = selectedContacts.get(i);
			result += rec.getRecordId() + ",";
		}
		// The list must hold at least one record; the last character is cut off to drop the
		// trailing comma.
		result = result.substring(0, result.length() - 1);
		return result;
	}
	
	/**
	 * 是否为允许的号码段
	 */
	public boolean isAllowedPrefix(String prefixNumber) {
		String phoneSections = "134、135、136、137、138、139、150、151、152、157、158、159、187、188";
		// The 3-digit prefix is matched against the "、"-separated list only when isShowAll is "N".
		// In every other mode all prefixes pass.
		if (this.isShowAll.equals("N")) {
			return phoneSections.contains(prefixNumber);
		} else {
			return true;
		}
	}
	
	/**
	 * 已勾选的电话号码
	 */
	public String getCheckedPhoneNumbers(ArrayList<SendRecord> allRecords) {
		int count = 0;
		String phones = "";
		for (int i=0; i<allRecords.size(); i++) {
			SendRecord contact = allRecords.get(i);
			// isDelivered is used here as the checked flag.
			if (contact.isDelivered()) {
				count++;
				phones += allRecords.get(i).getRecordId() + ",";
			}
		}
		// Returns null, not an empty string, when nothing is checked. Otherwise the trailing comma
		// is removed.
		if (count > 0) {
			return phones.substring(0, phones.length() - 1);
		} else {
			return null;
		}
	}
	
	/**
	 * 绑定按钮监听器
	 */
	public void bindListeners() {
		this.selectAllButton.setOnClickListener(new SelectAllClickListener(ContactActivity.this));
		this.selectNoneButton.setOnClickListener(new SelectNoneClickListener(ContactActivity.this));
	}

	/**
	 * 读取sim卡ID
	 */
	private String getSubscriberId(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String subscriber;
		try {
			// A null subscriber id and any exception both give "-1".
			subscriber = telephonyManager.getSubscriberId();
			if (subscriber == null) {
				subscriber = "-1";
			}
		} catch (Exception e) {
			e.printStackTrace();
			subscriber = "-1";
		}
		return subscriber;
	}
}
