package com.jalvoza.andong;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.jalvoza.client.CommonListViewActivity;
import com.jalvoza.client.R;
import com.jalvoza.model.FloatWindow;
import com.jalvoza.net2.WebApi;
import com.jalvoza.util.FloatViewService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** MainDataManager: the login check before a screen opens. */
@RunWith(RobolectricTestRunner.class)
public class CoreUtilMainDataManagerTest {

	@Test
	public void loggedOutUserIsSentToLogin() {
		WebApi.checkMenuUpdate(RuntimeEnvironment.getApplication());
		// the floating usage icon, left on by an earlier session: a tap opens its desk panel, whose 查询 lists the menu
		ServiceController<FloatViewService> service = Robolectric.buildService(FloatViewService.class).create();
		try {
			View panel = ((FloatWindow) ReflectionHelpers.getField(service.get(), "monitor")).getRootView().findViewById(R.id.float_panel);
			panel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
			panel.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, 10, 0));
			ShadowDialog.getLatestDialog().findViewById(R.id.float_query_btn).performClick();
			Intent list = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			assertEquals(CommonListViewActivity.class.getName(), list.getComponent().getClassName());
			Activity screen = Robolectric.buildActivity(CommonListViewActivity.class, list).setup().get();

			shadowOf((ListView) screen.findViewById(R.id.common_list)).performItemClick(0); // 话费查询

			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			assertEquals("com.jalvoza.client.LoginActivity", next.getComponent().getClassName());
		} finally {
			service.destroy();
		}
	}
}
