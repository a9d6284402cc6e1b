package com.jalvoza.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.IBinder;
import android.telephony.SmsManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;

/**
 * 分享短信发送服务。telnos 为逗号分隔的号码（或 "dataready"：续发库中待发送的短信），
 * 发送状态记在 t_sms_send（SmsDbUtil），每次变化广播 CQMC_SMS_DATA_READY_ACTION，发完即停
 */
public class SmsService extends Service {
	static final String SEND_ACTION = "SMS_SEND_ACTIOIN";
	static final String READY_ACTION = "CQMC_SMS_DATA_READY_ACTION";
	private final HashSet<Integer> sending = new HashSet<Integer>();
	private final BroadcastReceiver sentReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			int id = intent.getIntExtra("id", -1);
			ContentValues values = new ContentValues();
			values.put("status", getResultCode() == Activity.RESULT_OK ? "1" : "2");
			SQLiteDatabase db = SmsDbUtil.openDatabase(context);
			db.update("t_sms_send", values, "id=?", new String[] { String.valueOf(id) });
			db.close();
			sending.remove(id);
			sendBroadcast(new Intent(READY_ACTION));
			if (sending.isEmpty() && SmsDbUtil.countRecentSms(context) == 0) {
				stopSelf();
			}
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		registerReceiver(sentReceiver, new IntentFilter(SEND_ACTION));
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		String telnos = intent.getStringExtra("telnos");
		SQLiteDatabase db = SmsDbUtil.openDatabase(this);
		if (!telnos.equals("dataready")) {
			String now = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
			for (String telno : telnos.split(",")) {
				ContentValues values = new ContentValues();
				values.put("telno", telno);
				values.put("content", intent.getStringExtra("smsContent"));
				values.put("itemcode", intent.getStringExtra("itemCode"));
				values.put("issyn", intent.getStringExtra("isSyn"));
				values.put("status", "0");
				values.put("create_time", now);
				db.insert("t_sms_send", null, values);
			}
		}
		Cursor cursor = db.rawQuery("select id, telno, content from t_sms_send where status=?", new String[] { "0" });
		while (cursor.moveToNext()) {
			int id = cursor.getInt(0);
			if (sending.add(id)) {
				Intent sent = new Intent(SEND_ACTION);
				sent.setPackage(getPackageName());
				sent.putExtra("id", id);
				PendingIntent sentIntent = PendingIntent.getBroadcast(this, id, sent, PendingIntent.FLAG_UPDATE_CURRENT);
				SmsManager smsManager = SmsManager.getDefault();
				ArrayList<String> parts = smsManager.divideMessage(cursor.getString(2));
				ArrayList<PendingIntent> sentIntents = new ArrayList<PendingIntent>();
				for (int i = 0; i < parts.size(); i++) {
					sentIntents.add(i == parts.size() - 1 ? sentIntent : null);
				}
				smsManager.sendMultipartTextMessage(cursor.getString(1), null, parts, sentIntents, null);
			}
		}
		cursor.close();
		db.close();
		sendBroadcast(new Intent(READY_ACTION));
		if (sending.isEmpty()) {
			stopSelf();
		}
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(sentReceiver);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
