package com.jalvoza.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalvoza.db.DatabaseHelper;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Nearby search from the hub's food tile through the search stand-in: a wider radius gives a second
 * page; another keyword with a smaller radius starts again at page one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { StartRealTabs.RealTabHost.class, StartRealTabs.RealTabSpec.class, StartRealTabs.RealTabActivity.class, StartRealTabs.RealActivityGroup.class })
public class LifePoiSearchTest {

	private static String row(ViewGroup list, int i) {
		return ((TextView) list.getChildAt(i).findViewById(R.id.my_list_item_text)).getText().toString();
	}

	private static void waitForRows(final ViewGroup list, final String first, final int count) throws Exception {
		StartScreens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return list.getChildCount() == count && row(list, 0).startsWith(first);
			}
		});
	}

	@Test
	public void twoSearchesAndAPagedResult() throws Exception {
		LbsActivity lbs = StartScreens.hub();
		lbs.findViewById(R.id.food_1).performClick();
		Intent search = StartScreens.next(lbs);
		assertEquals("中餐厅", search.getCharSequenceExtra("title").toString());
		assertTrue(lbs.isFinishing());

		PoiSearchActivity list = (PoiSearchActivity) StartScreens.start(search);
		Spinner distance = (Spinner) list.findViewById(R.id.distance);
		Spinner type = (Spinner) list.findViewById(R.id.type);
		ViewGroup rows = (ViewGroup) list.findViewById(R.id.poi_listview);
		assertEquals("2000米", distance.getSelectedItem());
		assertEquals("中餐厅", type.getSelectedItem());

		// 5000 m: the 12 restaurants, 10 on the first page and 2 on the next
		distance.setSelection(3);
		waitForRows(rows, "1. 山城火锅(解放碑店)", 10);
		list.findViewById(R.id.next_page).performClick();
		waitForRows(rows, "1. 渝味面馆", 2);
		assertEquals("2. 老火锅总店", row(rows, 1));

		// hot pot within 500 m: one place, from the first page again
		type.setSelection(6);
		distance.setSelection(0);
		waitForRows(rows, "1. 山城火锅(解放碑店)", 1);
		assertEquals("火锅", list.title);
	}

	@Test
	public void subwayAndJobTilesOpenTheirPages() throws Exception {
		LbsActivity lbs = StartScreens.hub();
		lbs.findViewById(R.id.public_transportation_6).performClick();
		Intent subway = StartScreens.next(lbs);
		assertEquals("com.jalvoza.client.SubPageActivity", subway.getComponent().getClassName());
		assertEquals("http://wap.mobile.example/subway/index.jsp?zoom=true", subway.getStringExtra("url"));
		// each tap is counted under the tile's name
		lbs.findViewById(R.id.public_transportation_6).performClick();
		Cursor taps = DatabaseHelper.getInstance(lbs, "CQMCDB").getReadableDatabase()
				.rawQuery("select times from t_cd_statistics where key=?", new String[] { "public_transportation_6" });
		assertTrue(taps.moveToFirst());
		assertEquals(2, taps.getInt(0));
		taps.close();
		lbs.findViewById(R.id.tab4_more).performClick();
		assertTrue(StartScreens.next(lbs).getStringExtra("url").contains("/search/appjob?keyword=&JobNatureCode=3"));
	}
}
