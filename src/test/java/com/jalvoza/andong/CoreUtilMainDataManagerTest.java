package com.jalvoza.andong;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.jalvoza.client.AdvanceActivity;
import com.jalvoza.client.CommonListViewActivity;
import com.jalvoza.client.R;
import com.jalvoza.db.CacheDao;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** MainDataManager: the login check before a screen opens, and the upload of cached records. */
@RunWith(RobolectricTestRunner.class)
public class CoreUtilMainDataManagerTest {

	@Test
	public void loggedOutUserIsSentToLogin() {
		HashMap<String, Object> row = new HashMap<String, Object>();
		row.put("type", "common");
		row.put("title", "流量管家");
		row.put("url", "#");
		row.put("detail", "");
		row.put("img", "");
		ArrayList<HashMap<String, Object>> rows = new ArrayList<HashMap<String, Object>>();
		rows.add(row);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonListViewActivity.class);
		intent.putExtra("title", "我的");
		intent.putExtra("listinfo", rows);
		CommonListViewActivity screen = Robolectric.buildActivity(CommonListViewActivity.class, intent).setup().get();

		shadowOf((ListView) screen.findViewById(R.id.common_list)).performItemClick(0);

		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals("com.jalvoza.client.LoginActivity", next.getComponent().getClassName());
	}

	@Test
	public void feedbackReachesTheServerAndLeavesNoRecord() throws Exception {
		AdvanceActivity screen = Robolectric.buildActivity(AdvanceActivity.class).setup().get();
		((EditText) screen.findViewById(R.id.advance_EditText)).setText("good app");
		screen.findViewById(R.id.btn_submit).performClick();
		assertEquals(1, new CacheDao(screen).queryCdSends(null, null, null, null, null).size());

		// the polling service's call; a record is deleted only when the server answers code 100
		MainDataManager.getInstance().sendCachedRecords(screen, false);

		assertEquals(0, new CacheDao(screen).queryCdSends(null, null, null, null, null).size());
	}
}
