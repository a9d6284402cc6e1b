package com.jalvoza.andong;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.jalvoza.client.CommonListViewActivity;
import com.jalvoza.client.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** MainDataManager: the login check before a screen opens. */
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
}
