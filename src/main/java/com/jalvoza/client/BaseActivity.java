/*
 * Base for the app's screens. Each activity registers with ActivityStack in onCreate, saves its
 * time on pause, restores state on resume and is removed on destroy. Subclasses call the title-bar
 * helpers after setContentView, because those helpers look views up in the inflated layout.
 * Back-key handling has two modes chosen by setDoubleBackExit. Small wrappers forward navigation,
 * image loading and login checks to MainDataManager, ImageDisplayer and WebApi, and
 * recordStatistic counts named events in the t_cd_statistics table.
 */
package com.jalvoza.client;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvoza.andong.MainDataManager;
import com.jalvoza.andong.image.ImageDisplayer;
import com.jalvoza.db.DatabaseHelper;
import com.jalvoza.net2.WebApi;
import com.jalvoza.util.ActivityStack;

public class BaseActivity extends Activity {
	/**
	 * When true, back needs two presses within 2000 ms to quit; when false, back behaves normally.
	 */
	private boolean doubleBackExit = false;
	/**
	 * Time of the last back press that showed the exit toast, in milliseconds since the epoch; 0
	 * means no press yet.
	 */
	private long lastBackPressTime = 0;
	private View contentView = null;
	/**
	 * Launching intent captured in onCreate; isQuickJump reads it, so isQuickJump must not run
	 * before onCreate.
	 */
	private Intent intent = null;
	Context context = this;
	Dialog progressDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		intent = getIntent();
		ActivityStack.getInstance().pushActivity(this);
	}
	
	protected View findContentView() {
		contentView = getWindow().getDecorView().findViewById(android.R.id.content);
		return contentView;
	}

	/**
	 * In normal mode, a back press on a quick-jump launch first opens MainPageActivity and then
	 * still falls through to the default handling. In double-back mode every back key-down is
	 * consumed. A press at 10000 ms shows the toast and stores 10000. A press at 11500 ms is 1500
	 * ms later, not over 2000, so every stacked activity is closed and the process exits. Other
	 * keys go to the default handler.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (!doubleBackExit) {
			if (keyCode == KeyEvent.KEYCODE_BACK && isQuickJump()) {
				MainDataManager.getInstance().openActivity(context, new Intent(), "com.jalvoza.client.MainPageActivity");
			}
			return super.onKeyDown(keyCode, event);
		}
		boolean handled = true;
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			if (System.currentTimeMillis() - lastBackPressTime > 2000) {
				Toast.makeText(getApplicationContext(),
						"再按一次退出程序", Toast.LENGTH_SHORT).show();
				lastBackPressTime = System.currentTimeMillis();	
			} else {
				ActivityStack.getInstance().exitApp();
				System.exit(0);
			}
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}
	
	/**
	 * Needs a title_menu view in the current layout; showing it also installs a fresh
	 * MenuClickListener.
	 */
	protected void setTitleMenuVisible(boolean setVisible) {
		if (setVisible) {
			findViewById(R.id.title_menu).setVisibility(View.VISIBLE);
			findViewById(R.id.title_menu).setOnClickListener(new MenuClickListener(this));
		} else {
			findViewById(R.id.title_menu).setVisibility(View.GONE);
		}
	}
	
	protected String getAppInfo(Context context) {
		return WebApi.getTelno(context);
	}
	
	protected void initRouter(Context context) {
		MainDataManager.getInstance().logout(context);
	}
	
	protected void setTitleText(String text) {
		TextView titleView = (TextView) findViewById(R.id.title_text_id);
		if (titleView != null) {
			titleView.setText(text);
		}
	}
	
	protected void setTitleResText(int text_id) {
		TextView titleView = (TextView) findViewById(R.id.title_text_id);
		if (titleView != null) {
			titleView.setText(text_id);
		}
	}
	
	protected void hideView(View root, int id) {
		findViewById(id).setVisibility(View.GONE);
	}
	
	protected void showView(View root, int id) {
		findViewById(id).setVisibility(View.VISIBLE);
	}

	/**
	 * When the layout has the title_back_button container, hiding the arrow also moves the title
	 * 10 dp from the left edge and makes the container unclickable. Showing it makes the container
	 * slide back. Layouts with only the arrow image get a BaseBackClickListener on the image
	 * instead.
	 */
	protected void setBackButtonVisible(boolean setVisible) {
		LinearLayout back = (LinearLayout) findViewById(R.id.title_back_button);
		ImageView backImage = (ImageView) findViewById(R.id.title_back_id);
		if (back != null) {
			backImage.setVisibility(setVisible ? View.VISIBLE : View.GONE);
			if(!setVisible) {
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				params.setMargins(dpToPx(context, 10), 0, 0, 0);
				findViewById(R.id.title_text_id).setLayoutParams(params);
				back.setClickable(false);
			} else {
				back.setOnClickListener(new SlideRightBackClickListener(this));
			}
		} else if (backImage != null) {
			backImage.setVisibility(setVisible ? View.VISIBLE : View.GONE);
			if(setVisible){
				backImage.setOnClickListener(new BaseBackClickListener(this));
			}
		}
	}
	
	protected static int dpToPx(Context context, float dp)
    {
        return WebApi.dpToPx(context, dp);
    }
	
	/**
	 * The event key is the resource entry name of id. Any failure, such as an id with no resource,
	 * is swallowed and nothing is counted.
	 */
	protected void recordStatistic(Context context, int id) {
		try {
			String name = context.getResources().getResourceEntryName(id);
			saveStatistic(context, name);
		} catch (Exception e) {}
	}
	
	/**
	 * Appends the index, so entry name btn_share with index 3 is counted under btn_share_3.
	 */
	protected void recordStatistic(Context context, int id, int index) {
		try {
			String name = context.getResources().getResourceEntryName(id);
			name = name + "_" + String.valueOf(index);
			saveStatistic(context, name);
		} catch (Exception e) {}
	}

	/**
	 * Opens its own helper on each call. A key not yet present is inserted with times 1; otherwise
	 * the first matching row's times is incremented, for example from 4 to 5. The cursor, database
	 * and helper are all closed before returning.
	 */
	private void saveStatistic(Context context, String statisticName) {
		DatabaseHelper databaseHelper = new DatabaseHelper(context, "CQMCDB");
		SQLiteDatabase db = databaseHelper.getReadableDatabase();		
		Cursor cursor = db.query("t_cd_statistics", new String[]{"id","key","times"},
    			"key=?", new String[]{statisticName}, null, null, null);
        if(cursor.getCount() == 0) {
            ContentValues values = new ContentValues();
            values.put("key", statisticName);
            values.put("times", 1);
            db = databaseHelper.getWritableDatabase();
            db.insert("t_cd_statistics", null, values);
        } else {
            cursor.moveToFirst();
            int id = cursor.getInt(0);
            int times = cursor.getInt(2);
            ContentValues values = new ContentValues();
            values.put("times", times+1);
            db.update("t_cd_statistics", values,
                    "id=?", new String[]{String.valueOf(id)});
        }
        cursor.close();
        db.close();
        databaseHelper.close();
	}
	
	/**
	 * True only when the intent has a method extra equal to quickjump and WebApi reports a network
	 * connection.
	 */
	protected boolean isQuickJump() {
		String method = intent.getStringExtra("method");
		if (method != null) {
			if (WebApi.isNetworkConnected(context)) {
				return method.equals("quickjump");
			}
		}
		return false;
	}
	
	/**
	 * Returns WebApi's logged-in check, not a connectivity test.
	 */
	protected boolean isNetworkOk(Context context) {
		return WebApi.isLoggedIn(context);
	}
	
	protected void loadImage(String url, ImageView imgView) {
		ImageDisplayer.getInstance().setBackground(this.context, url, imgView);
	}

	protected void setDoubleBackExit(boolean isDoubleBackExit) {
		doubleBackExit = isDoubleBackExit;
	}

	protected void showToast(String msg){
		Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
	}
	
	protected void navigate(Context context, Intent intent, String dest) {
		MainDataManager.getInstance().openActivity(context, intent, dest);
	}

	protected void navigate(Context context, Intent intent, String actionName, String title, String url) {
		MainDataManager.getInstance().openActivityWith(context, intent, actionName, title, url);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityStack.getInstance().finishActivity(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		ActivityStack.getInstance().saveTime(this);
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		ActivityStack.getInstance().restoreState(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
}
