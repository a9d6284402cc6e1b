/*
 * Backs a settings screen with three switches (the FloatViewService mode, a monthly
 * remaining-traffic warning and a lock-screen traffic alert) and also queries and toggles a remote
 * service over HTTP. Each switch keeps a flag and a threshold in preferences. Each toggle or set
 * method writes the new value and then calls the matching refresh method, which redraws the switch
 * image and shows or hides its settings row. Sent warnings are recorded in T_warn, so a row for
 * the same month, number and threshold suppresses a repeat. For the lock-screen alert,
 * updateLockScreenTraffic stores a per-uid baseline in T_lockscreen, checkLockScreenTraffic
 * replaces it with deltas, and loadLockScreenRecords lists them.
 */
package com.jalvoza.gprs;

import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvoza.db.DatabaseHelper;
import com.jalvoza.client.R;
import com.jalvoza.model.MGprsData;
import com.jalvoza.net2.WebApi;
import com.jalvoza.net2.HttpUtil;
import com.jalvoza.util.CqmcUtils;
import com.jalvoza.util.FloatViewService;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class NotifySettings {
    /**
     * Created lazily on the first getInstance call. The class has no other fields, so all state
     * lives in preferences and the CQMCDB database.
     */
    private static NotifySettings instance;

    private NotifySettings() {

    }

    public static NotifySettings getInstance() {
        if (instance == null)
            instance = new NotifySettings();
        return instance;
    }

    /**
     * Redraws the float switch and its radio buttons from the stored mode. Only the off case
     * touches the service: it stops FloatViewService here.
     */
    public void refreshFloatSwitch(Context context, RelativeLayout viewport) {
        String isfloat = CqmcUtils.getFloatSetting(context);
        ImageView float_switch = (ImageView) viewport.findViewById(R.id.float_switch_id);
        RadioGroup group = (RadioGroup) viewport.findViewById(R.id.radioGroup);
        RadioButton radioOnlyDesk = (RadioButton) viewport.findViewById(R.id.radioOnlyDesk);
        RadioButton radioAlways = (RadioButton) viewport.findViewById(R.id.radioAlways);

        // Cleared first, so a stored mode other than 101 or 102 in the on branch leaves neither
        // radio button checked.
        group.clearCheck();
        // Both "-" (nothing stored) and "103" count as off. The on branch only logs, because
        // starting the service is done in saveFloatMode.
        if (isfloat.equals("-") || isfloat.equals("103")) {
            float_switch.setImageResource(R.drawable.common_switch_off);
            radioOnlyDesk.setChecked(false);
            radioAlways.setChecked(false);
            context.stopService(new Intent(context, FloatViewService.class));
            Log.i("LOG_VIEW_SET_TAG", "stopService");
        } else {
            float_switch.setImageResource(R.drawable.common_switch_on);
            if (isfloat.equals("101")) {
                radioOnlyDesk.setChecked(false);
                radioAlways.setChecked(true);
            } else if (isfloat.equals("102")) {
                radioOnlyDesk.setChecked(true);
                radioAlways.setChecked(false);
            }
            Log.i("LOG_VIEW_SET_TAG", "startService");
        }
    }

    /**
     * From off it always switches to "102", the mode that checks radioOnlyDesk. Any other stored
     * mode switches to "103". The view is then redrawn, which stops the service when the result is
     * off.
     */
    public void toggleFloatSwitch(Context context, RelativeLayout viewport) {
        String isfloat = CqmcUtils.getFloatSetting(context);
        if (isfloat.equals("-") || isfloat.equals("103")) {
            saveFloatMode(context, "102");
        } else {
            saveFloatMode(context, "103");
        }
        refreshFloatSwitch(context, viewport);
    }

    /**
     * Starts FloatViewService only for "101" or "102"; a "103" mode is left for refreshFloatSwitch
     * to stop. It then persists the mode and broadcasts it.
     */
    public void saveFloatMode(Context context, String mode) {
        if (mode.equals("102") || mode.equals("101")) {
            context.startService(new Intent(context, FloatViewService.class));
        }

        // Above API level 8, MODE_MULTI_PROCESS is requested so that the preference file is
        // reloaded when another process has changed it.
        android.content.SharedPreferences closeRight = context
                .getSharedPreferences(
                        "floatsetting",
                        (android.os.Build.VERSION.SDK_INT > 8) ? Context.MODE_MULTI_PROCESS
                                : 0);
        SharedPreferences.Editor editor = closeRight.edit();
        editor.putString("isfloat", mode);
        // commit is synchronous, so the new mode is on disk before the broadcast below goes out.
        editor.commit();

        // Receivers registered for FLOAT_RECEIVER get type "floatVisibleSet" and the new mode, so
        // they can show or hide the view without reading preferences.
        Intent intent1 = new Intent("FLOAT_RECEIVER");
        // 发送isfloat打开的关闭广播
        intent1.putExtra("type", "floatVisibleSet");
        intent1.putExtra("isfloat", mode);
        context.sendBroadcast(intent1);
    }

    /**
     * Runs the status query on a new thread. The handler receives what=0 when the query starts and
     * then 100, -1 or -100.
     */
    public void checkServiceState(final Context context,
                                  RelativeLayout viewport, final Handler handler) {
        new Thread(new ServiceStateTask(this, handler, context)).start();
    }

    /**
     * Blocking HTTP GET with a 30 s timeout, so it must not run on the UI thread. Returns 100 when
     * code is "100" and state is blank, -1 when code is "100" and state has text, and -100 for any
     * other code, a JSON error or a "-1" result.
     */
    public int queryServiceStatus(Context context) {

        int stat = -100;
        // 实时接口
        String url = "http://wap.carrier.example/services/gprs_notify.jsp?listener=openStateInquiry&biz_app=gprs_realtime_notify";
        String result = HttpUtil.httpGet(context, url, 30000, "UTF-8",
                true);
        // Rewrites each `info",` into `info":` before parsing, so that the JSON parser can read
        // that key.
        result = result.replace("info\",", "info\":");

        if (!result.equals("-1")) {
            try {
                JSONObject resp = new JSONObject(result);
                // Any code other than "100" leaves stat at its initial -100.
                if (((String) resp.get("code")).equals("100")) {
                    String state = resp.getString("state");

                    if (state.trim().equals("")) {
                        stat = 100;
                    } else {
                        stat = -1;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                stat = -100;
            }

        }
        return stat;
    }

    /**
     * isOpen true builds the closeService request and false builds openService. The full URL is
     * sent on a GprsCheckTask thread, which reports to the handler.
     */
    public void switchService(final Context context, RelativeLayout viewport,
                              final Handler handler, final boolean isOpen) {

        String param = "";

        if (isOpen) {
            param = "/services/gprs_notify.jsp?listener=closeService&biz_app=gprs_realtime_notify&efftime_app=now";
        } else {
            param = "/services/gprs_notify.jsp?listener=openService&biz_app=gprs_realtime_notify&efftime_app=now";
        }

        param = "http://wap.carrier.example" + param;
        new Thread(new GprsCheckTask(this, handler, context, param, isOpen)).start();
    }

    /**
     * IF NOT EXISTS makes repeated calls harmless. The per column holds the threshold string,
     * dtmon holds "yyyy-MM" and dtime holds epoch milliseconds. Errors are printed and swallowed.
     */
    public void createWarnTable(Context context, SQLiteDatabase db) {
        try {
            String sql = "CREATE TABLE IF NOT EXISTS T_warn (id integer primary key autoincrement, per varchar(10),telno varchar(16),dtmon varchar(16),dtime interger,ncontent1 varchar(16),ncontent2 varchar(16))";
            db.execSQL(sql);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records that a warning for threshold per was sent this month, so hasWarnThisMonth can
     * suppress repeats. It opens and closes its own database handle.
     */
    public void insertWarn(Context context, String per) {
        SQLiteDatabase db = null;

        long dt = System.currentTimeMillis();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM", Locale
                .getDefault());
        String dtmon = sdf.format(new Date());

        String telno = WebApi.getTelno(context);
        // With no known phone number ("-"), nothing is recorded, and the database is never opened.
        if (telno.equals("-"))
            return;

        try {
            DatabaseHelper helper = DatabaseHelper.getInstance(context, "CQMCDB");
            db = helper.getWritableDatabase();
            ContentValues cv = new ContentValues();

            // The cutoff is 31 days in ms: 31 × 86400 × 1000 = 2,678,400,000. The 31L keeps the
            // product in long, because this value exceeds Integer.MAX_VALUE.
            db.execSQL("delete from T_warn where dtime<" + (dt - 31L * 86400 * 1000));// 删除31天以前的无用数据

            cv.put("per", per);
            cv.put("telno", telno);
            cv.put("dtmon", dtmon);
            cv.put("dtime", dt);
            cv.put("ncontent1", "");
            cv.put("ncontent2", "");

            db.insert("T_warn", null, cv);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * True when T_warn has a row for the current month, phone number and threshold. The caller
     * owns db, which is left open. A query failure is swallowed and yields false.
     */
    public boolean hasWarnThisMonth(Context context, String per,
                                    SQLiteDatabase db) {
        boolean has = false;
        Cursor c = null;

        // Ensures T_warn exists, so the query cannot fail on a fresh database.
        createWarnTable(context, db);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM", Locale
                .getDefault());
        String dtmon = sdf.format(new Date());

        String telno = WebApi.getTelno(context);

        try {
            c = db.rawQuery("select * from T_warn where dtmon=? AND telno=? AND per=? order by id",
                    new String[] { dtmon, telno, per });
            if (c.getCount() > 0)
                has = true;
        } catch (Exception e) {

        } finally {
            if (c != null) {
                c.close();
            }
        }

        return has;
    }

    /**
     * Shows at most one low-traffic notification per month and threshold. It requires
     * push_msg_flag "100", isOpen == 100 and a threshold from 1 to 99, and it records the warning
     * once shown.
     */
    public void checkTrafficWarning(int isOpen, Context context,
                                    SQLiteDatabase db) {
        String isWarn = CqmcUtils.getPreference(context, "GPRSMGR_SETTING", "push_msg_flag");
        String wthreshold = CqmcUtils.getPreference(context, "GPRSMGR_SETTING", "push_msg_value");

        // The already-warned check runs first, keyed by the raw threshold string, so changing the
        // threshold allows a new warning in the same month.
        if (hasWarnThisMonth(context, wthreshold, db))
            return;

        if (wthreshold.equals("-"))
            return;

        if (isWarn.equals("100") && isOpen == 100) {
            int per = Integer.parseInt(wthreshold);

            if (per > 0 && per < 100) {
                MGprsData mw = GprsDataStore.getInstance().getSumData(context);
                if (mw != null) {
                    try {
                        double localData = Double
                                .parseDouble(mw.getSpeedDown());
                        double totalData = Double.parseDouble(mw
                                .getSpeedUp());

                        // The ratio is getSpeedDown over getSpeedUp. Example: 150 / 1000 = 0.15,
                        // which is below 20 / 100.0 = 0.20, so the text shows "15.0%". The 100.0
                        // keeps the division floating-point, since per / 100 would be 0.
                        double danwei = localData / totalData;
                        if (danwei < per / 100.0) {
                            DecimalFormat decimalFormat = new DecimalFormat(
                                    "0.0");
                            CqmcUtils.showNotification(
                                    "Data Monitor",
                                    "Data Monitor",
                                    "您本月的剩余流量已不足" + decimalFormat.format(danwei
                                            * 100.0)
                                            + "%", "quickjumpNoBack", "com.jalvoza.client.GprsActivity",
                                    context);

                            // Stores the string threshold, matching the key hasWarnThisMonth
                            // queries with.
                            insertWarn(context, wthreshold);
                        }

                    } catch (Exception e) {

                    }
                }
            }
        }
    }

    /**
     * Flips push_msg_flag between "100" and "0". The database is opened only to make sure T_warn
     * exists. Any exception skips the redraw, and finally closes db on both paths.
     */
    public void togglePushMsg(Context context, RelativeLayout viewport) {
        SQLiteDatabase db = null;
        try {
            DatabaseHelper helper = DatabaseHelper.getInstance(context, "CQMCDB");
            db = helper.getWritableDatabase();

            createWarnTable(context, db);

            String isWarn = CqmcUtils.getPreference(context, "GPRSMGR_SETTING", "push_msg_flag");

            // Both "-" (unset) and "0" mean off. Turning on seeds the threshold with "20" only
            // when none is stored, so an earlier choice survives.
            if (isWarn.equals("-") || isWarn.equals("0")) {
                CqmcUtils.putPreference(context, "GPRSMGR_SETTING", "push_msg_flag", "100");

                String wthreshold = CqmcUtils.getPreference(context, "GPRSMGR_SETTING", "push_msg_value");
                if (wthreshold.equals("-")) {
                    CqmcUtils.putPreference(context, "GPRSMGR_SETTING", "push_msg_value", "20");
                }

            } else {
                CqmcUtils.putPreference(context, "GPRSMGR_SETTING", "push_msg_flag", "0");
            }

            refreshPushSwitch(context, viewport);
            return;

        } catch (Exception e) {

        } finally {
            if (db != null && db.isOpen()) {
                db.close();
            }
        }
    }

    /**
     * Hides the threshold row when off. When on, it shows the stored threshold with a "%" suffix,
     * for example "20%".
     */
    public void refreshPushSwitch(Context context, RelativeLayout viewport) {
        String isWarn = CqmcUtils.getPreference(context, "GPRSMGR_SETTING", "push_msg_flag");
        ImageView push_switch = (ImageView) viewport
                .findViewById(R.id.push_switch_id);

        LinearLayout setting = (LinearLayout) viewport
                .findViewById(R.id.fazhi_setting);
        if (isWarn.equals("-") || isWarn.equals("0")) {
            push_switch.setImageResource(R.drawable.common_switch_off);
            setting.setVisibility(View.GONE);
        } else {
            String wthreshold = CqmcUtils.getPreference(context, "GPRSMGR_SETTING", "push_msg_value");

            TextView fazhi_text = (TextView) viewport
                    .findViewById(R.id.fazhi_text);
            fazhi_text.setText(wthreshold + "%");

            push_switch.setImageResource(R.drawable.common_switch_on);
            setting.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Pre-fills the threshold editor: "20" when unset or unparsable, and the stored value when it
     * is 1 to 99. An out-of-range stored value leaves the text untouched.
     */
    public void initPushThreshold(Context context, EditText ed) {
        String wthreshold = CqmcUtils.getPreference(context, "GPRSMGR_SETTING", "push_msg_value");
        if (wthreshold.equals("-")) {
            ed.setText("20");
        } else {

            try {
                int per = Integer.parseInt(wthreshold);
                if (per > 0 && per < 100)
                    ed.setText(wthreshold);
            } catch (Exception e) {
                ed.setText("20");
            }
        }
    }

    /**
     * Stored as a decimal string without range checks; callers are expected to pass 1 to 99 as
     * initPushThreshold accepts.
     */
    public void setPushThreshold(Context context, int per, RelativeLayout viewport) {
        CqmcUtils.putPreference(context, "GPRSMGR_SETTING", "push_msg_value", per + "");
        refreshPushSwitch(context, viewport);
    }

    /**
     * Snapshots per-app traffic as the lock-screen baseline. It runs whenever lock_screen_flag has
     * any stored value, including "0", and it cancels notification 100, the id that
     * checkLockScreenTraffic posts with.
     */
    public void updateLockScreenTraffic(Context context) {
        SQLiteDatabase db = null;

        String isWarn = CqmcUtils.getPreference(context, "GPRSMGR_SETTING", "lock_screen_flag");
        if (isWarn.equals("-"))
            return;

        String totalTraffic = "0";
        try {
            DatabaseHelper helper = DatabaseHelper.getInstance(context, "CQMCDB");
            db = helper.getWritableDatabase();

            String sql = "CREATE TABLE IF NOT EXISTS T_lockscreen (id integer primary key autoincrement, pkgname varchar(50),uid varchar(16),appname varchar(30),traffic interger,dtime interger,ncontent1 varchar(16),ncontent2 varchar(16))";
            db.execSQL(sql);

            ((NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE))
                    .cancel(100);

            // 当前程序的流量累积数据
            ArrayList<HashMap<String, String>> current = TrafficManager.getInstance().getUidTraffic(context);
            HashMap<String, Object> accumulateLocal = TrafficManager.getInstance().readUidTrafficMap(context);

            // The old baseline is wiped before the empty check, so an empty traffic list leaves
            // the table empty and checkLockScreenTraffic then skips its work.
            db.execSQL("delete from T_lockscreen");

            if (current.size() < 1)
                return;

            for (int a = 0; a < current.size(); a++) {
                ContentValues cv = new ContentValues();

                HashMap<String, String> map = current.get(a);
                // only application uids are recorded
                if (Integer.parseInt(map.get("uid")) > 10000) {
                    HashMap<String, String> localCurrent = null;

                    // The accumulate map is keyed by the uid string. A uid without a stored entry
                    // contributes "0".
                    localCurrent = (HashMap<String, String>) accumulateLocal.get(map.get("uid"));
                    totalTraffic = "0";

                    if (localCurrent != null) {
                        totalTraffic = localCurrent.get("trafficData");
                    }

                    int currentTraffic = Integer.parseInt(map.get("trafficData"));
                    // The baseline is stored total plus current reading. Example: 300 stored and
                    // 50 current gives 350.
                    int rtTotal = Integer.parseInt(totalTraffic) + currentTraffic;

                    cv.put("pkgname", "");
                    cv.put("uid", map.get("uid"));
                    cv.put("appname", "");
                    cv.put("traffic", rtTotal);
                    cv.put("dtime", System.currentTimeMillis());
                    cv.put("ncontent1", "");
                    cv.put("ncontent2", "");

                    db.insert("T_lockscreen", null, cv);
                }
            }

        } catch (Exception e) {
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * Active only when lock_screen_flag is "100" and a baseline exists. It turns the baseline into
     * per-uid deltas, rewrites T_lockscreen with them and may post notification 100.
     */
    public void checkLockScreenTraffic(Context ctx) {
        SQLiteDatabase db = null;

        String isWarn = CqmcUtils.getPreference(ctx, "GPRSMGR_SETTING", "lock_screen_flag");
        if (isWarn.equals("100")) {

            try {
                db = DatabaseHelper.getInstance(ctx, "CQMCDB").getReadableDatabase();
                Cursor c = db.rawQuery("select * from T_lockscreen", null);

                if (c.getCount() > 0) {
                    ContentValues cv = new ContentValues();

                    ArrayList<HashMap<String, String>> current = TrafficManager
                            .getInstance().accumulateTraffic(ctx);
                    ArrayList<HashMap<String, String>> newMapList = new ArrayList<HashMap<String, String>>();

                    int needleTotal = 0;

                    HashMap<String, HashMap<String, String>> accumulate = new HashMap<String, HashMap<String, String>>();

                    PackageManager pm = ctx.getPackageManager();

                    // Loads the baseline into a map keyed by uid string, so each current entry can
                    // find its own row.
                    while (c.moveToNext()) {
                        HashMap<String, String> itm = new HashMap<String, String>();
                        itm.put("uid",
                                c.getString(c.getColumnIndex("uid")));
                        itm.put("appName",
                                c.getString(c.getColumnIndex("appname")));
                        itm.put("pkgName",
                                c.getString(c.getColumnIndex("pkgname")));
                        itm.put("trafficData",
                                c.getInt(c.getColumnIndex("traffic")) + "");

                        accumulate.put(c.getString(c.getColumnIndex("uid")),
                                itm);
                    }

                    // A null reading returns with the baseline rows left in place.
                    if (current == null)
                        return;

                    for (int a = 0; a < current.size(); a++) {

                        HashMap<String, String> current_Map = current.get(a);

                        if (Integer.parseInt(current_Map.get("uid")) > 10000) {
                            HashMap<String, String> accumulate_Map = null;

                            accumulate_Map = accumulate
                                    .get(current_Map.get("uid"));
                            // Looks up the package name for the uid; a uid with no baseline row or
                            // no name is dropped.
                            String pName = 
                            				pm.getNameForUid(
                                            	Integer.parseInt(
                                            			current_Map.get("uid")));
                            
                            if (accumulate_Map != null && pName != null) {
                            	
                                // remove(a--) steps the index back, so the element that slides
                                // into slot a is not skipped. Entries whose name contains the
                                // client package string are excluded from the total.
                                if (pName.contains("com.jalvoza.client"))
                                    current.remove(a--);
                                else {
                                    // The delta is the current reading minus the baseline.
                                    // Example: 420 now and 350 stored gives 70, which replaces
                                    // trafficData in the same map before it is stored.
                                    int deltaTraffic = Integer.parseInt(current_Map
                                            .get("trafficData"))
                                            - Integer
                                            .parseInt(accumulate_Map
                                                    .get("trafficData"));
                                    
                                    newMapList.add(current_Map);

                                    current_Map.put("trafficData",
                                            deltaTraffic + "");

                                    needleTotal += deltaTraffic;
                                }
                            } else {
                                current.remove(a--);
                            }
                        }
                    }

                    // The baseline is replaced by the deltas, so later calls and
                    // loadLockScreenRecords see deltas.
                    db.execSQL("delete from T_lockscreen");

                    for (int b = 0; b < newMapList.size(); b++) {
                        HashMap<String, String> map = newMapList.get(b);
                        if (Integer.parseInt(map.get("uid")) > 10000) {

                            cv.put("pkgname", map.get("pkgName"));
                            cv.put("uid", map.get("uid"));
                            cv.put("appname", map.get("appName"));
                            cv.put("traffic", map.get("trafficData"));
                            cv.put("dtime", System.currentTimeMillis());
                            cv.put("ncontent1", "");
                            cv.put("ncontent2", "");

                            db.insert("T_lockscreen", null, cv);
                        }
                    }

                    try {
                        String wthreshold = CqmcUtils.getPreference(ctx, "GPRSMGR_SETTING",
                                "lock_screen_value");

                        // Notifies only when the total exceeds the threshold and is below 5000.
                        // Example: with threshold 20, a total of 45 posts "45KB", while 15 or 6000
                        // post nothing. A non-numeric threshold throws and is swallowed, so no
                        // notification is posted.
                        if (needleTotal > Integer.parseInt(wthreshold)
                                && needleTotal < 5000) {
                            CqmcUtils.showRemoteNotification("Data Monitor",
                                    "Data Monitor",
                                    "锁屏期间消耗流量" + needleTotal + "KB",
                                    "quickjumpNoBack",
                                    "com.jalvoza.client.GprsLockScreenActivity", ctx,
                                    100);
                        }
                    } catch (Exception e) {
                    }
                }

            } catch (Exception e) {

            } finally {
                if (db != null) {
                    db.close();
                }
            }
        }
    }

    /**
     * Lists T_lockscreen rows with traffic above 0, largest first, as maps with the keys uid,
     * appName, pkgName and traffic. Returns an empty list when no row qualifies and null on any
     * error.
     */
    public ArrayList<Object> loadLockScreenRecords(Context context) {
        ArrayList<Object> contentArrayInfo = new ArrayList<Object>();
        SQLiteDatabase db = null;
        Cursor c = null;

        try {
            DatabaseHelper helper = DatabaseHelper.getInstance(context, "CQMCDB");
            db = helper.getReadableDatabase();

            c = db.rawQuery("select * from T_lockscreen order by traffic desc",
                    null);

            while (c.moveToNext()) {
                if (c.getInt(c.getColumnIndex("traffic")) > 0) {
                    HashMap<String, String> itm = new HashMap<String, String>();

                    itm.put("uid",
                            c.getString(c.getColumnIndex("uid")));
                    itm.put("appName",
                            c.getString(c.getColumnIndex("appname")));
                    itm.put("pkgName",
                            c.getString(c.getColumnIndex("pkgname")));
                    itm.put("traffic",
                            c.getInt(c.getColumnIndex("traffic")) + "");

                    contentArrayInfo.add(itm);
                }
            }

            c.close();
            db.close();
            helper.close();

        } catch (Exception e) {
            if (c != null) {
                c.close();
            }
            if (db != null) {
                db.close();
            }

            return null;
        } finally {
            if (c != null) {
                c.close();
            }
            if (db != null) {
                db.close();
            }
        }
        return contentArrayInfo;
    }

    public void refreshLockScreenSwitch(Context context,
                                        RelativeLayout viewport) {
        String isWarn = CqmcUtils.getPreference(context, "GPRSMGR_SETTING", "lock_screen_flag");

        ImageView lock_switch = (ImageView) viewport
                .findViewById(R.id.lockscreen_switch_id);
        LinearLayout setting = (LinearLayout) viewport
                .findViewById(R.id.lockscreen_setting);
        if (isWarn.equals("-") || isWarn.equals("0")) {
            lock_switch.setImageResource(R.drawable.common_switch_off);
            setting.setVisibility(View.GONE);
        } else {
            String wthreshold = CqmcUtils.getPreference(context, "GPRSMGR_SETTING", "lock_screen_value");

            TextView lock_text = (TextView) viewport
                    .findViewById(R.id.lock_text);
            // Unlike the push row, the threshold is shown with no "%" suffix.
            lock_text.setText(wthreshold + "");

            lock_switch.setImageResource(R.drawable.common_switch_on);
            setting.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same on/off rule as togglePushMsg: "-" or "0" switch to "100" and seed the threshold with
     * "20" when unset; anything else switches to "0".
     */
    public void toggleLockScreen(Context context, RelativeLayout viewport) {
        String isWarn = CqmcUtils.getPreference(context, "GPRSMGR_SETTING", "lock_screen_flag");

        if (isWarn.equals("-") || isWarn.equals("0")) {
            CqmcUtils.putPreference(context, "GPRSMGR_SETTING", "lock_screen_flag", "100");

            String wthreshold = CqmcUtils.getPreference(context, "GPRSMGR_SETTING",
                    "lock_screen_value");
            if (wthreshold.equals("-")) {
                CqmcUtils.putPreference(context, "GPRSMGR_SETTING", "lock_screen_value", "20");
            }
        } else {
            CqmcUtils.putPreference(context, "GPRSMGR_SETTING", "lock_screen_flag", "0");
        }

        refreshLockScreenSwitch(context, viewport);
    }

    /**
     * Pre-fills "10" when unset or unparsable, and keeps the stored value only when it is 1 to 99.
     */
    public void initLockScreenThreshold(Context context, EditText ed) {
        String wthreshold = CqmcUtils.getPreference(context, "GPRSMGR_SETTING", "lock_screen_value");
        if (wthreshold.equals("-")) {
            ed.setText("10");
        } else {

            try {
                int per = Integer.parseInt(wthreshold);
                if (per > 0 && per < 100)
                    ed.setText(wthreshold);
            } catch (Exception e) {
                ed.setText("10");
            }
        }
    }

    /**
     * Stores the threshold as a string that checkLockScreenTraffic compares against the total,
     * then redraws the row.
     */
    public void setLockScreenThreshold(Context context, int per,
                                       RelativeLayout viewport) {
        CqmcUtils.putPreference(context, "GPRSMGR_SETTING", "lock_screen_value", per + "");
        refreshLockScreenSwitch(context, viewport);
    }
}
