package com.jalvoza.client;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Violations from the hub's tab4_bus tile: a wrong plate is refused; the stand-in's vehicles give
 * their list (the remembered plate is filled in next time), none, or no such vehicle.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { StartRealTabs.RealTabHost.class, StartRealTabs.RealTabSpec.class, StartRealTabs.RealTabActivity.class, StartRealTabs.RealActivityGroup.class })
public class LifeTrafficViolationTest {

	private static void query(TrafficViolationActivity screen, String plate, String chassis) {
		screen.plateEdit.setText(plate);
		screen.chassisEdit.setText(chassis);
		screen.findViewById(R.id.traffic_violation_button).performClick();
	}

	@Test
	public void wrongPlateThenListNoneAndNoVehicle() throws Exception {
		StartScreens.login(RuntimeEnvironment.getApplication());
		LbsActivity lbs = StartScreens.hub();
		lbs.findViewById(R.id.tab4_bus).performClick();
		final TrafficViolationActivity screen = (TrafficViolationActivity) StartScreens.start(StartScreens.next(lbs));

		query(screen, "1A2345", "8901");
		assertEquals("请输入正确的车牌号码，如 “A12345”", ShadowToast.getTextOfLatestToast());
		assertEquals("", ((EditText) screen.findViewById(R.id.traffic_violation_hphm)).getText().toString());

		((CheckBox) screen.findViewById(R.id.traffic_violation_checkBox)).setChecked(true);
		query(screen, "a12345", "8901");
		Intent detail = StartScreens.nextStarted(screen);
		TrafficViolationDetailListActivity list = (TrafficViolationDetailListActivity) StartScreens.start(detail);
		assertEquals("车牌号:  渝A12345", ((TextView) list.findViewById(R.id.title_text_id)).getText().toString());
		ListView rows = (ListView) list.findViewById(R.id.traffic_violation_detail_list);
		assertEquals(2, rows.getAdapter().getCount());
		StartScreens.homeTile("违章查询");
		TrafficViolationActivity again = StartScreens.follow(TrafficViolationActivity.class);
		assertEquals("A12345", again.plateEdit.getText().toString());

		query(screen, "B67890", "0111");
		StartScreens.waitToast("暂无交通违章记录");
		query(screen, "C11111", "0111");
		StartScreens.waitToast("暂无此车辆信息");
	}
}
