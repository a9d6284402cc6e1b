/*
 * Reads and writes the CQMCDB SQLite database through a DatabaseHelper. The constructor opens a
 * writable connection, and each operation reopens it if an earlier call closed it, runs one
 * statement or query, then closes it again. Query methods copy each row into a CdSend, CdMessage
 * or SplashImage before closing, so the returned lists stay usable after the connection is gone. A
 * query that matches nothing yields an empty list. Selection, grouping and ordering arguments pass
 * straight to SQLiteDatabase.query, where null means no filter or the default order.
 */
package com.jalvoza.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class CacheDao {
	/**
	 * Shared by all methods and usually closed after any call, which is why every method checks
	 * isOpen first.
	 */
	private SQLiteDatabase database;
	private DatabaseHelper helper;
	
	public CacheDao(Context mContext) {
		helper = DatabaseHelper.getInstance(mContext, "CQMCDB");
		database = helper.getWritableDatabase();
	}
	
	public void insert(String table, String nullColumnHack, ContentValues values) {
		if(!database.isOpen()) {
			database = helper.getWritableDatabase();
		}
		
		// Runs the CREATE TABLE IF NOT EXISTS statements so the target table exists before the
		// insert; existing tables and rows are left as they are.
		helper.onCreate(database);
		database.insert(table, nullColumnHack, values);
		
		if(database.isOpen()) {
			database.close();
		}
	}
	
	public void update(String table, ContentValues values, String whereClause,
			String[] whereArgs) {
		if(!database.isOpen()) {
			database = helper.getWritableDatabase();
		}
		
		database.update(table, values, whereClause, whereArgs);
		
		if(database.isOpen()) {
			database.close();
		}
	}


	public void delete(String table, String whereClause, String[] whereArgs) {
		if(!database.isOpen()) {
			database = helper.getWritableDatabase();
		}	
		database.delete(table, whereClause, whereArgs);
		
		if(database.isOpen()) {
			database.close();
		}
	}

	/**
	 * Executes one SQL statement that returns no rows. An SQL error surfaces as SQLException
	 * before the close is reached, so the connection stays open.
	 */
	public void execute(String sql) {
		if(!database.isOpen()) {
			database = helper.getWritableDatabase();
		}
		database.execSQL(sql);
		if(database.isOpen()) {
			database.close();
		}
	}

	/**
	 * Closes the helper's connection; a later call reopens it through getWritableDatabase.
	 */
	public void close() {
		helper.close();
	}

	/**
	 * Reads id, type and data from t_cd_send; each row's data blob comes back as a byte array.
	 */
	public List<CdSend> queryCdSends(String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
		List<CdSend> cdSends = new ArrayList<CdSend>();
		if(!database.isOpen()) {
			database = helper.getWritableDatabase();
		}
		Cursor cursor = database.query("t_cd_send", new String[]{"id", "type", "data"},
				selection, selectionArgs, groupBy, having, orderBy);
		while(cursor.moveToNext()) {
			CdSend cdSend = new CdSend();
			cdSend.setId(cursor.getInt(cursor.getColumnIndex("id")));
			cdSend.setType(cursor.getString(cursor.getColumnIndex("type")));
			cdSend.setData(cursor.getBlob(cursor.getColumnIndex("data")));
			cdSends.add(cdSend);
		}
		if(!cursor.isClosed()) {
			cursor.close();
		}
		if(database.isOpen()) {
			database.close();
		}
		return cdSends;
	}

	/**
	 * Maps every t_cd_msg column onto a CdMessage, keeping is_delete and is_read as the stored
	 * strings.
	 */
	public List<CdMessage> query(String selection,
			String[] selectionArgs, String groupBy, String having,
			String orderBy) {
		List<CdMessage> cdMessages = new ArrayList<CdMessage>();
		if(!database.isOpen()) {
			database = helper.getWritableDatabase();
		}
		Cursor cursor = database.query("t_cd_msg", new String[]{"id", "noticeid", "title", "detail", "time", "create_time", "icon",
				"param", "packageName", "activityName", "type", "is_delete", "is_read"},
				selection, selectionArgs, groupBy, having, orderBy);
		while(cursor.moveToNext()) {
			CdMessage cdMessage = new CdMessage();
			cdMessage.setId(cursor.getInt(cursor.getColumnIndex("id")));
			cdMessage.setNoticeId(cursor.getString(cursor.getColumnIndex("noticeid")));
			cdMessage.setTitle(cursor.getString(cursor.getColumnIndex("title")));
			cdMessage.setDetail(cursor.getString(cursor.getColumnIndex("detail")));
			cdMessage.setTime(cursor.getString(cursor.getColumnIndex("time")));
			cdMessage.setIcon(cursor.getString(cursor.getColumnIndex("icon")));
			cdMessage.setParam(cursor.getString(cursor.getColumnIndex("param")));
			cdMessage.setPackageName(cursor.getString(cursor.getColumnIndex("packageName")));
			cdMessage.setActivityName(cursor.getString(cursor.getColumnIndex("activityName")));
			cdMessage.setType(cursor.getString(cursor.getColumnIndex("type")));
			cdMessage.setDelete(cursor.getString(cursor.getColumnIndex("is_delete")));
			cdMessage.setRead(cursor.getString(cursor.getColumnIndex("is_read")));
			cdMessage.setCreateTime(cursor.getString(cursor.getColumnIndex("create_time")));
			cdMessages.add(cdMessage);
		}
		if(!cursor.isClosed()) {
			cursor.close();
		}
		if(database.isOpen()) {
			database.close();
		}
		return cdMessages;
	}

	/**
	 * Returns t_splash_img rows with their image bytes. For example, a null selection with orderBy
	 * "id DESC" lists every image, highest id first.
	 */
	public List<SplashImage> querySplashImages(String selection,
			String[] selectionArgs, String groupBy, String having,
			String orderBy) {
		List<SplashImage> splashImages = new ArrayList<SplashImage>();
		if(!database.isOpen()) {
			database = helper.getWritableDatabase();
		}
		Cursor cursor = database.query("t_splash_img", new String[]{"id", "byte_img"},
				selection, selectionArgs, groupBy, having, orderBy);
		while(cursor.moveToNext()) {
			SplashImage splashImage = new SplashImage();
			splashImage.setId(cursor.getInt(cursor.getColumnIndex("id")));
			splashImage.setImage(cursor.getBlob(cursor.getColumnIndex("byte_img")));
			splashImages.add(splashImage);
		}
		if(!cursor.isClosed()) {
			cursor.close();
		}
		if(database.isOpen()) {
			database.close();
		}
		return splashImages;
	}
}
