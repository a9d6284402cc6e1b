/*
 * Stateless static helpers for the client: share text and share targets, display strings for byte,
 * second and ratio values, fixed-pattern date strings, multi-process SharedPreferences files,
 * notifications whose tap opens SplashActivity, and SQLite table checks through DatabaseHelper.
 * The class has no fields, so calls need no order, and a method that opens a database, cursor or
 * stream releases it before returning. Several methods catch their own exceptions and fall back to
 * a default such as 0, -1, false or an empty string.
 */
package com.jalvoza.util;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.SweepGradient;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.jalvoza.db.DatabaseHelper;
import com.jalvoza.client.R;
import com.jalvoza.client.SplashActivity;
import com.jalvoza.model.AppEntry;
import com.jalvoza.net2.WebApi;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

public class CqmcUtils {

	
	/**
	 * Uses the session key from CqmcApplication when it is non-empty, otherwise a fixed sentence
	 * built around WebApi.getAppFullName; the application context must be a CqmcApplication or the
	 * cast throws ClassCastException.
	 */
	public static String getShareText(Context ctx)
	{
		
		String applicationPlacard=((CqmcApplication)ctx.getApplicationContext()).getSessionKey();
		if (applicationPlacard==null||applicationPlacard.equals(""))
		{
			
		return "我正在使用"+WebApi.getAppFullName(ctx)+",查余额、办业务、享优惠很方便哦！下载地址：http://app-download.example/z/app.htm";
		}
		else
		{
			return applicationPlacard;
		}
	}
	
	/**
	 * Encodes the bitmap losslessly as PNG in memory; when recycle is true the bitmap is recycled
	 * after compressing, so the caller must not use it again.
	 */
	public static byte[] bitmapToPng(Bitmap bitmap, boolean recycle) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);

		if (recycle) {
			bitmap.recycle();
		}
		byte[] bytes = baos.toByteArray();
		try {
			baos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bytes;
	}

	// Returns true when the table exists and its schema does not yet mention the column
	public  static boolean tableHasColumn(String dbName, String tableName,
			String column, Context c) {
		// Stays false when tableName is null, when no such table exists, or when opening or
		// querying throws, since the empty catch leaves it unchanged.
		boolean contain = false;
		Cursor cursor = null;
		SQLiteDatabase db = null;
		DatabaseHelper dbHelper = new DatabaseHelper(c, dbName);
		if (tableName != null) {
			try {
				db = dbHelper.getReadableDatabase();
				String sql = "select sql from sqlite_master where tbl_name = ?"
						+ " and type='table'";
				cursor = db.rawQuery(sql, new String[] { tableName.trim() });
				if (cursor.getCount() > 0) {
					cursor.moveToNext();
					String str = cursor.getString(cursor
							.getColumnIndex("sql"));
					// This is a plain substring search over the whole CREATE statement, so column
					// "id" is found in "CREATE TABLE t (uid TEXT)" and the method then returns
					// false.
					if (str.contains(column)) {
						contain = false;
					} else {
						contain = true;
					}
				} else {
					contain = false;
				}
			} catch (Exception e) {
			} finally {
				// Cursor, database and helper are closed on every path, so no handle stays open
				// after the call.
				if (cursor != null) {
					cursor.close();
					cursor = null;
				}
				if (db != null) {
					db.close();
					db = null;
				}
				if (dbHelper != null) {
					dbHelper.close();
					dbHelper = null;
				}
			}
		}
		return contain;
	}

	/**
	 * tableName is appended straight into the SQL, so it must be a plain identifier. For a missing
	 * table the delete throws before the drop runs, and the exception is only logged.
	 */
	public  static void dropTable(String dbName, String tableName, Context c) {
		SQLiteDatabase db = null;
		DatabaseHelper dbHelper = null;
		try {
			dbHelper = new DatabaseHelper(c, dbName);
			db = dbHelper.getWritableDatabase();
			db.delete(tableName, null, null);
			StringBuilder sb = new StringBuilder();
			sb.append("DROP TABLE IF EXISTS ");
			sb.append(tableName);
			db.execSQL(sb.toString());
		} catch (Exception e) {

			e.printStackTrace();
		} finally {
			if (db != null) {
				db.close();
			}
			if (dbHelper != null) {
				dbHelper.close();
			}
		}
	}


	/**
	 * Keeps the plain-text ACTION_SEND activities whose package contains one of four substrings,
	 * as AppEntry items with the package name as subtitle and the activity class as url. It then
	 * always appends a contacts entry that has neither set.
	 */
	public static ArrayList<Object> getShareTargets(Context context) {
		ArrayList<Object> apps = new ArrayList<Object>();
		Intent shareIntent = new Intent(Intent.ACTION_SEND);

		shareIntent.setType("text/plain");
		PackageManager pm = context.getPackageManager();
		List<ResolveInfo> resInfo = pm.queryIntentActivities(shareIntent,
				PackageManager.MATCH_DEFAULT_ONLY);

		// Only the first "tencent.mm" activity yields entries, and it yields two: itself and a
		// fixed timeline activity with a bundled icon. The continue skips the remaining checks for
		// every such activity.
		boolean wechatContained = false;

		for (ResolveInfo info : resInfo) {
			String packageName = info.activityInfo.applicationInfo.packageName;
			if (packageName.contains("tencent.mm")) {
				if (!wechatContained) {
					AppEntry weChat = new AppEntry();
					weChat.setTitle("微信");
					weChat.setSubtitle(packageName);
					weChat.setUrl(info.activityInfo.name);
					weChat.setIcon(info.activityInfo.loadIcon(pm));
					apps.add(weChat);

					AppEntry friends = new AppEntry();
					friends.setTitle("微信朋友圈");
					friends.setSubtitle(packageName);
					friends.setUrl("com.tencent.mm.ui.tools.ShareToTimeLineUI");
					friends.setIcon(context.getResources().getDrawable(R.drawable.friends));
					apps.add(friends);
					wechatContained = true;
				}
				continue;
			}
			if (packageName.contains("sina.weibo")) {
				AppEntry weChat = new AppEntry();
				weChat.setTitle("新浪微博");
				weChat.setSubtitle(packageName);
				weChat.setUrl(info.activityInfo.name);
				weChat.setIcon(info.activityInfo.loadIcon(pm));
				apps.add(weChat);
			}
			if (packageName.contains("tencent.WBlog")) {
				AppEntry weChat = new AppEntry();
				weChat.setTitle("腾讯微博");
				weChat.setSubtitle(packageName);
				weChat.setUrl(info.activityInfo.name);
				weChat.setIcon(info.activityInfo.loadIcon(pm));
				apps.add(weChat);
			}

			if (packageName.contains("android.mms")) {
				AppEntry weChat = new AppEntry();
				weChat.setTitle("短信");
				weChat.setSubtitle(packageName);
				weChat.setUrl(info.activityInfo.name);
				weChat.setIcon(info.activityInfo.loadIcon(pm));
				apps.add(weChat);
			}
			
		}
		AppEntry contacts = new AppEntry();
		contacts.setTitle("手机联系人");
		contacts.setIcon(context.getResources().getDrawable(R.drawable.icon_open_telephone));
		apps.add(contacts);
		return apps;
	}
	
	/**
	 * Converts bytes to megabytes rounded half-up to one decimal, e.g. "1572864" / 1048576 = 1.5 →
	 * "1.5", and "2097152" → "2.0". Only the exact text "0" returns "0", and non-numeric text
	 * throws.
	 */
	public static String toMegabytes(String str) {
		String result = "0";
		
		if (str.equals("0")) {
			result = "0";
		} else {
			Double M = Double.parseDouble(str) / (1024 * 1024);
			BigDecimal b = new BigDecimal(M);
			M = b.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
			result = String.valueOf(M);
		}
		
		return result;
	}
	
	/**
	 * str is in megabytes. Below 1024 it is returned as given with " MB", e.g. "512.25 MB"; from
	 * 1024 up it is divided by 1024 and rounded half-up, e.g. "1536" → "1.5 GB".
	 */
	public static String formatSize(String str) {
		String result = "0 MB";
		
		if (str.equals("0")) {
			result = "0 MB";
		} else {
			Double M = Double.parseDouble(str);
			
			if (M < 1024) {
				result = str + " MB";
			}
			else {
				M = M / 1024;
				BigDecimal b = new BigDecimal(M);
				M = b.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
				result = String.valueOf(M) + " GB";
			}
		}
		
		return result;
	}
	
	/**
	 * Converts seconds to hours at one decimal, rounding half-up, e.g. "5400" / 3600 → "1.5"; the
	 * exact text "0" returns "0".
	 */
	public static String toHours(String str) {
		String result;
		if (str.equals("0")) {
			result = "0";
		} else {
			Double hours = Double.valueOf(Double.parseDouble(str) / (60 * 60));
			BigDecimal b = new BigDecimal(hours);
			hours = b.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
			result = String.valueOf(hours);
		}
		return result;
	}

	/**
	 * Parses in the default time zone; text that cannot be parsed from its start yields 0 after
	 * logging, which looks the same as the epoch itself.
	 */
	@SuppressLint("SimpleDateFormat")
	public static long parseDateTime(String str) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		long time = 0;
		try {
			Date d = sdf.parse(str);
			time = d.getTime();
		} catch (ParseException e) {
			time = 0;
			e.printStackTrace();
		}
		return time;
	}

	/**
	 * Uses the same pattern and time zone as parseDateTime, so a round trip returns the input
	 * truncated to whole seconds.
	 */
	@SuppressLint("SimpleDateFormat")
	public static String formatDateTime(long mss) {
		String FORMAT = "yyyy-MM-dd HH:mm:ss";
		String dateTime = "";
		SimpleDateFormat sdf = new SimpleDateFormat(FORMAT);
		Date day = new Date(mss);
		try {
			dateTime = sdf.format(day);
		} catch (Exception e) {
			e.printStackTrace();
			dateTime = "";
		}
		return dateTime;
	}

	/**
	 * Formats with three decimals and a dot in every locale, e.g. used 2, total 3 → 0.6667 →
	 * "0.667". A total of zero or less gives "0.000" without dividing, and a used value above
	 * total is capped at "1.000".
	 */
	public static String formatRatio(int used, int total) {
		double value = 0d;
		if (total <= 0) {
			try {
				String usedStr = "0.000";
				DecimalFormat f = new DecimalFormat("0.000", new DecimalFormatSymbols(Locale.US));
				f.format(value);
				usedStr = f.format(value);
				return usedStr;
			} catch (Exception e) {
				DecimalFormat f = new DecimalFormat("0.000", new DecimalFormatSymbols(Locale.US));
				f.format(value);
				return f.format(value);
			}
		} else {
			if (used > total) {
				return "1.000";
			}
			// The cast forces floating-point division; int division would give 0 whenever used is
			// below total.
			value = used / (double) total;
			String usedStr = "0.000";
			try {
				DecimalFormat f = new DecimalFormat("0.000", new DecimalFormatSymbols(Locale.US));
				f.format(value);
				usedStr = f.format(value);
			} catch (Exception e) {

			}
			return usedStr;
		}
	}

	/**
	 * Styles the first len - used characters with the font family, the colour and textSize in dp,
	 * leaving the last used characters plain, e.g. "128.5MB" with used 2 styles "128.5". When
	 * content is shorter than used, or styling throws, the whole view gets the colour and textSize
	 * instead, with textSize read as sp.
	 */
	@SuppressLint("NewApi")
	public static void setHighlightedText(TextView tv, String content, int used, String foregroundColor, int textSize,
			String fontFamily) {
		try {
			int len = content.length();
			if (len < used) {
				tv.setTextColor(Color.parseColor(foregroundColor));
				tv.setTextSize(textSize);
				tv.setText(content);
			} else {
				SpannableString ss = new SpannableString(content);
				ss.setSpan(new TypefaceSpan(fontFamily), 0, len - used, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				ss.setSpan(new AbsoluteSizeSpan(textSize, true), 0, len - used, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				ss.setSpan(new ForegroundColorSpan(Color.parseColor(foregroundColor)), 0, len - used,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				tv.setText(ss);
			}
		} catch (Exception e) {
			tv.setTextColor(Color.parseColor(foregroundColor));
			tv.setTextSize(textSize);
			tv.setText(content);
		}
	}

	/**
	 * Returns "-" when "isfloat" is unset. These preference helpers ask for MODE_MULTI_PROCESS
	 * only above API 8, so writes from other processes are reloaded.
	 */
	public static String getFloatSetting(Context ctx) {
		SharedPreferences settings = ctx.getSharedPreferences("floatsetting", Build.VERSION.SDK_INT > 8 ? Context.MODE_MULTI_PROCESS : 0);
		return settings.getString("isfloat", "-");
	}

	/**
	 * key names the preference file and action the entry inside it; commit writes synchronously,
	 * so the value is stored when this returns.
	 */
	public static void putPreference(Context ctx, String key, String action, String value) {
		SharedPreferences settings = ctx.getSharedPreferences(key, Build.VERSION.SDK_INT > 8 ? Context.MODE_MULTI_PROCESS : 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(action, value);
		editor.commit();
	}

	/**
	 * Reads the entry keyed by defVal in the file named key, or returns "-" when that entry is
	 * missing.
	 */
	public static String getPreference(Context ctx, String key, String defVal) {
		SharedPreferences settings = ctx.getSharedPreferences(key, Build.VERSION.SDK_INT > 8 ? Context.MODE_MULTI_PROCESS : 0);
		return settings.getString(defVal, "-");
	}

	/**
	 * Builds a Notification with sound and auto-cancel and turns it into a builder through
	 * recoverBuilder, which needs API 24, to add the title, the text and a SplashActivity tap
	 * intent carrying method and clzName. Because the id is 0, each call replaces the last one,
	 * and any failure is swallowed.
	 */
	public static void showNotification(String tickerText, String contentTitle, String contentText, String method, String clzName, Context ctx) {
		try {
			NotificationManager mNotificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
			Notification notification = new Notification();
			notification.icon = R.drawable.ic_launcher;
			notification.tickerText = tickerText;
			notification.defaults = Notification.DEFAULT_SOUND;
			notification.when = System.currentTimeMillis();
			notification.flags = Notification.FLAG_AUTO_CANCEL;
			Intent intent;
			intent = new Intent(ctx, SplashActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("method", method);
			intent.putExtra("param", "");
			intent.putExtra("packageName", "com.jalvoza.client");
			intent.putExtra("login", "0");
			intent.putExtra("activityName", clzName);
			// Request code 0 with FLAG_UPDATE_CURRENT makes notifications from this class share
			// one PendingIntent, whose extras are overwritten by the latest call.
			notification = Notification.Builder.recoverBuilder(ctx, notification).setContentTitle(contentTitle).setContentText(contentText).setContentIntent(PendingIntent.getActivity(ctx, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)).build();
			mNotificationManager.notify(0, notification);
		} catch (Exception e) {
		}
	}
	
	/**
	 * Shows the ui_notice layout with icon, title and text under id flag, so reusing a flag
	 * replaces that notification; DEFAULT_ALL adds the default sound, vibration and lights.
	 */
	public static void showRemoteNotification(String tickerText, String contentTitle, String contentText, String method, String clzName, Context ctx,
			int flag) {
		try {
			NotificationManager mNotificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
			RemoteViews views = new RemoteViews(ctx.getPackageName(), R.layout.ui_notice);
			views.setImageViewResource(R.id.image, R.drawable.ic_launcher);
			views.setTextViewText(R.id.title, contentTitle);
			views.setTextViewText(R.id.text, contentText);
			Intent intent;
			intent = new Intent(ctx, SplashActivity.class);
			intent.putExtra("method", method);
			intent.putExtra("param", "");
			intent.putExtra("packageName", "com.jalvoza.client");
			intent.putExtra("activityName", clzName);
			intent.putExtra("login", "0");
			PendingIntent contentIntent = PendingIntent.getActivity(ctx, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			
			NotificationCompat.Builder builder = new NotificationCompat.Builder(ctx.getApplicationContext());
			builder.setSmallIcon(R.drawable.ic_launcher);
			builder.setContentTitle(contentTitle);
			builder.setTicker(contentTitle);
			builder.setWhen(System.currentTimeMillis());
			builder.setAutoCancel(true);
			builder.setContentIntent(contentIntent);
			builder.setContent(views);
			builder.setDefaults(Notification.DEFAULT_ALL);

			Notification notification = builder.getNotification();
			mNotificationManager.notify(flag, notification);
		} catch (Exception e) {
		}
	}

	/**
	 * Returns 1 for mobile, 2 for Wi-Fi and -1 for no network or any other type;
	 * NetworkUtils.getNetworkKind uses different codes, with Wi-Fi as 1.
	 */
	public static int getNetworkType(Context ctx) {
		ConnectivityManager manager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		if (info == null)
			return -1;
		int type = info.getType();
		if (type == ConnectivityManager.TYPE_MOBILE) {
			return 1;
		}
		else if (type == ConnectivityManager.TYPE_WIFI) {
			return 2;
		} else {
			return -1;
		}
	}

	@SuppressLint("SimpleDateFormat")
	public static String getCurrentMonth(Context context) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
		return sdf.format(new Date());
	}

	@SuppressLint("SimpleDateFormat")
	public static String getToday() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(new Date());
	}

	/**
	 * Returns seven "yyyy-MM-dd" strings, oldest first, with index 6 as today. The calendar steps
	 * back one day per slot, rolling over month and year ends.
	 */
	@SuppressLint("SimpleDateFormat")
	public static String[] getLast7Days() {
		Date dNow = new Date();
		Calendar calendar = new GregorianCalendar();
		calendar.setTime(dNow);
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		String[] dates = new String[7];
		dates[6] = getToday();
		for (int i = 5; i > -1; i--) {
			calendar.add(Calendar.DATE, -1);
			Date d = calendar.getTime();
			String str = format.format(d);
			dates[i] = str;
		}
		return dates;
	}

	/**
	 * Keeps the last five characters of each entry, so "yyyy-MM-dd" becomes "MM-dd"; shorter
	 * entries throw StringIndexOutOfBoundsException.
	 */
	public static String[] toShortDates(String[] dates) {
		int len = dates.length;
		String[] newDates = new String[len];
		for (int i = 0; i < len; i++) {
			newDates[i] = dates[i].substring(dates[i].length() - 5, dates[i].length());
		}
		return newDates;
	}

	/**
	 * Both gradients are centred at (width/2, width/2), fitting a square of side width. The six
	 * stops must match the six createColors entries, since SweepGradient rejects arrays of unequal
	 * length.
	 */
	public static SweepGradient[] createGradients(int width) {
		return new SweepGradient[] {

		new SweepGradient(width / 2, width / 2, createColors("#dffbff"), new float[] { 0.2f, 0.5f, 0.69f, 0.74f, 0.9f, 1f }),

		new SweepGradient(width / 2, width / 2, new int[] { Color.parseColor("#26cee6"), Color.parseColor("#26cee6") }, null) };

	}

	public static int[] createColors(String txtColor) {
		int[] colors = new int[] { Color.parseColor(txtColor), Color.parseColor("#efd53f"), Color.parseColor("#ff754f"),

		Color.parseColor(txtColor), Color.parseColor(txtColor), Color.parseColor(txtColor) };
		return colors;
	}

	/**
	 * Reads characters 8-9 as the day of a "yyyy-MM-dd..." string, e.g. day "07" gives 7; null,
	 * short or non-numeric input returns -1.
	 */
	public static long parseDay(String datetime) {
		long dd = -1;
		try {
			dd = Long.parseLong(datetime.substring(8, 10).trim());
		} catch (Exception e) {

		}
		return dd;
	}

	/**
	 * UNSPECIFIED specs let the view report its natural height without any limit from a parent.
	 */
	public static int measureHeight(View child) {
		child.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		return child.getMeasuredHeight();
	}

	public static int[] getScreenSize(Context context) {
		WindowManager wm = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
		int[] screenWidth = new int[2];
		screenWidth[0] = wm.getDefaultDisplay().getWidth();
		screenWidth[1] = wm.getDefaultDisplay().getHeight();
		return screenWidth;
	}
	
	public static void clearMySettings(Context ctx) {
		SharedPreferences settings = ctx.getSharedPreferences("com.jalvoza.client.my", Build.VERSION.SDK_INT > 8 ? Context.MODE_MULTI_PROCESS : 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.clear();
		editor.commit();
	}
	
    /**
     * Null or empty names return false at once. GET_UNINSTALLED_PACKAGES also matches packages
     * removed with their data kept, so those count as installed.
     */
    public static boolean isPackageInstalled(Context ctx, String packagename) {
        if (packagename == null || "".equals(packagename)) {
            return false;
        }
        try {
            ctx.getPackageManager().getApplicationInfo(packagename, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
