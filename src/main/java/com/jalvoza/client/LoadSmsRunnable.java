package com.jalvoza.client;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jalvoza.db.DatabaseHelper;
import com.jalvoza.model.SendRecord;
import com.jalvoza.util.SmsDbUtil;

import java.util.ArrayList;

/**
 * 读取各号码的发送状态（t_sms_send），读完通知 SmsSendHandler（0）
 */
class LoadSmsRunnable implements Runnable {

	final ContactSendSMSActivity activity;

	LoadSmsRunnable(ContactSendSMSActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ArrayList<SendRecord> items = new ArrayList<SendRecord>();
		// countRecentSms 会先建好表
		SmsDbUtil.countRecentSms(activity);
		SQLiteDatabase db = DatabaseHelper.getInstance(activity, "CQMCDB").getReadableDatabase();
		Cursor cursor = db.rawQuery("select telno, status from t_sms_send order by id desc", null);
		while (cursor.moveToNext()) {
			SendRecord rec = new SendRecord();
			rec.setRecordId(cursor.getString(0));
			String status = cursor.getString(1);
			rec.setSent("1".equals(status));
			rec.setFailed("2".equals(status));
			rec.setStatusText("1".equals(status) ? "已发送" : "2".equals(status) ? "发送失败" : "待发送");
			items.add(rec);
		}
		cursor.close();
		activity.smsItems = items;
		activity.handler.sendEmptyMessage(0);
	}
}
