package com.jalvoza.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jalvoza.db.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 读取加载提示语（表 t_tips）交给 CqmcApplication，供加载框随机显示
 * 
 */
public class TipsManager {

	public TipsManager(Context context) {
		List<String> tips = new ArrayList<String>();
		try {
			SQLiteDatabase db = DatabaseHelper.getInstance(context, "CQMCDB").getReadableDatabase();
			Cursor cursor = db.query("t_tips", new String[] { "tipstext" }, null, null, null, null, null);
			while (cursor.moveToNext()) {
				tips.add(cursor.getString(0));
			}
			cursor.close();
			db.close();
		} catch (Exception e) {
		}
		((CqmcApplication) context.getApplicationContext()).setTags(tips.toArray(new String[tips.size()]));
	}
}
