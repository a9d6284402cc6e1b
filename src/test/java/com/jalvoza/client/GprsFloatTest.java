package com.jalvoza.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Activity;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.jalvoza.model.FloatWindow;
import com.jalvoza.net2.WebApi;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The floating usage icon with its desk panel (查询, 办理), switched by the reminder screen's float mode: always, home screen only, off. */
@RunWith(RobolectricTestRunner.class)
public class GprsFloatTest {

	@After
	public void close() {
		StartScreens.closeAll();
	}

	@Test
	public void iconFollowsTheFloatMode() throws Exception {
		Activity manager = StartScreens.open("com.jalvoza.client.GprsActivity");
		manager.findViewById(R.id.title_set).performClick();
		Activity warn = StartScreens.startNext(manager);
		warn.findViewById(R.id.radioAlways).performClick();
		Intent started = shadowOf(warn.getApplication()).getNextStartedService();
		assertEquals("com.jalvoza.util.FloatViewService", started.getComponent().getClassName());

		@SuppressWarnings("unchecked")
		ServiceController<? extends Service> service = Robolectric.buildService(
				Class.forName("com.jalvoza.util.FloatViewService").asSubclass(Service.class), started).create();
		final View icon = ((FloatWindow) ReflectionHelpers.getField(service.get(), "monitor")).getRootView();
		final TextView label = (TextView) icon.findViewById(R.id.float_text);
		// 1196.8 of 1524 MB left this month
		waitShown(icon, label, View.VISIBLE, "79%");

		// a tap opens the desk panel: the month's usage and the balance
		final Dialog desk = openDesk(icon);
		StartScreens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				List<String> shown = StartScreens.texts(desk.getWindow().getDecorView());
				return shown.contains("56.30元") && shown.contains("79%"); // the percentage counts up
			}
		});
		List<String> shown = StartScreens.texts(desk.getWindow().getDecorView());
		assertTrue(shown.toString(), shown.contains("亲，您本月已使用流量327.2 MB，剩余1.2 GB(通用流量剩余716.8 MB，省内流量剩余480 MB)"));
		// its 查询 and 办理 list the menus of the config
		WebApi.checkMenuUpdate(manager);
		desk.findViewById(R.id.float_query_btn).performClick();
		assertTrue(StartScreens.texts(StartScreens.follow(CommonListViewActivity.class)).containsAll(Arrays.asList("查询", "账单查询")));
		openDesk(icon).findViewById(R.id.float_banli_btn).performClick();
		assertTrue(StartScreens.texts(StartScreens.follow(CommonListViewActivity.class)).containsAll(Arrays.asList("办理", "套餐办理")));

		// home screen only: hidden while this app's screen is on top
		ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
		top.topActivity = new ComponentName(warn, warn.getClass());
		shadowOf((ActivityManager) warn.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(top));
		warn.findViewById(R.id.radioOnlyDesk).performClick();
		waitShown(icon, label, View.GONE, "79%");

		warn.findViewById(R.id.float_switch_id).performClick();
		assertEquals("com.jalvoza.util.FloatViewService", shadowOf(warn.getApplication()).getNextStoppedService().getComponent().getClassName());
		service.destroy();
	}

	private static Dialog openDesk(View icon) {
		View panel = icon.findViewById(R.id.float_panel);
		panel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		panel.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, 10, 0));
		return ShadowDialog.getLatestDialog();
	}

	private static void waitShown(final View icon, final TextView label, final int visibility, final String text) throws Exception {
		StartScreens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return icon.getVisibility() == visibility && label.getText().toString().equals(text);
			}
		});
	}
}
