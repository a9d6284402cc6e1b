package com.jalvoza.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ListView;

import com.jalvoza.db.DatabaseHelper;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The screen-off usage list the lock-screen notification opens: apps that used data, and the way to its setting. */
@RunWith(RobolectricTestRunner.class)
public class GprsLockScreenTest {

	@Test
	public void listsDataUsedWhileTheScreenWasOff() throws Exception {
		// what the screen-on check kept: this app 2048 KB, another uid none
		SQLiteDatabase db = DatabaseHelper.getInstance(RuntimeEnvironment.getApplication(), "CQMCDB").getWritableDatabase();
		db.execSQL("CREATE TABLE IF NOT EXISTS T_lockscreen (id integer primary key autoincrement, pkgname varchar(50),uid varchar(16),appname varchar(30),traffic interger,dtime interger,ncontent1 varchar(16),ncontent2 varchar(16))");
		for (int[] row : new int[][] { { RuntimeEnvironment.getApplication().getApplicationInfo().uid, 2048 }, { 10999, 0 } }) {
			ContentValues values = new ContentValues();
			values.put("uid", String.valueOf(row[0]));
			values.put("traffic", row[1]);
			db.insert("T_lockscreen", null, values);
		}
		db.close();

		Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), "com.jalvoza.client.GprsLockScreenActivity");
		Activity lock = Robolectric.buildActivity(Class.forName("com.jalvoza.client.GprsLockScreenActivity").asSubclass(Activity.class), intent).setup().get();
		final ListView list = (ListView) lock.findViewById(R.id.list_traffic);
		StartScreens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter() != null;
			}
		});
		assertEquals(1, list.getAdapter().getCount());
		assertTrue(StartScreens.texts(list.getAdapter().getView(0, null, list)).contains("2.0"));

		lock.findViewById(R.id.tips_id).performClick();
		assertEquals("com.jalvoza.client.GprsWarnActivity", shadowOf(lock).getNextStartedActivity().getComponent().getClassName());
		assertTrue(lock.isFinishing());
	}
}
