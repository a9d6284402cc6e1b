package com.jalvoza.andong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.jalvoza.client.AdvanceActivity;
import com.jalvoza.client.CommonListViewActivity;
import com.jalvoza.client.R;
import com.jalvoza.db.CacheDao;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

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
		File log = new File(System.getProperty("standin.log"));
		int before = log.exists() ? Files.readAllLines(log.toPath()).size() : 0;
		((EditText) screen.findViewById(R.id.advance_EditText)).setText("good app");
		screen.findViewById(R.id.btn_submit).performClick();
		assertEquals(1, new CacheDao(screen).queryCdSends(null, null, null, null, null).size());

		MainDataManager.getInstance().sendCachedRecords(screen, false);

		assertEquals(0, new CacheDao(screen).queryCdSends(null, null, null, null, null).size());
		List<String> lines = Files.readAllLines(log.toPath());
		String received = String.join("\n", lines.subList(before, lines.size()));
		assertTrue(received, received.contains("/appclient/app/saverecord.do") && received.contains("已接收"));
	}
}
