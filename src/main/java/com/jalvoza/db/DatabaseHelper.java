/*
 * Defines the app's SQLite schema. onCreate issues CREATE TABLE IF NOT EXISTS for each table,
 * covering rate and tips records, cached images, queued send data, usage and traffic logs,
 * statistics counters and messages. The two shorter constructors open at version 1 with the
 * default cursor factory, and onUpgrade does nothing.
 */
package com.jalvoza.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
	
	/**
	 * Overwritten by each getInstance call.
	 */
	private static DatabaseHelper instance;

	public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, name, factory, version);
	}
	
	/**
	 * Passes version 1 and a null factory to the full constructor, whatever version is given.
	 */
	public DatabaseHelper(Context context,
			String name,int version) {
		this(context,name,null,1);
	}
	
	public DatabaseHelper(Context context, String name){
		this(context, name, 1);
	}
	
	/**
	 * Builds a new helper for dbName on every call rather than reusing the stored one, so separate
	 * callers get separate helpers for the same file.
	 */
	public static DatabaseHelper getInstance(Context context, String dbName) {
		instance = new DatabaseHelper(context, dbName);
		return instance;
	}

	/**
	 * Called by SQLiteOpenHelper when the file is first created, and also directly by
	 * CacheDao.insert. Because each statement has IF NOT EXISTS, running it again keeps existing
	 * tables and rows.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS t_date_rate (id integer primary key autoincrement, pakagename varchar(50), appname varchar(50), rate long, date long)");
		db.execSQL("CREATE TABLE IF NOT EXISTS t_tips (id integer primary key autoincrement, tipstext varchar(100))");
		db.execSQL("CREATE TABLE IF NOT EXISTS t_splash_img (id integer primary key autoincrement, byte_img blob)");
		db.execSQL("CREATE TABLE IF NOT EXISTS t_cd_img (id integer primary key autoincrement, name varchar(100), byte_img blob)");
		db.execSQL("CREATE TABLE IF NOT EXISTS t_cd_send (id integer primary key autoincrement, type varchar(10), data blob)");
		db.execSQL("CREATE TABLE IF NOT EXISTS T_querywlanlog (id integer primary key autoincrement, telno varchar(20),tcname varchar(60),ncode varchar(30),d_total varchar(16),d_used varchar(16),d_over varchar(16), d_avg varchar(16),d_time varchar(16),wlantype varchar(16),ncontent1 varchar(16),ncontent2 varchar(16))");
		db.execSQL("CREATE TABLE IF NOT EXISTS T_querylog (id integer primary key autoincrement, telno varchar(20),tcname varchar(60),ncode varchar(30),d_total varchar(16),d_used varchar(16),d_over varchar(16), d_avg varchar(16),d_time varchar(16),ncontent1 varchar(16),ncontent2 varchar(16))");
		db.execSQL("CREATE TABLE IF NOT EXISTS T_rep (id integer primary key autoincrement, pkgname varchar(50),uid varchar(16),appname varchar(30),gprsdata interger,wlandata interger,totaldata interger,dtmon varchar(16),ncontent1 varchar(16),ncontent2 varchar(16))");
		db.execSQL("CREATE TABLE IF NOT EXISTS T_reptmp (id integer primary key autoincrement, pkgname varchar(50),uid varchar(16),appname varchar(30),traffic varchar(16),sort varchar(16),dttime varchar(16),dtmon varchar(16),ncontent1 varchar(16),ncontent2 varchar(16))");
		// One row per statistic key with a running count, used by BaseActivity.saveStatistic.
		db.execSQL("CREATE TABLE IF NOT EXISTS t_cd_statistics (id integer primary key autoincrement, key varchar(100), times integer)");
		db.execSQL("CREATE TABLE IF NOT EXISTS t_cd_msg (id integer primary key autoincrement, noticeid varchar(30), title varchar(30), detail varchar(100), time varchar(20),create_time varchar(20),icon varchar(50),param varchar(200),packageName varchar(50),activityName varchar(50),type varchar(10),is_delete varchar(10),is_read varchar(10))");
	}

	@Override  
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        
    }

}
