package com.jalvoza.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Reminder settings from the data manager: the server's SMS reminder, and thresholds checked before they are kept. */
@RunWith(RobolectricTestRunner.class)
public class GprsWarnTest {

	@After
	public void close() {
		StartScreens.closeAll();
	}

	@Test
	public void remindersKeepOnlyThresholdsInRange() throws Exception {
		Activity manager = StartScreens.open("com.jalvoza.client.GprsActivity");
		manager.findViewById(R.id.title_set).performClick();
		final Activity warn = StartScreens.startNext(manager);

		// the SMS reminder is off at the server; the switch turns it on there
		final ImageView sms = (ImageView) warn.findViewById(R.id.sms_switch_id);
		StartScreens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(sms.getDrawable()).getCreatedFromResId() == R.drawable.common_switch_off;
			}
		});
		sms.performClick();
		StartScreens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(sms.getDrawable()).getCreatedFromResId() == R.drawable.common_switch_on;
			}
		});

		warn.findViewById(R.id.push_switch_id).performClick();
		TextView percent = (TextView) warn.findViewById(R.id.fazhi_text);
		assertEquals("20%", percent.getText().toString());
		assertFalse(enter(warn, R.id.fazhi_setting, "100"));
		assertFalse(enter(warn, R.id.fazhi_setting, "0"));
		assertEquals("请输入数值在1-99之间.", ShadowToast.getTextOfLatestToast());
		assertTrue(enter(warn, R.id.fazhi_setting, "30"));
		assertEquals("30%", percent.getText().toString());

		warn.findViewById(R.id.lockscreen_switch_id).performClick();
		assertFalse(enter(warn, R.id.lockscreen_setting, "0"));
		assertEquals("请输入数值在1-1000之间.", ShadowToast.getTextOfLatestToast());
		assertTrue(enter(warn, R.id.lockscreen_setting, "500"));
		assertEquals("500", ((TextView) warn.findViewById(R.id.lock_text)).getText().toString());
	}

	/** Opens the setting's dialog, enters the value and confirms; true when the dialog closed (value kept). */
	private static boolean enter(Activity warn, int setting, String value) {
		warn.findViewById(setting).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.dialog_edit)).setText(value);
		dialog.findViewById(R.id.confirm_btn1).performClick();
		boolean kept = !dialog.isShowing();
		dialog.dismiss();
		return kept;
	}
}
