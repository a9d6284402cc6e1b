package com.jalvoza.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvoza.db.DatabaseHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Data ranking from the data manager: this month's recorded traffic per app, and one app's detail. */
@RunWith(RobolectricTestRunner.class)
public class GprsReportTest {

	@After
	public void close() {
		StartScreens.closeAll();
	}

	@Test
	public void rankingShowsRecordedTrafficPerApp() throws Exception {
		Activity manager = StartScreens.open("com.jalvoza.client.GprsActivity");
		// what the background recording kept for this app (KB): yesterday and today
		String uid = String.valueOf(manager.getApplicationInfo().uid);
		SQLiteDatabase db = DatabaseHelper.getInstance(manager, "CQMCDB").getWritableDatabase();
		long day = 24 * 3600 * 1000L;
		for (long[] kb : new long[][] { { 3072, 1024, System.currentTimeMillis() - day }, { 2048, 1024, System.currentTimeMillis() } }) {
			ContentValues row = new ContentValues();
			row.put("uid", uid);
			row.put("gprsdata", kb[0]);
			row.put("wlandata", kb[1]);
			row.put("totaldata", kb[0] + kb[1]);
			row.put("dtmon", new SimpleDateFormat("yyyy-MM").format(new Date()));
			row.put("ncontent1", new SimpleDateFormat("yyyy-MM-dd").format(new Date(kb[2])));
			db.insert("T_rep", null, row);
		}
		db.close();

		StartScreens.clickRow(manager.findViewById(R.id.vPager_main), "流量排行榜");
		Activity report = StartScreens.startNext(manager);
		final ViewGroup list = (ViewGroup) report.findViewById(R.id.list_traffic);
		StartScreens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return list.getChildCount() == 1;
			}
		});
		List<String> shown = StartScreens.texts(list);
		assertTrue(shown.toString(), shown.contains("2G/3G/4G:5.0") && shown.contains("wifi:2.0") && shown.contains("7.0"));
		assertEquals(1, ((ViewGroup) report.findViewById(R.id.gprsChart)).getChildCount());

		list.getChildAt(0).findViewById(R.id.my_list_item_btn).performClick();
		Activity app = StartScreens.startNext(report);
		assertEquals("2.0", ((TextView) app.findViewById(R.id.day_mobile_value)).getText().toString());
		assertEquals("5.0", ((TextView) app.findViewById(R.id.month_mobile_value)).getText().toString());
	}
}
