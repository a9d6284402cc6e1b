package com.jalvoza.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration.LocationMode;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/**
 * The map tab: the location stand-in's fix and address, the compass heading, the traffic and satellite layers, the
 * sidebar's catering cloud search with numbered markers, and the hub opened at the fix.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { StartRealTabs.RealTabHost.class, StartRealTabs.RealTabSpec.class, StartRealTabs.RealTabActivity.class, StartRealTabs.RealActivityGroup.class })
public class LifeTab4MapTest {

	@Test
	public void positionLayersCloudSearchAndHub() throws Exception {
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
		shadowOf(sensors).addSensor(orientation);
		StartScreens.homeTile("周边生活");
		final Tab4Activity tab4 = StartScreens.follow(Tab4Activity.class);
		final BaiduMap map = ((MapView) tab4.findViewById(R.id.bmapView)).getMap();
		StartScreens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return tab4.lastLatitude != null;
			}
		});
		assertEquals("重庆市渝中区民权路28号", ((TextView) tab4.findViewById(R.id.my_location)).getText().toString());
		assertEquals(29.563010, map.getLocationData().latitude, 1e-9);

		// follow, then compass: the heading comes from the orientation sensor
		tab4.findViewById(R.id.button1).performClick();
		assertEquals(LocationMode.COMPASS, map.getLocationConfigeration().locationMode);
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(orientation, new float[] { 123.9f, 0, 0 }).build());
		assertEquals(123f, map.getLocationData().direction, 0f);

		tab4.findViewById(R.id.button3).performClick();
		assertTrue(map.isTrafficEnabled());
		tab4.findViewById(R.id.button4).performClick();
		assertEquals(BaiduMap.MAP_TYPE_SATELLITE, map.getMapType());

		tab4.findViewById(R.id.sidebar_img).performClick();
		assertEquals(View.VISIBLE, tab4.findViewById(R.id.sidebar_list).getVisibility());
		tab4.findViewById(R.id.button_sidebar_0).performClick();
		StartScreens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return map.getMarkers().size() == 10;
			}
		});
		map.clickMarker(map.getMarkers().get(0));
		assertEquals(View.VISIBLE, tab4.findViewById(R.id.relativeLayout1).getVisibility());
		assertEquals("1.山城火锅(解放碑店)", ((TextView) tab4.findViewById(R.id.title)).getText().toString());

		tab4.findViewById(R.id.button_sidebar_3).performClick();
		Intent hub = StartScreens.next(tab4);
		assertEquals("com.jalvoza.client.LbsActivity", hub.getComponent().getClassName());
		LbsActivity lbs = (LbsActivity) StartScreens.start(hub);
		assertEquals("重庆市渝中区民权路28号", ((TextView) lbs.findViewById(R.id.my_location)).getText().toString());
		assertEquals(106.584030, lbs.longitude, 1e-9);
	}
}
