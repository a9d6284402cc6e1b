package com.jalvoza.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * "What can my remaining data do" from the data manager; its quota query raises the low-data
 * notification only when the remaining share (1196.8 of 1524 MB, 78.5%) is under the threshold.
 */
@RunWith(RobolectricTestRunner.class)
public class GprsLowDataTest {

	@After
	public void close() {
		StartScreens.closeAll();
	}

	@Test
	public void forecastAndLowDataNotification() throws Exception {
		Activity manager = StartScreens.open("com.jalvoza.client.GprsActivity");
		manager.findViewById(R.id.title_set).performClick();
		Activity warn = StartScreens.startNext(manager);
		warn.findViewById(R.id.push_switch_id).performClick();
		NotificationManager notifications = (NotificationManager) manager.getSystemService(Context.NOTIFICATION_SERVICE);

		threshold(warn, "50");
		forecast(manager);
		assertEquals(0, shadowOf(notifications).getAllNotifications().size());

		threshold(warn, "80");
		forecast(manager);
		List<Notification> raised = shadowOf(notifications).getAllNotifications();
		assertEquals(1, raised.size());
		assertEquals("您本月的剩余流量已不足78.5%", shadowOf(raised.get(0)).getContentText().toString());
	}

	private static void threshold(Activity warn, String value) {
		warn.findViewById(R.id.fazhi_setting).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.dialog_edit)).setText(value);
		dialog.findViewById(R.id.confirm_btn1).performClick();
	}

	/** The forecast row: the general data left, and what it lasts for. */
	private static void forecast(Activity manager) throws Exception {
		StartScreens.clickRow(manager.findViewById(R.id.vPager_main), "剩余流量能？");
		final Activity forecast = StartScreens.startNext(manager);
		final ListView list = (ListView) forecast.findViewById(R.id.list_traffic);
		StartScreens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter() != null;
			}
		});
		assertEquals("716.8 MB", ((TextView) forecast.findViewById(R.id.canbeuseValue)).getText().toString());
		assertEquals(10, list.getAdapter().getCount());
		assertTrue(StartScreens.texts(list.getAdapter().getView(0, null, list)).size() > 1);
	}
}
