package com.jalvoza.client;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Violations from the hub's tab4_bus tile: a wrong plate is refused; the stand-in's vehicles give
 * their list (the remembered plate is filled in next time), none, or no such vehicle.
 */
@RunWith(RobolectricTestRunner.class)
public class LifeTrafficViolationTest {

	private static void query(TrafficViolationActivity screen, String plate, String chassis) {
		screen.plateEdit.setText(plate);
		screen.chassisEdit.setText(chassis);
		screen.findViewById(R.id.traffic_violation_button).performClick();
	}

	private static void waitToast(final String text) throws Exception {
		LifeScreens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	@Test
	public void wrongPlateThenListNoneAndNoVehicle() throws Exception {
		MoneyScreens.login(RuntimeEnvironment.getApplication());
		Intent hub = new Intent();
		hub.putExtra("lbs_address", "渝中区民权路28号");
		hub.putExtra("latitude", "29.563010");
		hub.putExtra("longitude", "106.584030");
		LbsActivity lbs = LifeScreens.start(LbsActivity.class, hub);
		lbs.findViewById(R.id.tab4_bus).performClick();
		final TrafficViolationActivity screen = (TrafficViolationActivity) LifeScreens.follow(LifeScreens.next(lbs));

		query(screen, "1A2345", "8901");
		assertEquals("请输入正确的车牌号码，如 “A12345”", ShadowToast.getTextOfLatestToast());
		assertEquals("", ((EditText) screen.findViewById(R.id.traffic_violation_hphm)).getText().toString());

		((CheckBox) screen.findViewById(R.id.traffic_violation_checkBox)).setChecked(true);
		query(screen, "a12345", "8901");
		final Intent[] detail = new Intent[1];
		LifeScreens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				detail[0] = LifeScreens.next(screen);
				return detail[0] != null;
			}
		});
		TrafficViolationDetailListActivity list = (TrafficViolationDetailListActivity) LifeScreens.follow(detail[0]);
		assertEquals("车牌号:  渝A12345", ((TextView) list.findViewById(R.id.title_text_id)).getText().toString());
		ListView rows = (ListView) list.findViewById(R.id.traffic_violation_detail_list);
		assertEquals(2, rows.getAdapter().getCount());
		TrafficViolationActivity again = LifeScreens.start(TrafficViolationActivity.class, new Intent());
		assertEquals("A12345", again.plateEdit.getText().toString());

		query(screen, "B67890", "0111");
		waitToast("暂无交通违章记录");
		query(screen, "C11111", "0111");
		waitToast("暂无此车辆信息");
	}
}
