/*
 * Syncs mobile-data and WLAN usage from a remote service into the local SQLite tables T_querylog
 * and T_querywlanlog, and reads summaries back for the current phone number. The sync methods
 * fetch JSON through FlowService and check its "code" field ("100" success, "0" failure with an
 * info text). On success they wipe the table, insert one row per service, then add synthesized
 * rows told apart by tcname ("sum", "grade", "sort"). The read methods filter on that tcname and
 * on "telno_app" from the "com.jalvoza.client.my" preferences. fetchGprsSettings supplies the two
 * category names that syncQuotaData stores and getServiceList matches against; the other methods
 * parse further replies, read a cached package catalogue, and manage the floating-window service.
 */
package com.jalvoza.gprs;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;

import com.jalvoza.db.DatabaseHelper;
import com.jalvoza.net2.WebApi;
import com.jalvoza.net2.FlowService;
import com.jalvoza.net2.HttpUtil;
import com.jalvoza.model.MGprsData;
import com.jalvoza.model.MGprsTc;
import com.jalvoza.model.ProductInfo;
import com.jalvoza.model.SalesItem;
import com.jalvoza.util.CqmcUtils;
import com.jalvoza.util.FloatViewService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no fields besides the singleton, so every method works only from its arguments, shared
 * preferences, the database or network replies.
 */
public class GprsDataStore {

	
	
	// 构造-----------------------------------------------------------
	private static GprsDataStore instance;
	private GprsDataStore() {
	}
	public static GprsDataStore getInstance() {
		// Creates the instance on the first call; later calls return that same object.
		if (instance == null) instance = new GprsDataStore();
		return instance;
	}
	
	// 数据库 --------------------------------------------------------
	
	/**
	 * 读取当前汇总信息
	 * @param context
	 * @return
	 */
	public MGprsData readSumData(Context context, SQLiteDatabase db, DatabaseHelper helper){

		// Reads through the caller's open database and closes only its own cursor, so
		// syncQuotaData can call it mid-sync without the shared connection being closed under it.
		Cursor cursor = null;	
		try {					
			// Calls the helper's onCreate on the open database before querying, as every method
			// here that touches the database does except getWlanList.
			helper.onCreate(db);
			// Uses MODE_MULTI_PROCESS above API 8 and mode 0 (private) otherwise, so values
			// written by another process of the app are re-read.
			SharedPreferences preferences = context.getSharedPreferences(
					"com.jalvoza.client.my",
					Build.VERSION.SDK_INT > 8 ?
					Context.MODE_MULTI_PROCESS : 0);
			String app_telno = preferences.getString("telno_app",null);	
			
			String[] columns = new String[]{"id","d_total","d_used","d_over","d_avg","d_time"};
			String selection = "telno=? AND tcname='sum'";
			// A missing "telno_app" gives null, and String.valueOf turns it into the text "null",
			// so the query then matches rows stored under that literal text.
			String[] selectionArgs = new String[]{String.valueOf(app_telno)};
			String groupBy = null;
			String having = null;
			// Newest insert first, so the first row read is the latest summary.
			String orderBy = "id DESC";			
			cursor = db.query("T_querylog", columns, selection, selectionArgs, groupBy, having, orderBy);
			
			if(cursor.getCount() <= 0){	
				return null;
			}
			
			//◆获取第一条
			while(cursor.moveToNext()){								
				// The loop body returns on its first pass, so only the newest "sum" row is used.
				MGprsData sumGprsData = new MGprsData();			
				// Columns map onto MGprsData as d_time to Time, d_total to SpeedUp, d_used to
				// TotalUp, d_avg to TotalDown and d_over to SpeedDown; every reader here uses this
				// same mapping, so callers must read the values back through those getters.
				sumGprsData.setTime(cursor.getString(cursor.getColumnIndex("d_time")));
				sumGprsData.setSpeedUp(cursor.getString(cursor.getColumnIndex("d_total")));
				sumGprsData.setTotalUp(cursor.getString(cursor.getColumnIndex("d_used")));
				sumGprsData.setTotalDown(cursor.getString(cursor.getColumnIndex("d_avg")));
				sumGprsData.setSpeedDown(cursor.getString(cursor.getColumnIndex("d_over")));
				return sumGprsData;
			}			
		} catch (Exception e) {
			
		}finally{
			if(cursor!=null){
				cursor.close();
			}
		}
		// Reached when an exception is swallowed by the empty catch, so a failed read and a
		// missing row both give null.
		return null;
	}
	
	/**
	 * 读取含有异常处理的当前汇总信息
	 * @param context
	 * @return
	 */
	public MGprsData getSumData(Context context){

		// Same query and field mapping as readSumData, but it opens and closes its own database
		// and prints any exception before returning null.
		Cursor cursor = null;
		SQLiteDatabase db = null;	
		try {
			// "CQMCDB" is the database name every method here passes to the helper; a different
			// name would open a separate, empty database.
			DatabaseHelper helper = DatabaseHelper.getInstance(context, "CQMCDB");			
			db = helper.getWritableDatabase();
			
			helper.onCreate(db);
			
			SharedPreferences preferences = context.getSharedPreferences(
					"com.jalvoza.client.my",
					Build.VERSION.SDK_INT > 8 ?
					Context.MODE_MULTI_PROCESS : 0);
			String app_telno = preferences.getString("telno_app",null);
			
			String[] columns = new String[]{"id","d_total","d_used","d_over","d_avg","d_time"};
			String selection = "telno=? AND tcname='sum'";
			String[] selectionArgs = new String[]{String.valueOf(app_telno)};
			String groupBy = null;
			String having = null;
			String orderBy = "id DESC";		
			
			cursor = db.query("T_querylog", columns, selection, selectionArgs, groupBy, having, orderBy);
			
			if(cursor.getCount() <= 0){
				return null;
			}
			
			//◆获取第一条
			while(cursor.moveToNext()){								
				MGprsData sumGprsData = new MGprsData();			
				sumGprsData.setTime(cursor.getString(cursor.getColumnIndex("d_time")));
				sumGprsData.setSpeedUp(cursor.getString(cursor.getColumnIndex("d_total")));
				sumGprsData.setTotalUp(cursor.getString(cursor.getColumnIndex("d_used")));
				sumGprsData.setTotalDown(cursor.getString(cursor.getColumnIndex("d_avg")));
				sumGprsData.setSpeedDown(cursor.getString(cursor.getColumnIndex("d_over")));
				
				return sumGprsData;	
			}
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(cursor!=null){
				cursor.close();
			}
			// Closes the connection only if it is still open; the cursor is closed first so it is
			// not left on a closed database.
			if(db!=null && db.isOpen()){
				db.close();
			}	
		}
		return null;
	}
	
	/**
	 * 读取当前所有业务信息
	 * @param context
	 * @return
	 */
	public ArrayList<MGprsData> getSortList(Context context){

		// Returns every "sort" row syncQuotaData wrote for this number, newest first, with Remark
		// holding the category name from ncontent1; no rows gives null, not an empty list.
		Cursor cursor = null;
		SQLiteDatabase db = null;	
		try {			
			DatabaseHelper helper = DatabaseHelper.getInstance(context, "CQMCDB");			
			db = helper.getWritableDatabase();
			
			helper.onCreate(db);
			
			SharedPreferences preferences = context.getSharedPreferences(
					"com.jalvoza.client.my",
					Build.VERSION.SDK_INT > 8 ?
					Context.MODE_MULTI_PROCESS : 0);
			String app_telno = preferences.getString("telno_app",null);
			
			String[] columns = new String[]{"id","d_total","d_used","d_over","d_avg","d_time","ncontent1"};
			String selection = "telno=? AND tcname='sort'";
			String[] selectionArgs = new String[]{String.valueOf(app_telno)};
			String groupBy = null;
			String having = null;
			String orderBy = "id DESC";		
			
			cursor = db.query("T_querylog", columns, selection, selectionArgs, groupBy, having, orderBy);
			
			if(cursor.getCount() <= 0){
				return null;
			}
			
			//◆获取所有的
			ArrayList<MGprsData> sortDatas=new ArrayList<MGprsData>();
			// syncQuotaData inserts the keyword[1] row before the keyword[0] row, so with id DESC
			// the keyword[0] category comes out first.
			while(cursor.moveToNext()){								
				MGprsData gprsData = new MGprsData();			
				gprsData.setTime(cursor.getString(cursor.getColumnIndex("d_time")));
				gprsData.setSpeedUp(cursor.getString(cursor.getColumnIndex("d_total")));
				gprsData.setTotalUp(cursor.getString(cursor.getColumnIndex("d_used")));
				gprsData.setTotalDown(cursor.getString(cursor.getColumnIndex("d_avg")));
				gprsData.setSpeedDown(cursor.getString(cursor.getColumnIndex("d_over")));
				gprsData.setRemark(cursor.getString(cursor.getColumnIndex("ncontent1")));
				
				sortDatas.add(gprsData);	
			}
			
			return sortDatas;	
			
		} catch (Exception e) {
			
		}finally{
			if(cursor!=null){
				cursor.close();
			}
			// Unlike getSumData this closes without an isOpen check; any exception in the try is
			// swallowed and the method returns null.
			if(db!=null){
				db.close();
			}	
		}
		return null;
	}
	
	/**
	 * 读取通用业务的信息
	 * @param context
	 * @return
	 */
	public MGprsData getGeneralSortData(Context context){

		// Scans the same "sort" rows as getSortList and returns the first, newest first, whose
		// ncontent1 is exactly "通用流量"; no match gives null.
		Cursor cursor = null;
		SQLiteDatabase db = null;	
		try {			
			DatabaseHelper helper = DatabaseHelper.getInstance(context, "CQMCDB");			
			db = helper.getWritableDatabase();
			
			helper.onCreate(db);
			
			SharedPreferences preferences = context.getSharedPreferences(
					"com.jalvoza.client.my",
					Build.VERSION.SDK_INT > 8 ?
					Context.MODE_MULTI_PROCESS : 0);
			String app_telno = preferences.getString("telno_app",null);
			
			String[] columns = new String[]{"id","d_total","d_used","d_over","d_avg","d_time","ncontent1"};
			String selection = "telno=? AND tcname='sort'";
			String[] selectionArgs = new String[]{String.valueOf(app_telno)};
			String groupBy = null;
			String having = null;
			String orderBy = "id DESC";		
			
			cursor = db.query("T_querylog", columns, selection, selectionArgs, groupBy, having, orderBy);
			
			if(cursor.getCount() <= 0){
				return null;
			}
			
			//获取通用业务
			while(cursor.moveToNext()){								
				MGprsData gprsData = new MGprsData();			
				gprsData.setTime(cursor.getString(cursor.getColumnIndex("d_time")));
				gprsData.setSpeedUp(cursor.getString(cursor.getColumnIndex("d_total")));
				gprsData.setTotalUp(cursor.getString(cursor.getColumnIndex("d_used")));
				gprsData.setTotalDown(cursor.getString(cursor.getColumnIndex("d_avg")));
				gprsData.setSpeedDown(cursor.getString(cursor.getColumnIndex("d_over")));
				gprsData.setRemark(cursor.getString(cursor.getColumnIndex("ncontent1")));
				
				// The match depends on the category names fetched into keyword[0] and keyword[1]
				// at sync time, since those names are what ncontent1 holds.
				if(gprsData.getRemark().equals("通用流量")){
					return gprsData;
				}
			}			
			
		} catch (Exception e) {
			
		}finally{
			if(cursor!=null){
				cursor.close();
			}
			if(db!=null){
				db.close();
			}	
		}
		return null;
	}
	
	/**
	 * 获取所有WLAN服务的信息
	 * @param context
	 * @return
	 */
	public ArrayList<MGprsData> getWlanList(Context context){

		// Reads WLAN summaries from T_querywlanlog; syncRemoteData writes at most two "sum" rows
		// per sync (one per unit), so the list holds up to two entries or is null.
		Cursor cursor = null;
		SQLiteDatabase db = null;	
		try {			
			DatabaseHelper helper = DatabaseHelper.getInstance(context, "CQMCDB");			
			// Opens a readable connection and skips onCreate, so this read depends on the table
			// already existing; otherwise the query throws and null is returned.
			db = helper.getReadableDatabase();
			
			SharedPreferences preferences = context.getSharedPreferences(
					"com.jalvoza.client.my",
					Build.VERSION.SDK_INT > 8 ?
					Context.MODE_MULTI_PROCESS : 0);
			String app_telno = preferences.getString("telno_app",null);
			
			String[] columns = new String[]{"id","d_total","d_used","d_over","d_avg","d_time","wlantype"};
			String selection = "telno=? AND tcname='sum'";
			String[] selectionArgs = new String[]{String.valueOf(app_telno)};
			String groupBy = null;
			String having = null;
			String orderBy = "id DESC";		
			
			cursor = db.query("T_querywlanlog", columns, selection, selectionArgs, groupBy, having, orderBy);
			
			if(cursor.getCount() <= 0){
				return null;
			}
			
			//◆获取所有的
			ArrayList<MGprsData> sortDatas=new ArrayList<MGprsData>();
			while(cursor.moveToNext()){								
				MGprsData gprsData = new MGprsData();			
				gprsData.setTime(cursor.getString(cursor.getColumnIndex("d_time")));
				gprsData.setSpeedUp(cursor.getString(cursor.getColumnIndex("d_total")));
				gprsData.setTotalUp(cursor.getString(cursor.getColumnIndex("d_used")));
				gprsData.setTotalDown(cursor.getString(cursor.getColumnIndex("d_avg")));
				gprsData.setSpeedDown(cursor.getString(cursor.getColumnIndex("d_over")));
				// Remark carries wlantype, "second" or "bytes", which tells the caller whether the
				// text values were converted to hours or to megabytes.
				gprsData.setRemark(cursor.getString(cursor.getColumnIndex("wlantype")));
				
				sortDatas.add(gprsData);	
			}
			
			return sortDatas;	
			
		} catch (Exception e) {
			
		}finally{
			if(cursor!=null){
				cursor.close();
			}
			if(db!=null){
				db.close();
			}	
		}
		return null;
	}
	
	
	
	
	// 业务 ---------------------------------------------------------

	/**
	 * 同步服务器数据，主要是同步WLAN服务
	 * @param context
	 * @return 100为成功、-1为账户参数无效、0为失败、-2为未开通任何流量业务
	 */
	public int syncRemoteData(Context context){
		
		//◆WLAN服务查询
		String state = FlowService.getInstance().queryWlanService(context);
		
		// The service call signals failure with the text "-1", which maps to 0 here, the same
		// result as a plain failure reply.
		if(state.equals("-1")){
			return 0;
		}
		
		//◆解析数据
		String versionString = null;
		try {		
			versionString = state;
			
			JSONObject object = new JSONObject(versionString);			
			// "code" must be a JSON string; a missing key or another type throws and ends in the
			// outer catch, giving 0.
			String code = (String) object.get("code");
			if(code.equals("0")){
				String info = (String) object.get("info");
				// Only two info texts get their own result: the agreement parameter message gives
				// -1 and the "no data service opened" message gives -2; any other info gives 0.
				if(info.contains("参数agreement_app丢失或无效")){
					return -1;//账户参数无效
				}
				if(info.contains("该用户当前未开通任何流量业务")){
					return -2;//当前未开通任何业务
				}
				return 0;
			}
			if(code.equals("100")){				
				
				// query_time is saved only on the synthesized sum rows, as their d_time.
				String query_time = (String) object.get("query_time");			
				
				//获取当前手机号码
				SharedPreferences preferences = context.getSharedPreferences(
						"com.jalvoza.client.my",
						Build.VERSION.SDK_INT > 8 ?
						Context.MODE_MULTI_PROCESS : 0);
				String app_telno = preferences.getString("telno_app",null);
				
				//◆插入数据库
				DatabaseHelper gh = null;
				SQLiteDatabase gdb = null;
				try {							
					gh = DatabaseHelper.getInstance(context, "CQMCDB");
					gdb = gh.getWritableDatabase();
					// Right after table setup, every T_querywlanlog row is deleted for all
					// numbers, with no transaction, so an exception later in the loop returns 0
					// and leaves only the rows inserted before it.
					gh.onCreate(gdb);

					//◆删除本地所有WLAN服务
					gdb.delete("T_querywlanlog", null, null);
					
					//◆JSON取出所有的套餐
					JSONArray cArray = (JSONArray) object.get("service_info");
					//◆获取日均使用
					String avg_of_time = (String) object.get("time_avg_of_day");//使用秒
					// Both daily averages arrive as strings; time_avg_of_day is in seconds and
					// gprs_avg_of_day in bytes, and each is converted only when its sum row is
					// written.
					String avg_of_date = (String) object.get("gprs_avg_of_day");//使用byte
					
					//◆遍历所有获取的服务信息
					long total_time = 0 ;
					// Seconds and bytes are summed separately because they are converted with
					// different helpers and stored as different sum rows.
					long used_time = 0 ;
					long remain_time = 0 ;
					
					long total_byte = 0 ;
					long used_byte = 0 ;
					long remain_byte = 0 ;
					
					int rowCount = cArray.length();
					for (int i = 0; i < rowCount; i++) {
						
						JSONObject serviceData = cArray.getJSONObject(i);
						
						ContentValues cv = new ContentValues();
						
						// Remain counts only for services whose status is neither "已失效" nor "未生效";
						// those contribute 0 remaining but still add their total and used.
						// Example: seconds services A (3600 total, 600 used, 3000 remain) and an
						// expired B (1800, 1800) give total 5400, used 2400, remain 3000.
						long re = 0;
						String status = serviceData.getString("priv_status");
						if(status.equals("已失效") || status.equals("未生效")){
							
						}else{
							re = Long.parseLong((String) serviceData.get("remain"));
						}
						
						//对于WLAN服务而言，有不同的情况
						//是按秒还是按流量的
						String unit = (String) serviceData.get("unit");
						// total and used must be numeric strings; a non-numeric value throws
						// NumberFormatException, which the inner catch turns into 0.
						long t = Long.parseLong((String) serviceData.get("total"));
						long u = Long.parseLong((String) serviceData.get("used"));
						// Any unit other than "second" is treated as bytes.
						if(unit.equals("second")){
							total_time += t;
							used_time += u;
							remain_time += re;
							
							cv.put("d_total", CqmcUtils.toHours((String) serviceData.get("total")));
							cv.put("d_used",  CqmcUtils.toHours((String) serviceData.get("used")));
							cv.put("d_over",  CqmcUtils.toHours(re+""));
						}else{
							total_byte += t;
							used_byte += u;
							remain_byte += re;
							
							cv.put("d_total", CqmcUtils.toMegabytes((String) serviceData.get("total")));
							cv.put("d_used",  CqmcUtils.toMegabytes((String) serviceData.get("used")));
							cv.put("d_over",  CqmcUtils.toMegabytes(re+""));
						}
						
						//向数据库插入数据
						cv.put("telno", app_telno);
						cv.put("tcname", (String) serviceData.get("name"));//套餐名称
						cv.put("ncode", (String) serviceData.get("ncode"));//代码						
						// Per-service rows carry empty d_avg and d_time; only the sum rows below
						// hold the average and query time.
						cv.put("d_avg", "");//NULL					
						cv.put("d_time", "");//NULL
						cv.put("wlantype", (String) serviceData.get("unit"));//隐藏的量的单位			
						cv.put("ncontent1", (String) serviceData.get("type"));//隐藏的类型	
						cv.put("ncontent2", "");;//NULL
						gdb.insert("T_querywlanlog", null, cv);	
					}
					
					//◆插入汇总信息
					//按秒汇总
					if(total_time != 0){
						// Written only when the seconds total is non-zero, so a reply with no
						// time-based services yields no "second" sum row.
						ContentValues cv = new ContentValues();
						cv.put("telno", app_telno);//手机号
						cv.put("tcname", "sum");//汇总			
						cv.put("ncode", "");//代码						
						cv.put("d_total", CqmcUtils.toHours(total_time+""));//总容量
						cv.put("d_used", CqmcUtils.toHours(used_time+""));//已使用					
						cv.put("d_over", CqmcUtils.toHours(remain_time+""));//剩余
						cv.put("d_avg", CqmcUtils.toHours(avg_of_time));//日均使用
						cv.put("d_time", query_time);//查询时间
						// wlantype separates the two sum rows that share tcname "sum"; ncontent1
						// is "1" here and "4" for bytes.
						cv.put("wlantype", "second");//单位
						cv.put("ncontent1", "1");//类型
						cv.put("ncontent2", "");//NULL
						
						gdb.insert("T_querywlanlog", null, cv);
					}
					//按字节汇总
					if(total_byte != 0){
						// Same as the seconds row but converted to megabytes, built from the byte
						// totals and the gprs_avg_of_day value.
						ContentValues cv = new ContentValues();
						cv.put("telno", app_telno);//手机号
						cv.put("tcname", "sum");//汇总		
						cv.put("ncode", "");//代码						
						cv.put("d_total", CqmcUtils.toMegabytes(total_byte+""));//总容量
						cv.put("d_used", CqmcUtils.toMegabytes(used_byte+""));//已使用					
						cv.put("d_over", CqmcUtils.toMegabytes(remain_byte+""));//剩余
						cv.put("d_avg", CqmcUtils.toMegabytes(avg_of_date));//日均使用
						cv.put("d_time", query_time);//查询时间
						cv.put("wlantype", "bytes");//单位
						cv.put("ncontent1", "4");//类型
						cv.put("ncontent2", "");//NULL
						
						gdb.insert("T_querywlanlog", null, cv);
					}
				} catch (Exception e) {
					// Any failure while writing returns 0; the finally still closes the
					// connection.
					return 0;
				}finally{
					if(gdb != null){
						gdb.close();
					}
				}
				// Returned after the finally has closed the database, and only when the reply code
				// was "100" and every insert ran.
				return 100;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Reached for a code other than "0" or "100", or after an exception in parsing.
		return 0;
	}
	
	/**
	 * 同步流量套餐、套餐等级、所有和上网业务数据
	 * @param context
	 * @param apndm 查询类型，为1时仅在服务器数据不早于本地数据时更新
	 * @return 100成功，-1 = 账户参数无效，0 = 失败
	 */
	public int syncQuotaData(Context context,int apndm){
		
		// The category names are fetched over the network before the quota query; if that fetch
		// fails the sync stops with 0 and the database is not touched.
		String[] keyword = fetchGprsSettings(context);
		
		if(keyword==null){
			return 0;
		}
		
		// apndm is forwarded to the service query and also decides below whether the local
		// data-age check runs.
		String versionString = FlowService.getInstance().queryGprsService(context, apndm);
		
		if(versionString.equals("-1")){
			return 0;
		}
		
		//◆解析数据
		try {			
			JSONObject object = new JSONObject(versionString);			
			String code = (String) object.get("code");
			// Unlike syncRemoteData, only the agreement-parameter message gets its own result
			// (-1); every other "0" reply gives 0.
			if(code.equals("0")){
				String info = (String) object.get("info");
				if(info.contains("参数agreement_app丢失或无效")){
					return -1;//账户参数无效
				}
				return 0;
			}
			if(code.equals("100")){
				DatabaseHelper gh = null;
				SQLiteDatabase gdb = null;
				try {	
					// avg_of_day and query_time are read before the database opens, so a missing
					// key throws into the inner catch and returns 0 with the old rows untouched.
					String avgData = (String) object.get("avg_of_day");
					String queryTime = (String) object.get("query_time");
					
					//获取当前手机号码
					SharedPreferences preferences = context.getSharedPreferences(
							"com.jalvoza.client.my",
							Build.VERSION.SDK_INT > 8 ?
							Context.MODE_MULTI_PROCESS : 0);
					String app_telno = preferences.getString("telno_app",null);
					gh = DatabaseHelper.getInstance(context, "CQMCDB");
					gdb = gh.getWritableDatabase();
					gh.onCreate(gdb);
					
					//本地数据较新时不更新
					if(apndm==1){
						
						// Passing gdb and gh lets readSumData query this same connection without
						// closing it.
						MGprsData gd = readSumData(context, gdb, gh);
						// With no local sum row oldt is Long.MIN_VALUE, so any parsed server time
						// counts as newer and the update proceeds.
						long oldt = gd == null ? Long.MIN_VALUE : CqmcUtils.parseDateTime(gd.getTime());
						long newt = CqmcUtils.parseDateTime(queryTime);
						// Equal times still update, so re-syncing the same query_time rewrites the
						// rows.
						if(newt>=oldt){
							
						}else{
							// Local data is newer: returns success without writing; this happens
							// before the transaction starts, and the finally only closes the
							// connection.
							return 100;
						}					
					}
					
					// This clears every T_querylog row for all numbers, including the grade row.
					// The delete and the inserts that follow run in one transaction, so a failure
					// later in the loop keeps the previous rows.
					gdb.beginTransaction();
					gdb.delete("T_querylog", null, null);//删除所有记录
					
					JSONArray jArray = (JSONArray) object.get("service_info");//priv_type：【国内流量】或其他
					int iLength = jArray.length();
					//◆汇总所有业务信息
					long sumtotal = 0;			
					long sumused = 0;
					long sumremain = 0;
					
					long gprs_total = 0;
					long gprs_use = 0;
					long gprs_remain = 0;
					
					long wap_total = 0;
					long wap_use = 0;			
					long wap_remain = 0;
					
					for (int i = 0; i < iLength; i++) {
						JSONObject service = jArray.getJSONObject(i);
						
						ContentValues cv = new ContentValues();
						long d_total = 0; 	 // 总量
						long d_used  = 0; 	 // 已用						
						long d_over  = 0; 	 // 剩余
						
						// As in syncRemoteData, services with status "已失效" or "未生效" add 0
						// remaining but still add their total and used.
						String status = service.getString("priv_status");
						if(status.equals("已失效") || status.equals("未生效")){
								
						}else{
							d_over  = Long.parseLong((String) service.get("remain"));
						}
						
						d_total = Long.parseLong((String) service.get("total"));
						d_used  = Long.parseLong((String) service.get("used"));
						
						
						// The overall sums cover every service regardless of priv_type and feed
						// the "sum" row.
						sumtotal += d_total;
						sumused  += d_used;						
						sumremain += d_over;
						
						String type1 = "";
						
						type1 = (String) service.get("priv_type");
						// "【国内流量】" services go to the keyword[0] bucket and everything else to the
						// keyword[1] bucket; the row's ncontent1 stores that category name, which
						// getSortList and getGeneralSortData later read as Remark.
						if(type1.equals("【国内流量】")){
							type1 = keyword[0];
							gprs_total = gprs_total + d_total;
							gprs_use   = gprs_use  + d_used;
							gprs_remain = gprs_remain + d_over;
						}else{
							type1 = keyword[1];
							wap_total = wap_total + d_total;
							wap_use   = wap_use  + d_used;
							wap_remain = wap_remain + d_over;
						}
						
						cv.put("telno", app_telno);//手机号
						cv.put("tcname", (String) service.get("name"));//套餐名称
						cv.put("ncode", (String) service.get("ncode"));//代码						
						cv.put("d_total", CqmcUtils.toMegabytes(d_total +""));			
						cv.put("d_used",  CqmcUtils.toMegabytes((String) service.get("used")));//已使用
						cv.put("d_over",  CqmcUtils.toMegabytes(d_over+""));
						cv.put("d_avg", "");//日均使用
						cv.put("d_time", "");//NULL
						cv.put("ncontent1", type1);//隐藏的类型
						cv.put("ncontent2", "");//NULL
						
						gdb.insert("T_querylog", null, cv);						
					}
					
					//◆插入自动生成的总量信息
					long day = CqmcUtils.parseDay(queryTime);
					
					//汇总
					ContentValues cvS = new ContentValues();
					// The sum row is always inserted, even with an empty service_info array,
					// giving zero totals; its d_time is what readSumData compares on the next
					// apndm 1 sync.
					cvS.put("telno", app_telno);//手机号
					cvS.put("tcname", "sum");//汇总			
					cvS.put("ncode", "");//代码						
					cvS.put("d_total", CqmcUtils.toMegabytes(sumtotal+""));//总容量
					cvS.put("d_used", CqmcUtils.toMegabytes(sumused+""));//已使用					
					cvS.put("d_over", CqmcUtils.toMegabytes(sumremain+""));//剩余
					cvS.put("d_avg", CqmcUtils.toMegabytes(avgData));//日均使用
					cvS.put("d_time", queryTime);//查询时间
					cvS.put("ncontent1", "all");//类型
					cvS.put("ncontent2", "");//NULL
					
					gdb.insert("T_querylog", null, cvS);
					
					//套餐
					ContentValues cvG = new ContentValues();
					// The grade row stores both category names, keyword[0] in d_total and
					// keyword[1] in d_used; getGradeTotal returns the d_total one.
					cvG.put("telno", app_telno);//手机号
					cvG.put("tcname", "grade");
					cvG.put("ncode", "");//代码						
					cvG.put("d_total", keyword[0]);//类型名称1
					cvG.put("d_used", keyword[1]);//类型名称2					
					cvG.put("d_over", "");//NULL
					cvG.put("d_avg", "");//NULL
					cvG.put("d_time", queryTime);//查询时间
					cvG.put("ncontent1", "");//类型
					cvG.put("ncontent2", "");//NULL
					
					gdb.insert("T_querylog", null, cvG);
					
					//分类
					if(wap_total != 0){
						ContentValues cvW = new ContentValues();
						cvW.put("telno", app_telno);//手机号
						cvW.put("tcname", "sort");//分类			
						cvW.put("ncode", "");//代码						
						cvW.put("d_total", CqmcUtils.toMegabytes(wap_total+""));//总容量
						cvW.put("d_used", CqmcUtils.toMegabytes(wap_use+""));//已使用					
						cvW.put("d_over", CqmcUtils.toMegabytes(wap_remain+""));//剩余
						
						// The daily average is used bytes divided by day with long division; if
						// parseDay returns 0 this throws ArithmeticException, and the catch
						// returns 0 with the transaction rolled back. Example: wap_use 3000000 and
						// day 10 pass "300000" to toMegabytes.
						cvW.put("d_avg", CqmcUtils.toMegabytes((wap_use/day) + ""));//日均使用
						cvW.put("d_time", queryTime);//查询时间
						cvW.put("ncontent1", keyword[1]);//类型
						cvW.put("ncontent2", "");//NULL
						
						gdb.insert("T_querylog", null, cvW);						
					}
					
					if(gprs_total != 0){
						ContentValues cvW = new ContentValues();
						cvW.put("telno", app_telno);//手机号
						cvW.put("tcname", "sort");//分类			
						cvW.put("ncode", "");//代码						
						cvW.put("d_total", CqmcUtils.toMegabytes(gprs_total+""));//总容量
						cvW.put("d_used", CqmcUtils.toMegabytes(gprs_use+""));//已使用					
						cvW.put("d_over", CqmcUtils.toMegabytes(gprs_remain+""));//剩余
						
						cvW.put("d_avg", CqmcUtils.toMegabytes((gprs_use/day)+""));//日均使用
						cvW.put("d_time", queryTime);//查询时间
						cvW.put("ncontent1", keyword[0]);//类型
						cvW.put("ncontent2", "");//NULL
						
						gdb.insert("T_querylog", null, cvW);						
					}					

					// Marking success before endTransaction commits the delete and every insert
					// together.
					gdb.setTransactionSuccessful();
					gdb.endTransaction();

					//广播更新界面
				    Intent intent = new Intent("CQMC_GPRS_NEWGETED_ACTOIN");
				    // The broadcast goes out only after the commit, so receivers that read the
				    // tables see the new rows; the warning check that follows gets gdb, which is
				    // still open until the finally closes it.
				    context.sendBroadcast(intent);
					
					//检测提醒值设置
					NotifySettings.getInstance().checkTrafficWarning(100, context,gdb);
												
				} catch (Exception e) {
					// Any exception in the block, including from the broadcast or the warning
					// check, returns 0.
					return 0;
				}finally{
					if(gdb != null && gdb.isOpen()){
						// Still in a transaction only when an exception skipped the success mark,
						// so ending it here rolls back the delete and the inserts.
						if(gdb.inTransaction()){
							gdb.endTransaction();
						}
						gdb.close();
					}
				}
				return 100;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return 0;
		}
		
		return 0;
	}
	
	/**
	 * 获取保存的流量类型名称
	 * @param context
	 * @return
	 */
	public String getGradeTotal(Context context){
		// Returns the stored keyword[0] category name from the "grade" row for the current number,
		// or null when there is none or on any error.
		Cursor cursor = null;
		SQLiteDatabase db = null;	
		try {			
			DatabaseHelper helper = DatabaseHelper.getInstance(context, "CQMCDB");			
			db = helper.getReadableDatabase();
			
			helper.onCreate(db);
			
			SharedPreferences preferences = context.getSharedPreferences(
					"com.jalvoza.client.my",
					Build.VERSION.SDK_INT > 8 ?
					Context.MODE_MULTI_PROCESS : 0);
			String app_telno = preferences.getString("telno_app",null);
			
			String[] columns = new String[]{"id","d_total"};
			String selection = "telno=? AND tcname='grade'";
			String[] selectionArgs = new String[]{String.valueOf(app_telno)};
			String groupBy = null;
			String having = null;
			// Ascending id with a single read returns the oldest grade row; after a full sync
			// there is just one, since syncQuotaData deletes all rows first.
			String orderBy = "id";		
			
			cursor = db.query("T_querylog", columns, selection, selectionArgs, groupBy, having, orderBy);
			
			if(cursor.getCount() <= 0){
				return null;
			}
			
			//◆获取第一条并且只能是第一条
			while(cursor.moveToNext()){
				return cursor.getString(cursor.getColumnIndex("d_total"));
			}
			
		} catch (Exception e) {
			
		}finally{
			if(cursor!=null){
				cursor.close();
			}
			if(db!=null){
				db.close();
			}	
		}
		
		return null;
	}
	
	/**
	 * 获取上网流量的类型
	 * @param context
	 * @return
	 */
	public String[] fetchGprsSettings(Context context){
		
		// Blocking HTTP GET with a 15-second timeout and GB2312 decoding; the helper's "-1" text
		// means the fetch failed.
		String savedata = HttpUtil.httpGet(context, "http://gprs.example/apps/gprs_base_setting.html", 15*1000, "GB2312",true);
		// Result slots: [0] the name for "【国内流量】" services, [1] the name for all others, [2] the
		// "keywords" value.
		String[] keyword = new String[]{"","","-"};
		
		if(savedata.equals("-1")){						
			return null;
		}else{
			try {
				
				JSONObject jsonData = new JSONObject(savedata);			
				
				// A missing or non-string key throws and returns null, so the caller gets either
				// all three values or null, never a partly filled array.
				keyword[0] = (String) jsonData.get("name1");
				keyword[1] = (String) jsonData.get("name2");
				keyword[2] = (String) jsonData.get("keywords");				
				
			} catch (Exception e) {
				return null;
			}
			return keyword;
		}
	}
	
	/**
	 * 获取指定的必须是套餐的服务
	 * @param context
	 * @return
	 */
	public ArrayList<Object> getServiceList(Context context,String code){
		
		// The settings are fetched on every call, so this method makes two network requests:
		// settings, then services.
		String[] keys = fetchGprsSettings(context);
		
		if(keys==null){
			return null;
		}
		
		String interfaceName = "inquireWLANService";
		
		// Either category name picks the GPRS interface; any other code, including "second" and
		// "bytes", queries the WLAN interface.
		if(code.equals(keys[0]) || code.equals(keys[1])){
			interfaceName = "inquireGPRSService";
		}
		
		String versionString = FlowService.getInstance().queryService(context, interfaceName);
		
		if(versionString.equals("-1")){
			return null;
		}
		
		try {	
			
			ArrayList<Object> sortDatas; 
			
			// Rewrites the exact sequence service_info":" to service_info":, so the value after
			// the key is parsed as JSON rather than as a quoted string; replies without that
			// sequence are unchanged.
			versionString = versionString.replace("service_info\":\"", "service_info\":");
			JSONObject object = new JSONObject(versionString);			
			
			String code_state = (String) object.get("code");
			if(code_state.equals("0")){
				return null;
			}
			if(code_state.equals("100")){
				sortDatas = new ArrayList<Object>();
				JSONArray jArray = (JSONArray) object.get("service_info");
				int iLength = jArray.length();
				for (int i = 0; i < iLength; i++) {	
					// keys[0] keeps only "【国内流量】" services; ProductInfo fields hold Rate as total,
					// Unit as used, Price as remaining, Address as ncode and Cover as the status
					// text.
					if(code.equals(keys[0])){
						ProductInfo data = new ProductInfo();
						JSONObject service = jArray.getJSONObject(i);
						
						String status = service.getString("priv_status");
						
						// Only "已失效" forces remaining to 0 here; "未生效" services keep their remain
						// value, unlike the sync methods.
						if(status.equals("已失效")){
							status = "0";
						}else{
							status = (String) service.get("remain");
						}
						
						String type = (String) service.get("priv_type");
						
						if(type.equals("【国内流量】")){
							data.setName((String) service.get("name"));
							data.setAddress((String) service.get("ncode"));
							data.setRate(CqmcUtils.toMegabytes((String) service.get("total")));
							data.setUnit(CqmcUtils.toMegabytes((String) service.get("used")));
							data.setPrice(CqmcUtils.toMegabytes(status));
							data.setCode(code);
							data.setCategory(keys[0]);
							data.setCover(service.getString("priv_status"));
							
							sortDatas.add(data);
						}																		
					}else{
						// keys[1] keeps every service that is not "【国内流量】", and Category holds the
						// raw priv_type instead of keys[1].
						if(code.equals(keys[1])){
							ProductInfo data = new ProductInfo();
							JSONObject service = jArray.getJSONObject(i);
							
							String status = service.getString("priv_status");
							
							if(status.equals("已失效")){
								status = "0";
							}else{
								status = (String) service.get("remain");
							}
							
							String type = (String) service.get("priv_type");
							
							// Services of the other category are skipped, leaving the ProductInfo
							// created above unused.
							if(type.equals("【国内流量】")){
								
							}else{
								data.setName((String) service.get("name"));
								data.setAddress((String) service.get("ncode"));
								data.setRate(CqmcUtils.toMegabytes((String) service.get("total")));
								data.setUnit(CqmcUtils.toMegabytes((String) service.get("used")));
								data.setPrice(CqmcUtils.toMegabytes(status));
								data.setCode(code);
								data.setCategory((String) service.get("priv_type"));
								data.setCover(service.getString("priv_status"));
								
								sortDatas.add(data);
							}																
						}else{
							//获取指定的单位业务
							if(code.equals("second")){
								// "second" keeps only services whose unit is "second", converted
								// to hours; remaining comes from remain whatever the status.
								JSONObject service = jArray.getJSONObject(i);
								
								String unit = (String) service.get("unit");
								
								if(unit.equals("second")){
									ProductInfo data = new ProductInfo();
									data.setName((String) service.get("name"));
									data.setAddress((String) service.get("ncode"));
									data.setCategory((String) service.get("priv_type"));
									data.setRate(CqmcUtils.toHours((String) service.get("total")));
									data.setUnit(CqmcUtils.toHours((String) service.get("used")));
									data.setPrice(CqmcUtils.toHours((String) service.get("remain")));
									data.setCode(code);
									data.setCover(service.getString("priv_status"));
									
									sortDatas.add(data);
								}		
							}else{
								// Any other code keeps only services whose unit is exactly
								// "bytes", converted to megabytes; other unit values are left out.
								JSONObject service = jArray.getJSONObject(i);
								
								String unit = (String) service.get("unit");
								
								if(unit.equals("bytes")){
									ProductInfo data = new ProductInfo();
									data.setName((String) service.get("name"));
									data.setAddress((String) service.get("ncode"));
									data.setCategory((String) service.get("priv_type"));
									data.setRate(CqmcUtils.toMegabytes((String) service.get("total")));
									data.setUnit(CqmcUtils.toMegabytes((String) service.get("used")));
									data.setPrice(CqmcUtils.toMegabytes((String) service.get("remain")));
									data.setCode(code);
									data.setCover(service.getString("priv_status"));
									
									sortDatas.add(data);
								}	
							}										
						}
					}
				}
				return sortDatas;	
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		
		return null;
	}

	/**
	 * 获取所有TC包
	 * @param context
	 * @param typeName
	 * @return
	 */
	public ArrayList<Object> getTcList(Context context,String typeName){
		
		// Reads a cached XML catalogue rather than the network; with nothing cached the default
		// "-" is passed to the tag extractor.
		SharedPreferences preferences = context.getSharedPreferences(
				"INFO1_BUSINESS",
				Build.VERSION.SDK_INT > 8 ?
				Context.MODE_MULTI_PROCESS : 0);
		String xml = preferences.getString("xml", "-");	
		List<String> list= WebApi.extractAllTags("item",xml);
		ArrayList<Object> tcs = new ArrayList<Object>();
		
		for(int i=0;i<list.size();i++){
			String type = WebApi.extractTag("title", list.get(i));
			// Only items whose title contains "上网业务" are searched for packages.
			if(type.contains("上网业务")){
				List<String> sublist= WebApi.extractAllTags("sub_item",list.get(i));
				for(int j=0;j<sublist.size();j++){
					MGprsTc tc = new MGprsTc();
					String type1 = WebApi.extractTag("buytype", sublist.get(j));
					// Uses contains, so an empty typeName matches every sub_item in those items.
					if(type1.contains(typeName)){
						// Catalogue tags are stored in MGprsTc's setters as title to Apn, url to
						// Username, img to Password, detail to Dns, login to Proxy, package_name
						// to Port, activity_name to Gateway, usetype to Mask and buytype to Type.
						tc.setCarrier("list_tc");
						tc.setApn(WebApi.extractTag("title", sublist.get(j)));
						tc.setUsername(WebApi.extractTag("url", sublist.get(j)));
						tc.setPassword(WebApi.extractTag("img", sublist.get(j)));
						tc.setDns(WebApi.extractTag("detail", sublist.get(j)));
						tc.setProxy(WebApi.extractTag("login", sublist.get(j)));
						tc.setPort(WebApi.extractTag("package_name", sublist.get(j)));
						tc.setGateway(WebApi.extractTag("activity_name", sublist.get(j)));
						tc.setMask(WebApi.extractTag("usetype", sublist.get(j)));
						tc.setType(WebApi.extractTag("buytype", sublist.get(j)));
						tcs.add(tc);
					}	
				}
			}
		}
		
		// Never null; with no matching sub_items the list is empty.
		return tcs;				
	}	
	
	
	
	// 公共 ---------------------------------------------------------	
	
	/**
	 * 更新浮窗状态，同时停止悬浮窗（如果被停止的情况下）
	 * @param context
	 */
	public void updateFloatService(Context context) {

		//悬浮窗设置
		SharedPreferences setting = context.getSharedPreferences("floatsetting",
				Build.VERSION.SDK_INT > 8 ?
				Context.MODE_MULTI_PROCESS : 0);
		
		//悬浮窗开关状态
		String isfloat = setting.getString("isfloat", "-");
		
		// "101" and "102" start the service and return early, skipping the lock-screen defaults
		// below; "103" stops it and still falls through to them.
		if(isfloat.equals("101") || isfloat.equals("102")){
			context.startService(new Intent(context, FloatViewService.class));
			return;
		}else if(isfloat.equals("103")){//停止悬浮窗
			context.stopService(new Intent(context, FloatViewService.class));
		}else{
			//初始化悬浮窗设置
			SharedPreferences.Editor ed = setting.edit();
			// Any other value, including a missing one, clears the whole "floatsetting" file and
			// then sets "102", so other keys in that file are lost.
			ed.clear();
			ed.putString("isfloat", "102");
			ed.commit();
			//启动服务
			context.startService(new Intent(context, FloatViewService.class));
		}
		
		//是否本地存在锁屏设置
		String is = com.jalvoza.util.CqmcUtils.getPreference(context, "GPRSMGR_SETTING", "lock_screen_flag");
		// "-" is treated as unset; the lock-screen value defaults to "20" only when the flag was
		// unset and the value is unset too.
		if (is.equals("-")) {
			//默认锁屏设置为100
			com.jalvoza.util.CqmcUtils.putPreference(context, "GPRSMGR_SETTING", "lock_screen_flag", "100");
			//默认锁屏设置值为20
			String value = com.jalvoza.util.CqmcUtils.getPreference(context, "GPRSMGR_SETTING", "lock_screen_value");
			if (value.equals("-")) {
				com.jalvoza.util.CqmcUtils.putPreference(context, "GPRSMGR_SETTING",
						"lock_screen_value", "20");
			}
		}	
	}
	
	/**
	 * 解析服务是否打开了
	 * @param resource
	 * @return
	 */	
	public boolean parseIsOpen(String resource,String field){
		// Returns true only when "isopen" reads as the text "1"; invalid JSON or a missing key
		// gives false.
		try {
			
			JSONObject o = new JSONObject(resource);
			String isopen = o.getString("isopen");
			
			if(isopen.equals("1")){
				return true;
			}
			return false;
			
		} catch (JSONException e) {
		}
		return false;
	}
	
	/**
	 * 解析赠流量的列表或想好友赠送的列表
	 * @param resource
	 * @param type 为present时是赠送，否则是受赠
	 * @return
	 */
	public ArrayList<Object> parsePredemList(String resource,String type){
		
		// Reads predem[type] as an array and turns each element into a SalesItem; any
		// JSONException returns null and drops items already parsed.
		ArrayList<Object> list = new ArrayList<Object>();
		
		try {
			JSONObject o = new JSONObject(resource);
			JSONObject pre = o.getJSONObject("predem");
			JSONArray jArray = (JSONArray) pre.get(type);
			
			for(int i=0;i<jArray.length();i++){
				
				//具体表示意义由上下文判断
				String isFast = "N";
				// Only the first element gets "Y" in Detail; every later one gets "N".
				if(i==0){
					isFast = "Y";
				}
				
				String type1 = "send";
				// The direction depends only on type, so every item in one call gets the same
				// Subtitle: "send" for "present", "receive" for anything else.
				if(type.equals("present")){
					type1 = "send";
				}else{
					type1 = "receive";
				}
				
				JSONObject json = jArray.getJSONObject(i);
				SalesItem data = new SalesItem();
				// The JSON fields are stored as grade in Title, money in ImageUrl and level in
				// Price.
				data.setTitle(json.getString("grade"));
				data.setImageUrl(json.getString("money"));
				data.setPrice(json.getString("level"));
				data.setSubtitle(type1);
				data.setDetail(isFast);
				
				list.add(data);
			}
			
		} catch (JSONException e) {
			return null;
		}
		
		return list;
	}

}
