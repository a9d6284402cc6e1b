/*
 * Tracks how much network traffic each installed app uses by taking snapshots of the platform's
 * per-uid byte counters and storing the differences in two SQLite tables. updateTraffic drives the
 * process. It checks the month and network type saved in SharedPreferences, then either resets, or
 * turns the gap between the current counters and the T_reptmp snapshot into per-day rows in T_rep,
 * and then takes a new snapshot. Traffic goes in the mobile column or the WLAN column according to
 * the network type saved with the previous snapshot. Reader methods total T_rep by month, by date
 * or by uid, and uploadFlowData builds one JSON-style record for the month. After that record is
 * saved, further calls on the same day return early. createTables must have run before any method
 * reads or writes the tables.
 */
package com.jalvoza.gprs;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jalvoza.andong.MainDataManager;
import com.jalvoza.db.DatabaseHelper;
import com.jalvoza.device.DeviceInfo;
import com.jalvoza.util.CqmcUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class TrafficManager {

	/**
	 * Created on the first getInstance call. The object keeps no other state, so every method
	 * works on the database and preferences it is given or looks up during the call.
	 */
	private static TrafficManager instance = null;

	/**
	 * Private, so getInstance is the only way to get an object.
	 */
	private TrafficManager() {
	}

	/** The first package of the uid, which a shared-user-id app's uid label does not name. */
	public static String getPackageName(PackageManager pm, int uid) {
		String[] packageNames = pm.getPackagesForUid(uid);
		// When the uid has no packages, the platform's name for the uid is returned instead.
		return packageNames != null && packageNames.length > 0 ? packageNames[0] : pm.getNameForUid(uid);
	}

	/**
	 * 获取TrafficManager实例
	 * @return TrafficManager
	 */
	public static TrafficManager getInstance() {
		// The first call creates the instance, and every later call returns that same instance.
		if (instance == null) {
			instance = new TrafficManager();
		}
		return instance;
	}


    /**
     * 创建流量表
     * @param context
     */
	public void createTables(Context context) {
		// IF NOT EXISTS means repeated calls keep existing tables and rows. The connection is
		// closed at the end, so other methods open their own.
		SQLiteDatabase db = DatabaseHelper.getInstance(context, "CQMCDB").getReadableDatabase();
		// 清单数据表(流量)
		String sqlT_rep = "CREATE TABLE IF NOT EXISTS T_rep (id integer primary key autoincrement, pkgname varchar(50),uid varchar(16),appname varchar(30),gprsdata interger,wlandata interger,totaldata interger,dtmon varchar(16),ncontent1 varchar(16),ncontent2 varchar(16))";
		// One row per uid per day. gprsdata, wlandata and totaldata are in KB, dtmon holds the
		// month, and ncontent1 holds the day the traffic is credited to.
		db.execSQL(sqlT_rep);
		// 暂时流量记录表
		String sqlT_reptmp = "CREATE TABLE IF NOT EXISTS T_reptmp (id integer primary key autoincrement, pkgname varchar(50),uid varchar(16),appname varchar(30),traffic varchar(16),sort varchar(16),dttime varchar(16),dtmon varchar(16),ncontent1 varchar(16),ncontent2 varchar(16))";
		// Holds the last snapshot of each uid's cumulative KB. sort is the network type at
		// snapshot time, and dttime is the snapshot time in milliseconds.
		db.execSQL(sqlT_reptmp);
		// Closed here because the connection was opened only for these two statements.
		db.close();
	}
	
	/**
	 * 获取各应用流量(KB)
	 * @param context
	 * @param type 读取的文件名
	 */
	private ArrayList<HashMap<String, String>> readUidTraffic(Context context, String type) {
        // Each entry maps "uid" and "trafficData" (KB as a decimal string), in the order returned
        // by listUids.
        ArrayList<HashMap<String, String>> aUidStat = new ArrayList<HashMap<String, String>>();
        int uid = -1;
        String[] uids = listUids(context);
        if (uids != null) {
	        for (int i = 0; i < uids.length; i++) {
	            uid = Integer.parseInt(uids[i]);
	            //获取应用程序的uid
	            try {
	            	long bytes = readUidBytes(uid, type);
		            // TrafficStats reports a negative value (UNSUPPORTED) when a uid's counter is
		            // unavailable, so such uids get no entry.
		            if (bytes >= 0) {
		                HashMap<String, String> map = new HashMap<String, String>();
		                // Integer division truncates: 5000 bytes gives 4 KB. The cast to int keeps
		                // the value in the int range the callers parse with Integer.parseInt.
		                int kb = (int) (bytes/1024);
		                map.put("uid", (new StringBuilder(String.valueOf(uid))).toString());
		                map.put("trafficData", (new StringBuilder(String.valueOf(kb))).toString());
		                aUidStat.add(map);
		            }
	            } catch (Exception e) {
			    	// Any failure ends the loop early and returns the entries collected up to that
			    	// uid.
			    	return aUidStat;
				} 
	        }
        }
        return aUidStat;
	}
	
	/**
	 * 获取各应用流量(KB)，以map返回
	 * @param context
	 */
	public HashMap<String, Object> readUidTrafficMap(Context context) {
        // Keyed by the uid string for lookup by callers. Each value holds only "trafficData",
        // which is sent KB.
        HashMap<String, Object> aUidStat = new HashMap<String, Object>();
        int uid = -1;
        String[] uids = listUids(context);
        if (uids != null) {
	        for (int i = 0; i < uids.length; i++) {
	            uid = Integer.parseInt(uids[i]);
	            //获取应用程序的uid
	            try {
	            	// Reads the sent-byte counter, whereas getUidTraffic reads the received-byte
	            	// counter.
	            	long bytes = readUidBytes(uid, "tcp_snd");
		            HashMap<String, String> map = null;
		            if (bytes >= 0) {
		                map = new HashMap<String, String>();
		                int kb = (int) (bytes/1024);
		                map.put("trafficData", (new StringBuilder(String.valueOf(kb))).toString());
		                aUidStat.put((new StringBuilder(String.valueOf(uid))).toString(), map);
		            }
	            } catch (Exception e) {
			    	return aUidStat;
				} 
	        }
        }
        return aUidStat;
	}
	
	/**
	 * 获取各应用流量(KB)
	 * @param context
	 */
	public ArrayList<HashMap<String, String>> getUidTraffic(Context context) {
        // Received KB per uid. accumulateTraffic and saveTmpTraffic add the sent KB from
        // readUidTrafficMap to this.
        return readUidTraffic(context, "tcp_rcv");
	}

	/**
	 * /proc/uid_stat is gone on current Android: the uids are those of the installed packages and
	 * the counters (tcp_rcv/tcp_snd) are the platform's per-uid traffic counters.
	 */
	private String[] listUids(Context context) {
		// A TreeSet drops uids shared by several packages and sorts them as strings, so "10100"
		// comes before "9999".
		java.util.TreeSet<String> uids = new java.util.TreeSet<String>();
		for (ApplicationInfo info : context.getPackageManager().getInstalledApplications(0))
			uids.add(String.valueOf(info.uid));
		return uids.toArray(new String[0]);
	}

	private long readUidBytes(int uid, String type) {
		// Any type other than "tcp_snd" reads received bytes.
		return type.equals("tcp_snd") ? android.net.TrafficStats.getUidTxBytes(uid) : android.net.TrafficStats.getUidRxBytes(uid);
	}
	
	/**
	 * 更新流量记录表
	 * @param context
	 */
	public void updateTraffic(Context context) {
		// Read once at the start. saveTmpTraffic takes a snapshot only when this value is above
		// zero.
		int netType = CqmcUtils.getNetworkType(context);
		String nowMonth = CqmcUtils.getCurrentMonth(context);
		// "-" means no month has been saved yet, so the first run takes the reset branch.
		String oldMonth = getSavedMonth(context);
		DatabaseHelper dbHelper = DatabaseHelper.getInstance(context, "CQMCDB");
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			// In this branch the pending snapshot is cleared before saveTraffic runs, so the
			// traffic since that snapshot is not written to T_rep.
			if (oldMonth.equals("-") || 
				!nowMonth.equals(oldMonth)) {
				// 清空所有流量数据，并计算本月流量
				clearTraffic(context, "all", db);
				saveTmpTraffic(netType, context, db, dbHelper);
				saveNetType(context);
			} else {
				// 判断是否有临时流量数据
				if (!hasTmpData(context, db)) {
					// 计算本月迄今为止的流量
					saveTmpTraffic(netType, context, db, dbHelper);
					saveNetType(context);
				} else {
					// 上次保存的网络类型
					String oldTime = getSavedNetType(context);
					// 计算流量
					if (oldTime.equals("-") || oldTime.equals("-1")) {
						clearTraffic(context, "tmp", db);
						saveTmpTraffic(netType, context, db, dbHelper);
						saveNetType(context);
					} else {
						// This must run before clearTraffic and the new snapshot, because
						// saveTraffic computes its deltas from the T_reptmp rows those steps
						// remove and rewrite.
						saveTraffic(context, oldTime, db);
						clearTraffic(context, "tmp", db);
						// 计算本月迄今为止的流量
						saveTmpTraffic(netType, context, db, dbHelper);
						saveNetType(context);
					}
				}
			}
		} catch (Exception e) {
			
		} finally {
			// Closes the shared connection even after a failure. Callers must not use it
			// afterwards.
			if (db.isOpen()) db.close();
		}
	}

	/**
	 * 保存流量到数据库表
	 * @param context
	 * @param oldTime 网络类型
	 * @param db 数据库
	 */
	@SuppressLint("SimpleDateFormat") 
	public void saveTraffic(Context context, String oldTime, SQLiteDatabase db) {
		ArrayList<HashMap<String, String>> mAppLst;
		HashMap<String, String> map;
		HashMap<String, Object> wlanList = null;
		HashMap<String, String> reList = null;
		//获取流量增量数据集
		mAppLst = calcTrafficDelta(context, db);
		// "1" credits the delta to gprsdata, and any other value credits it to wlandata.
		String status = oldTime;		//1-移动 其他-wlan
		try {
			SimpleDateFormat monSdf = new SimpleDateFormat("yyyy-MM");
			SimpleDateFormat daySdf = new SimpleDateFormat("yyyy-MM-dd");
			Date curT = new Date();
			String nowM = monSdf.format(curT);
			// The DAY saved by saveMonth at the last snapshot. Deltas are therefore credited to
			// the snapshot's day, not to today.
			String oldT = CqmcUtils.getPreference(context, "TRAFFIC_MONTH", "DAY");
			if (mAppLst != null) {
				// If that day already has rows, the deltas are merged into them rather than added
				// as extra rows.
				if (hasRecordsForDate(context, oldT, db)) {
					wlanList =  loadRecordsByDate(context, oldT, db);
	                for (int i = 0; i < mAppLst.size(); i++) {
	                    map = mAppLst.get(i);
	                    reList = (HashMap<String, String>) wlanList.get(map.get("uid"));
	                    // 表中已有该应用
	                    if (reList != null) {
	    	            	// Example: a stored row with gprs 100 and wlan 50, plus a delta of 30
	    	            	// under status "1", ends with gprs 130 and total 180.
	    	            	int gprsT = Integer.parseInt(reList.get("gprsData"));
	    	            	int wlanT = Integer.parseInt(reList.get("wlanData"));
	                    	if (status.equals("1")) {
	    	                	int kb = Integer.parseInt(map.get("trafficData"))+gprsT;
	    	                    reList.put("gprsData", (new StringBuilder(String.valueOf(kb))).toString());
	    	                    // The total is always recomputed as gprs plus wlan, not increased
	    	                    // by the delta on its own.
	    	                    kb = kb + wlanT;
	    	                    reList.put("totalData", (new StringBuilder(String.valueOf(kb))).toString());
	                    	} else {
	                        	int kb = Integer.parseInt(map.get("trafficData"))+wlanT;
	                            reList.put("wlanData", (new StringBuilder(String.valueOf(kb))).toString());
	                            kb = kb + gprsT;
	                            reList.put("totalData", (new StringBuilder(String.valueOf(kb))).toString());
	                    	}
	                    } else {
	                        // 表中尚无该应用
	                        reList = new HashMap<String, String>();
	                        reList.put("uid", map.get("uid"));
	                        reList.put("appName", map.get("appName"));
	                        reList.put("pkgName", map.get("pkgName"));
	                    	if (status.equals("1")) {
		                        reList.put("gprsData", map.get("trafficData"));
		                        reList.put("wlanData", "0");
		                        reList.put("totalData", map.get("trafficData"));
	                    	} else {
		                        reList.put("gprsData", "0");
		                        reList.put("wlanData", map.get("trafficData"));
		                        reList.put("totalData", map.get("trafficData"));
	                    	}
	    	                reList.put("dtmon", nowM);
	    	                reList.put("ncontent1", oldT);
	    	                wlanList.put(map.get("uid"), reList);
	                    }
	                }
	                Set<Map.Entry<String, Object>> set = wlanList.entrySet();  
	                Iterator<Map.Entry<String, Object>> it = set.iterator();
	                // 删除时间同数据库中的最早记录时间相符的所有记录,以前的记录已经被取出累加到本次记录中以便将整个流量还原
	                db.execSQL("delete from T_rep where ncontent1='"+oldT+"'");
	    			while (it.hasNext()) {
		    			ContentValues values = new ContentValues();
	    				Map.Entry<String, Object> item = it.next();
	    				String key = item.getKey();
	    				HashMap itemValue = (HashMap<String, String>) item.getValue();	    				
	    		        values.put("pkgname", (String) itemValue.get("pkgName"));
	    		        values.put("uid", (String) itemValue.get("uid"));
	    		        values.put("appname", (String) itemValue.get("appName"));
	    		        values.put("gprsdata", (String) itemValue.get("gprsData"));
	    		        values.put("wlandata", (String) itemValue.get("wlanData"));
	    		        values.put("totaldata", (String) itemValue.get("totalData"));
	    		        values.put("dtmon", (String) itemValue.get("dtmon"));
	    		        values.put("ncontent1", (String) itemValue.get("ncontent1"));
	    		        values.put("ncontent2", "");
	    		        db.insert("T_rep", null, values);
	    			}
				} else {
	                // No rows exist yet for the day, so one row is inserted per delta entry.
	                for (int i = 0; i < mAppLst.size(); i++) {
	    	            ContentValues values = new ContentValues();
	                	map = mAppLst.get(i);
	    		        values.put("pkgname", "");
	    		        values.put("uid", map.get("uid"));
	    		        values.put("appname", "");
	    		        if (status.equals("1")) {
		    		        values.put("gprsdata", map.get("trafficData"));
		    		        values.put("wlandata", 0);
	    		        } else {
		    		        values.put("gprsdata", 0);
		    		        values.put("wlandata", map.get("trafficData"));
	    		        }
	    		        // On a fresh row the total equals the delta, because the other column is
	    		        // 0.
	    		        values.put("totaldata", map.get("trafficData"));
	    		        values.put("dtmon", nowM);
	    		        values.put("ncontent1", oldT);
	    		        values.put("ncontent2", "");
	    		        db.insert("T_rep", null, values);
	                }				
				}
			}
		} catch (Exception e) {
			// A failure partway through leaves whatever deletes and inserts had already run.
			e.printStackTrace();
		}
	}

	/**
	 * 获取上次流量监控记录到现在的流量增量表
	 * @param context 上下文
	 * @param db 数据库
	 */
	public ArrayList<HashMap<String, String>> calcTrafficDelta(Context context, SQLiteDatabase db) {
		// Current cumulative received plus sent KB per uid.
		ArrayList<HashMap<String, String>> mAppLst = accumulateTraffic(context);
		// The snapshot of the same sums, keyed by uid.
		HashMap<String, Object> tmpList = loadTmpTraffic(context, db);
		PackageManager pm = context.getPackageManager();
		HashMap<String, String> map;
		HashMap<String, String> reList = null;
		String pkgName = "";
		if (mAppLst != null) {
            for (int i = 0; i < mAppLst.size(); i++) {
            	map = mAppLst.get(i);
            	reList = (HashMap<String, String>) tmpList.get(map.get("uid"));
            	pkgName = pm.getNameForUid(Integer.parseInt(map.get("uid")));
        		int kb = 0;
                // A uid that is missing from the snapshot, or has no name, keeps its full
                // cumulative value as its delta.
                if (reList != null && pkgName != null) {
                    // 包名匹配时流量增量除以三
            		if (pkgName.contains("com.jalvoza.client")) {
                    	// Java int division truncates toward zero: (100 - 40) / 3 = 20. If the
                    	// current value is below the snapshot, the delta is negative.
                    	kb = (Integer.parseInt(map.get("trafficData"))-Integer.parseInt(reList.get("trafficData")))/3;
	            	} else {
	                	kb = Integer.parseInt(map.get("trafficData"))-Integer.parseInt(reList.get("trafficData"));
	            	}
                    map.put("trafficData", (new StringBuilder(String.valueOf(kb))).toString());
                }
            }
            return mAppLst;
		} else {
			// Reached only when accumulateTraffic returned null.
			return null;
		}
	}
	
	/**
	 * 加载各应用暂时流量到HashMap
	 * @param context 上下文
	 * @param db 数据库
	 */
	public HashMap<String, Object> loadTmpTraffic(Context context, SQLiteDatabase db) {
		HashMap<String, Object> reMap = new HashMap<String, Object>();
		HashMap<String, String> reList = null;
		Cursor c = null;
		try {
			// Rows come in descending id order, so if a uid has several rows, the one with the
			// lowest id is put last and kept.
			c = db.query("T_reptmp", new String[] { "id", "pkgname", "uid", "appname",
					"traffic", "sort", "dtmon" }, null, null, null, null,
					"id DESC");
			while (c.moveToNext()) {
				reList = new HashMap<String, String>();
				reList.put("uid", c.getString(c.getColumnIndex("uid")));
				reList.put("appName", c.getString(c.getColumnIndex("appname")));
				reList.put("pkgName", c.getString(c.getColumnIndex("pkgname")));
				reList.put("trafficData", c.getString(c.getColumnIndex("traffic")));
				// 返回HashMap,uid做key
				reMap.put(c.getString(c.getColumnIndex("uid")), reList);
			}
		} catch (Exception e) {
		} finally {
			// A failed query or read still returns whatever was loaded, which may be an empty map.
			if (c != null)
				c.close();
		}
		return reMap;
	}

	/**
	 * 获取指定日期范围内的所有流量信息(用于返回流量曲线图)并计算出流量最大值
	 * @param context
	 * @param days 时间list
	 */		
	public HashMap<String, Object> queryChartData(Context context, String[] days) {
		HashMap<String, Object> reMap = new HashMap<String, Object>();
		SQLiteDatabase dbrm = null;
		Cursor cursor = null;
		try {
			dbrm = DatabaseHelper.getInstance(context, "CQMCDB").getReadableDatabase();
			HashMap<String, Integer> hmap = new HashMap<String, Integer>();
			int max = 0;
			// ncontent1 is compared as a string, so the days entries must sort as strings in date
			// order with days[0] the earliest. An empty array fails here, and the method returns
			// an empty map.
			String sql = "select ncontent1,sum(totaldata) AS tdata from T_rep where ncontent1>='"+days[0]+"' GROUP BY ncontent1 order by ncontent1 desc";
			cursor = dbrm.rawQuery(sql, null);
            while (cursor.moveToNext()) {
            	int count = cursor.getInt(cursor.getColumnIndex("tdata"));
            	// The maximum is taken from the KB sums before any division.
            	if (count>max) max=count;
            	// Integer division: a day total of 3000 KB is stored as 2.
            	hmap.put(cursor.getString(cursor.getColumnIndex("ncontent1")), (count/1024));
            }
            int[] dataArray = new int[days.length];
    		for (int i=0;i<days.length;i++) {
    			// Each slot follows the order of days, and a day with no rows gives 0.
    			Integer n = hmap.get(days[i]);
    			if (n==null) {
    				dataArray[i] = 0;
    			} else {
    				dataArray[i] = n.intValue();
    			}
    		}
           	// Floating-point division keeps the fraction: a maximum of 3000 KB gives about 2.93,
           	// which sits above the bar value of 2.
           	reMap.put("yMaxData", Double.valueOf(max/1024d));
           	reMap.put("yAxisCoord", dataArray);
		} catch (Exception e) {
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (dbrm != null) {
				dbrm.close();
			}
		}
		return reMap;
	}
    
	/**
	 * 加载各应用流量到HashMap
	 * @param context 上下文
	 * @param ymd 日期
	 */		
	public HashMap<String, Object> loadRecordsByDate(Context context, String ymd, SQLiteDatabase db) {
		HashMap<String, Object> reMap = new HashMap<String, Object>();
		HashMap<String, String> reList = null;
		Cursor c = null;
		// Rows are sorted by gprsdata, so if a uid has several rows for the date, the one with the
		// largest gprsdata is put last and kept. Keys use the names saveTraffic reads.
		String sql = "select * from T_rep where ncontent1='"+ ymd +"' order by gprsData";
		try {
			c = db.rawQuery(sql,null);
			while (c.moveToNext()) { 
				reList = new HashMap<String, String>();
				reList.put("uid", c.getString(c.getColumnIndex("uid")));
				reList.put("appName",  c.getString(c.getColumnIndex("appname")));
				reList.put("pkgName",  c.getString(c.getColumnIndex("pkgname")));
				reList.put("gprsData", c.getString(c.getColumnIndex("gprsdata")));
				reList.put("wlanData",  c.getString(c.getColumnIndex("wlandata")));
				reList.put("totalData",  c.getString(c.getColumnIndex("totaldata")));
				reList.put("dtmon",  c.getString(c.getColumnIndex("dtmon")));
				reList.put("ncontent1", c.getString(c.getColumnIndex("ncontent1")));
				// 返回HashMap,uid做key
				reMap.put(c.getString(c.getColumnIndex("uid")), reList);
         	}
		} catch (Exception e) {
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return reMap;
	}

	/**
	 * 获取各应用本月流量信息
	 * @param context
	 */
	public ArrayList<HashMap<String, Object>> getMonthlyAppTraffic(Context context) {
		SQLiteDatabase dbrm = null;
		Cursor cursor = null;
		ArrayList<HashMap<String, Object>>reList = new ArrayList<HashMap<String, Object>>();
		HashMap<String, Object>reMap;
		try {
			dbrm = DatabaseHelper.getInstance(context, "CQMCDB").getReadableDatabase();
			String month = CqmcUtils.getCurrentMonth(context);
			// One row per uid for the current month, with the highest total first.
			String sql = "select uid,sum(gprsdata) AS gdata,sum(wlandata) AS wdata,sum(totaldata) AS tdata from T_rep where dtmon='"+month+"' GROUP BY uid order by tdata desc";
			cursor = dbrm.rawQuery(sql, null);
			PackageManager pm = context.getPackageManager();
            while (cursor.moveToNext()) {
            	try {
            		reMap  = new HashMap<String, Object>();
            		String uid = cursor.getString(cursor.getColumnIndex("uid"));
            		String packagename = getPackageName(pm, Integer.parseInt(uid));
					// getApplicationInfo throws when the package is not installed. The catch then
					// deletes every T_rep row of that uid, in all months, and that uid is left out
					// of the result.
					ApplicationInfo info = pm.getApplicationInfo(packagename, PackageManager.GET_META_DATA);
                	reMap.put("type", "traffic");
                	reMap.put("uid", cursor.getString(cursor.getColumnIndex("uid")));
                	// Name fields are left empty. Callers get only the uid and the three sums.
                	reMap.put("appName", "");
                	reMap.put("pkgName", "");
                	reMap.put("gprsData", cursor.getString(cursor.getColumnIndex("gdata")));
                	reMap.put("wlanData", cursor.getString(cursor.getColumnIndex("wdata")));
                	reMap.put("totalData", cursor.getString(cursor.getColumnIndex("tdata")));
                	reMap.put("dtmon", month);
                	reList.add(reMap);
            	} catch (Exception e) {
            		// 应用不存在时清除该应用的记录
            		dbrm.execSQL("delete from T_rep where uid='"+cursor.getString(cursor.getColumnIndex("uid"))+"'");
            	}
            }
		} catch (Exception e) {
		} finally {
			if (cursor != null) {
				cursor.close();
			} 
			if (dbrm != null) {
				dbrm.close();
			}
		}
		return reList;
	}
	
	/**
	 * 上报流量统计信息
	 * @param context
	 */
	public void uploadFlowData(Context context) {
		// 号码检查不通过时不上传
		if (DeviceInfo.getTelNo(context).contains("-")) {
			return;
		}
		// 不满一天不上传
		if (!isNewDay(context)) {
			return;
		}
		// Reached only when the phone number has no "-" and isNewDay reports that today differs
		// from the last upload day.
		SQLiteDatabase dbrm = null;
		ArrayList<HashMap<String, Object>> appMapList = new ArrayList<HashMap<String, Object>>();
		HashMap<String, Object> packMap;
		Cursor cursor = null;
		Cursor c2 = null;
		//手机相关信息
		String dataStr = "{";
		String appStr = "";
		String month = "";
		String gData = "";
		String wData = "";
		String appName = "";
		String timezone = "";
		try {
			dbrm = DatabaseHelper.getInstance(context, "CQMCDB").getReadableDatabase();
			month = CqmcUtils.getCurrentMonth(context);
			String sql = "select uid,sum(gprsdata) AS gdata,sum(wlandata) AS wdata,sum(totaldata) AS tdata from T_rep where dtmon='"+month+"' GROUP BY uid order by tdata desc";
			cursor = dbrm.rawQuery(sql, null);
			// The earliest and latest credited days of the month, used for the "timezone" field.
			sql = "select min(ncontent1) AS t1,max(ncontent1) AS t2 from T_rep where dtmon='"+month+"'";
			c2 = dbrm.rawQuery(sql, null);
			PackageManager pm = context.getPackageManager();
			// With no rows for the month nothing is saved and pull_day stays unchanged, so the
			// next call tries again.
			if (cursor.getCount() > 0) {
				c2.moveToNext();
				// Becomes "first~last", for example "2024-05-01~2024-05-20" if getToday uses that
				// format.
				timezone = c2.getString(c2.getColumnIndex("t1"))+"~"+c2.getString(c2.getColumnIndex("t2"));
            	while (cursor.moveToNext()) {
	            	try {
	            		packMap  = new HashMap<String, Object>();
	            		String packagename = getPackageName(pm, Integer.parseInt(cursor.getString(cursor.getColumnIndex("uid"))));
						ApplicationInfo info = pm.getApplicationInfo(packagename, PackageManager.GET_META_DATA);
						gData = cursor.getString(cursor.getColumnIndex("gdata"));
						wData = cursor.getString(cursor.getColumnIndex("wdata"));
						appName = (String) pm.getApplicationLabel(info);
	        			// Each app is appended with a trailing comma, and that comma is removed
	        			// once the loop ends.
	        			appStr = appStr + "{\"app\":\""+appName+"\",\"gprsData\":\""+gData+"\",\"wlanData\":\""+wData+"\"},";
	            		appMapList.add(packMap);
	            	} catch (Exception e) {
	            		// 应用不存在时清除该应用的记录
	            		dbrm.execSQL("delete from T_rep where uid='"+cursor.getString(cursor.getColumnIndex("uid"))+"'");
	            	}
            	}
            	// If no uid resolved to an installed package, nothing is saved and the upload is
            	// tried again on the next call.
            	if (appStr.length()>0) {
            		appStr = appStr.substring(0, appStr.length()-1);
	    			dataStr = dataStr+"\"telno\":\""+DeviceInfo.getTelNo(context)+"\",\"device\":\""+DeviceInfo.getDevice(context)+"\","+"\"imei\":\""+DeviceInfo.getImei(context)+"\",\"date\":\""+month+"\",\"timezone\":\""+timezone+"\",\"data\":["+appStr+"]}";
	                // 保存流量统计数据
					MainDataManager.getInstance().saveRecord(context, "flowdata", dataStr);
					// pull_day is set only after the record is saved, so isNewDay returns false
					// for the rest of today.
					CqmcUtils.putPreference(context, "GPRSMGR_SETTING", "pull_day", CqmcUtils.getToday());
            	}
            }
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (c2 != null) {
				c2.close();
			}
			if (dbrm != null) {
				dbrm.close();
			}
		}    
	}
	
	/**
	 * 获取各应用历史至今流量增量(KB)
	 * @param context
	 */
	public ArrayList<HashMap<String, String>> accumulateTraffic(Context context) {
        //获取各应用的uid和流量
        ArrayList<HashMap<String, String>> trafficStats = null;
        // Errors are printed, and whatever state the list has reached is returned.
        try {
        	trafficStats = getUidTraffic(context);
        	HashMap<String, Object> oldStat = readUidTrafficMap(context);
            HashMap<String, String> map;
            HashMap<String, String> packMap = null;
            String oldTraffic = "0";
            int kb = 0;
            // An empty list is returned as it is.
            if (trafficStats.size()<1) return trafficStats;
            // 与oldStat中的uid进行匹配并累加
            for (int i = 0; i < trafficStats.size(); i++) {
                map = trafficStats.get(i);
                packMap = (HashMap<String, String>) oldStat.get(map.get("uid"));
                // 旧流量
                oldTraffic = "0";
                if (packMap != null) {
                	oldTraffic = packMap.get("trafficData");
                }
                // Received plus sent: 120 + 30 gives 150 KB. saveTmpTraffic uses the same sum, so
                // calcTrafficDelta compares like with like.
                kb = Integer.parseInt(map.get("trafficData"))+Integer.parseInt(oldTraffic);
                map.put("trafficData", (new StringBuilder(String.valueOf(kb))).toString());
            }
        } catch (Exception ex) {
        	ex.printStackTrace();
        }
        return trafficStats;
	}

	/**
	 * 保存各应用累计流量到暂时流量表,用于计算流量值
	 * @param netType 网络类型
	 * @param context
	 * @param db 数据库
	 * @param dbHelper 数据库帮助类
	 */
	@SuppressLint("SimpleDateFormat") 
	public void saveTmpTraffic(int netType, Context context, SQLiteDatabase db, DatabaseHelper dbHelper) {
		// With a network type of 0 or below, no snapshot is taken and T_reptmp stays as the caller
		// left it.
		if (netType > 0) {
			SimpleDateFormat mdf = new SimpleDateFormat("yyyy-MM");
			String nowT = mdf.format(new Date());
			String nowD = CqmcUtils.getToday();
			try {
	            ArrayList<HashMap<String, String>> trafficStats = getUidTraffic(context);
	            // 每个应用流量放入sqLite,用于下次计算和还原
	            HashMap<String, Object> oldStat = readUidTrafficMap(context);
	            HashMap<String, String> map;
	            HashMap<String, String> packMap = null;
	            String oldTraffic = "0";
	            int kb = 0;
	            // Returning here also skips saveMonth, so the saved DAY and MONTH keep their
	            // earlier values.
	            if (trafficStats.size()<1) return;
	            // 重新创建表，保证表中结构为最新
            	dbHelper.onCreate(db);
	            for (int i = 0; i < trafficStats.size(); i++) {
	    			ContentValues values = new ContentValues();
	                map = trafficStats.get(i);
	                packMap = (HashMap<String, String>) oldStat.get(map.get("uid"));
	                // 旧流量
	                oldTraffic = "0";
	            	if (packMap != null) {
	                    oldTraffic = packMap.get("trafficData");
	            	}
                    // The same received plus sent sum that accumulateTraffic produces.
                    kb = Integer.parseInt(map.get("trafficData"))+Integer.parseInt(oldTraffic);
	                values.put("pkgname", "");
	                values.put("uid", map.get("uid"));
	                values.put("appname", "");
	                values.put("traffic", (new StringBuilder(String.valueOf(kb))).toString());
	                // The network type at snapshot time, stored as a string.
	                values.put("sort", (new StringBuilder(String.valueOf(netType))).toString());
	                values.put("dttime", (new StringBuilder(String.valueOf(System.currentTimeMillis()))).toString());
	    		    values.put("dtmon", nowT);
	    		    // Today's date, which matches the DAY that saveMonth stores once every row is
	    		    // inserted.
	    		    values.put("ncontent1", nowD);
	    		    values.put("ncontent2", "");
	    		    db.insert("T_reptmp", null, values);
	            }
	            // 保存月份到shareT
	            saveMonth(context);
			} catch (Exception e) {
			}
		}
	}

	// 清空应用记录
	public void clearTraffic(Context context, String type, SQLiteDatabase db) {
		// T_reptmp is always emptied. Only type "all" also removes T_rep rows whose month differs
		// from the current one. Errors are ignored.
		try {
			// 清空暂时流量记录表
            db.delete("T_reptmp", null, null);
			// 清除记录表中非当前月份的记录
			if (type.equals("all")) {
				String thisTime = CqmcUtils.getCurrentMonth(context);
	            // Keeps only the current month's rows, so the month-based queries never see an
	            // earlier month.
	            db.execSQL("delete from T_rep where dtmon<>'"+thisTime+"'");
			}
		} catch (Exception e) {
		}
	}

	/*************************************************** */
	/* 判断数据库中暂时流量是否存在
	/****************************************************/
	public boolean hasTmpData(Context context, SQLiteDatabase db) {
		Cursor cursor = null;
		boolean ret = false;
		try {
			// True when at least one snapshot row exists. A failed query counts as no data.
			cursor = db.query("T_reptmp", new String[] { "id" }, null, null,
					null, null, "id DESC");
			if (cursor.getCount() > 0) {
				ret = true;
			}
		} catch (Exception e) {
			ret = false;
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return ret;
	}	

	// 判断指定日期是否已有记录
	public boolean hasRecordsForDate(Context context, String ymd, SQLiteDatabase db) {
		// An exact string match on the credited day.
		String sql = "select id from T_rep where ncontent1='"+ymd+"'";
		boolean ret = false;
		Cursor c = null;
		try {
			c = db.rawQuery(sql,null);
			if (c.getCount() > 0) {
				ret = true;
			}
		} catch (Exception e) {
		} finally {
			if (c != null)
				c.close();
		}
		return ret;
	}
	
	/*************************************************** */
	/* 保存网络类型
	/****************************************************/
	public void saveNetType(Context context) {
    	SharedPreferences sharedPreferences = context.getSharedPreferences(
                "TRAFFICNETTYPE", Context.MODE_PRIVATE);
    	SharedPreferences.Editor editor = sharedPreferences.edit();
        // clear removes any other keys in this preference file before the type is written.
        editor.clear();
        // Reads the network type again at call time, so it may differ from the netType that
        // updateTraffic passed to saveTmpTraffic.
        editor.putString("netType",
                (new StringBuilder(String.valueOf(CqmcUtils.getNetworkType(context)))).toString());
        editor.commit();
	}
	
	/*************************************************** */
	/* 获取保存的网络类型
	 /****************************************************/
	public String getSavedNetType(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                "TRAFFICNETTYPE", Context.MODE_PRIVATE);
        // "-" when nothing has been saved, which updateTraffic treats as no previous type.
        return sharedPreferences.getString("netType", "-");
	}

	/*************************************************** */
	/* 保存月份和日期
	/****************************************************/
	public void saveMonth(Context context) {
    	SharedPreferences sharedPreferences = context.getSharedPreferences(
                "TRAFFIC_MONTH", Context.MODE_PRIVATE);
    	SharedPreferences.Editor editor = sharedPreferences.edit();
        // clear then both puts. DAY becomes the date that saveTraffic credits the next delta to.
        editor.clear();
        editor.putString("MONTH", CqmcUtils.getCurrentMonth(context));
        editor.putString("DAY", CqmcUtils.getToday());
        editor.commit();
	}
	
	/*************************************************** */
	/* 获取保存的月份
	 /****************************************************/
	public String getSavedMonth(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                "TRAFFIC_MONTH", Context.MODE_PRIVATE);
        // "-" when nothing has been saved, which sends updateTraffic into the reset branch.
        return sharedPreferences.getString("MONTH", "-");
	}
	

	
	/*************************************************** */
	/* 流量数据转换
	/* 算法：如果>=1024，除以1024并保留两位小数
	/****************************************************/
	public String formatTraffic(String trafficS) {
		String ret = "";
		// A non-numeric string throws NumberFormatException, and null throws NullPointerException.
		Double traffic = Double.parseDouble(trafficS);
        if (traffic<1024) {
        	// Below 1024 the raw value is returned through Double's toString, so "512" becomes
        	// "512.0".
        	ret = traffic+"";
        } else {
            traffic = traffic/1024;
            BigDecimal   b = new BigDecimal(traffic);    
            // Half-up to two places: 2000 / 1024 = 1.953125 gives "1.95", and 1536 gives "1.5"
            // because the double drops trailing zeros.
            Double   f1 = b.setScale(2,   BigDecimal.ROUND_HALF_UP).doubleValue();    
    		ret = String.valueOf(f1)+"";
        }
        return ret;
	}
	
	/*************************************************** */
	/* 流量总量
	 /* @param type = day/month
	 /* @param uid 
	/****************************************************/
	public int[] getUidTrafficSum(Context context, String type, int uid) {
		SQLiteDatabase dbrm = null;
		Cursor cursor = null;
		// res[0] is mobile KB and res[1] is WLAN KB. Both stay 0 when nothing is found or the
		// query fails.
		int[] res = new int[2];
		try {
			dbrm = DatabaseHelper.getInstance(context, "CQMCDB").getReadableDatabase();
			int gprsD = 0;
			int wlanD = 0;
			String day = CqmcUtils.getToday();
			String month = CqmcUtils.getCurrentMonth(context);
			String sql = "";
			if (type.equals("day")) {
				// Not summed: if the uid has several rows for today, only the first row returned
				// is read.
				sql = "select gprsdata AS gdata,wlandata AS wdata from T_rep where ncontent1='"+day+"' AND uid='"+uid+"'";
			} else if (type.equals("month")) {
				// Sums every row of the uid in the current month.
				sql = "select sum(gprsdata) AS gdata,sum(wlandata) AS wdata from T_rep where dtmon='"+month+"' AND uid='"+uid+"'";
			}
			cursor = dbrm.rawQuery(sql,null);
			if (cursor.getCount() > 0) {
				cursor.moveToNext();
				gprsD = cursor.getInt(cursor.getColumnIndex("gdata"));
				wlanD = cursor.getInt(cursor.getColumnIndex("wdata"));
			}
			res[0] = gprsD;
			res[1] = wlanD;
		} catch (Exception e) {
		} finally {
			if (cursor != null) {
				cursor.close();
			} 
			if (dbrm != null) {
				dbrm.close();
			}
		}
		return res;
	}
	
	/*************************************************** */
	/* 今天是否与上次上报日期不同
	/* @return true/false
	/****************************************************/
    public boolean isNewDay(Context context) {
    	boolean res = true;
    	String day = CqmcUtils.getToday();
		// True whenever the stored pull_day differs from today's date string. uploadFlowData sets
		// pull_day once a record is saved.
		String pullDay = CqmcUtils.getPreference(context, "GPRSMGR_SETTING", "pull_day");
        if (!day.equals(pullDay)) {
            res = true;
        } else {
        	res = false;
        }
        return res;
    }


	
}
