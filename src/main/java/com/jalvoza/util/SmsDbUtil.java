package com.jalvoza.util;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jalvoza.db.DatabaseHelper;

/**
 * 分享短信的发送记录（库 CQMCDB，表 t_sms_send）
 * status：0 待发送，1 已发送，2 发送失败
 * 
 */
public class SmsDbUtil {

	static SQLiteDatabase openDatabase(Context context) {
		SQLiteDatabase db = DatabaseHelper.getInstance(context, "CQMCDB").getWritableDatabase();
		db.execSQL("CREATE TABLE IF NOT EXISTS t_sms_send (id integer primary key autoincrement, telno varchar(20), content varchar(500), itemcode varchar(20), issyn varchar(2), status varchar(2), create_time varchar(20))");
		return db;
	}

	// 待发送的短信条数
	public static int countRecentSms(Context context) {
		int count = 0;
		try {
			SQLiteDatabase db = openDatabase(context);
			Cursor cursor = db.rawQuery("select count(*) from t_sms_send where status=?", new String[] { "0" });
			if (cursor.moveToFirst())
				count = cursor.getInt(0);
			cursor.close();
			db.close();
		} catch (Exception e) {
		}
		return count;
	}

	// 有待发送的短信且短信服务未运行时，启动服务续发
	public static void resendPendingSms(Context context) {
		if (countRecentSms(context) > 0
				&& !ActivityStack.getInstance().isServiceRunning(context, "com.jalvoza.util.SmsService")) {
			Intent intent = new Intent();
			intent.putExtra("telnos", "dataready");
			intent.setClassName(context, "com.jalvoza.util.SmsService");
			context.startService(intent);
		}
	}
}
