package com.jalvoza.client;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Free-text search from the hub, a row shown on the map and its details opened, another marker
 * focused, called and its details opened, and a new nearby search around it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { StartRealTabs.RealTabHost.class, StartRealTabs.RealTabSpec.class, StartRealTabs.RealTabActivity.class, StartRealTabs.RealActivityGroup.class })
public class LifeLocationMapTest {

	@Test
	public void searchShowOnMapCallAndSearchAround() throws Exception {
		LbsActivity lbs = StartScreens.hub();
		((EditText) lbs.findViewById(R.id.edittext_search)).setText("酒店");
		lbs.findViewById(R.id.btn_search).performClick();
		final PoiSearchActivity list = (PoiSearchActivity) StartScreens.start(StartScreens.next(lbs));
		final ViewGroup rows = (ViewGroup) list.findViewById(R.id.poi_listview);
		StartScreens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return rows.getChildCount() == 4;
			}
		});

		rows.getChildAt(1).findViewById(R.id.show_in_map).performClick();
		LocationActivity map = (LocationActivity) StartScreens.start(StartScreens.next(list));
		TextView title = (TextView) map.findViewById(R.id.title);
		assertEquals("2.中兴路商务酒店", title.getText().toString());
		assertEquals("中兴路商务酒店\n电话: 023-63730002\n位置: 29.559417, 106.587645", detail(map));

		BaiduMap baiduMap = ((MapView) map.findViewById(R.id.bmapView)).getMap();
		baiduMap.clickMarker(baiduMap.getMarkers().get(0));
		assertEquals("1.青年路快捷酒店", title.getText().toString());
		map.findViewById(R.id.live_telephone).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		confirm.findViewById(R.id.confirm_btn1).performClick();
		Intent call = StartScreens.next(map);
		assertEquals("android.intent.action.CALL", call.getAction());
		assertEquals("tel:023-63730001", call.getDataString());

		assertEquals("青年路快捷酒店\n电话: 023-63730001\n位置: 29.564357, 106.581964", detail(map));

		map.findViewById(R.id.live_lbs).performClick();
		LbsActivity around = (LbsActivity) StartScreens.start(StartScreens.next(map));
		assertEquals("青年路快捷酒店", ((TextView) around.findViewById(R.id.my_location)).getText().toString());
		assertEquals(29.564357, around.latitude, 1e-9);
	}

	private static String detail(LocationActivity map) throws Exception {
		map.findViewById(R.id.button2).performClick();
		Location_DetailActivity detail = (Location_DetailActivity) StartScreens.start(StartScreens.next(map));
		assertEquals("详情", ((TextView) detail.findViewById(R.id.title_text_id)).getText().toString());
		return ((TextView) detail.findViewById(R.id.detail_text)).getText().toString();
	}

	@Test
	public void aPlaceWithAPhoneAfterOneWithoutCanBeCalledAgain() throws Exception {
		LbsActivity lbs = StartScreens.hub();
		lbs.findViewById(R.id.tab4_atm).performClick();
		PoiSearchActivity list = StartScreens.follow(PoiSearchActivity.class);
		final ViewGroup rows = (ViewGroup) list.findViewById(R.id.poi_listview);
		StartScreens.waitFor(() -> rows.getChildCount() == 2);
		rows.getChildAt(0).findViewById(R.id.show_in_map).performClick(); // 民权路ATM, without a phone; 民族路银行网点 has one
		LocationActivity map = StartScreens.follow(LocationActivity.class);
		ImageView phone = (ImageView) map.findViewById(R.id.live_telephone_img);
		assertEquals(R.drawable.icon_open_telephone_disabled, shadowOf(phone.getDrawable()).getCreatedFromResId());

		BaiduMap baiduMap = ((MapView) map.findViewById(R.id.bmapView)).getMap();
		baiduMap.clickMarker(baiduMap.getMarkers().get(1));
		assertEquals(R.drawable.icon_open_telephone, shadowOf(phone.getDrawable()).getCreatedFromResId());
	}
}
