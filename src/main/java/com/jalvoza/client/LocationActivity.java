/*
 * Shows up to ten places, taken from a JSON array in the launching intent, as lettered markers on
 * a Baidu map. It runs a location client and an orientation monitor for the device's own position.
 * onCreate builds the map, starts location updates, wires the buttons and map listeners, and
 * creates the markers. It then focuses the marker named by the intent's position extra. Each pick
 * goes through selectMarker, which restyles every marker and copies the chosen entry's name, phone
 * and coordinates into shared String fields. Marker i, icon letter i and array entry i stay in
 * step by index, from the first marker with icon A to the tenth with icon J. The start, stop and
 * destroy callbacks pause or stop the location client and monitor, and onDestroy also releases the
 * icons.
 */
package com.jalvoza.client;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.model.LatLng;
import com.jalvoza.andong.OrientationMonitor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocationActivity extends BaseActivity {

	private LocationClient locationClient;
	MapView mapView;
	BaiduMap baiduMap;
	private OrientationMonitor sensorWatcher;

	MyLocationConfiguration.LocationMode locationMode;
	BitmapDescriptor defaultIcon;
	int lastIndex;
	float lastBearing;

	private Marker firstMarker, secondMarker, thirdMarker, fourthMarker,
			fifthMarker, sixthMarker, seventhMarker, eighthMarker, ninthMarker,
			tenthMarker;
	/**
	 * Parsed from the intent's data extra in loadMarkers. Entry i supplies marker i's position,
	 * and selectMarker later reads the title and contact fields from the same entry, so the array
	 * order must match the marker fields.
	 */
	private JSONArray markerData = null;
	boolean dataLoaded = false;
	String modeName = "NORMAL";
	Double currentLatitude = null;
	Double currentLongitude = null;

	// 正常图片
	private BitmapDescriptor normalIconA = BitmapDescriptorFactory
			.fromResource(R.drawable.icon_marka);
	/**
	 * The normal and focus descriptors pair by letter with the markers: A goes with the first
	 * marker and J with the tenth. Each pair must keep that order for selectMarker to swap the
	 * right images.
	 */
	private BitmapDescriptor normalIconB = BitmapDescriptorFactory
			.fromResource(R.drawable.icon_markb);
	private BitmapDescriptor normalIconC = BitmapDescriptorFactory
			.fromResource(R.drawable.icon_markc);
	private BitmapDescriptor normalIconD = BitmapDescriptorFactory
			.fromResource(R.drawable.icon_markd);
	private BitmapDescriptor normalIconE = BitmapDescriptorFactory
			.fromResource(R.drawable.icon_marke);
	private BitmapDescriptor normalIconF = BitmapDescriptorFactory
			.fromResource(R.drawable.icon_markf);
	private BitmapDescriptor normalIconG = BitmapDescriptorFactory
			.fromResource(R.drawable.icon_markg);
	private BitmapDescriptor normalIconH = BitmapDescriptorFactory
			.fromResource(R.drawable.icon_markh);
	private BitmapDescriptor normalIconI = BitmapDescriptorFactory
			.fromResource(R.drawable.icon_marki);
	private BitmapDescriptor normalIconJ = BitmapDescriptorFactory
			.fromResource(R.drawable.icon_markj);
	// 获得焦点图片
	private BitmapDescriptor focusIconA = BitmapDescriptorFactory
			.fromResource(R.drawable.icon_focus_marka);
	private BitmapDescriptor focusIconB = BitmapDescriptorFactory
			.fromResource(R.drawable.icon_focus_markb);
	private BitmapDescriptor focusIconC = BitmapDescriptorFactory
			.fromResource(R.drawable.icon_focus_markc);
	private BitmapDescriptor focusIconD = BitmapDescriptorFactory
			.fromResource(R.drawable.icon_focus_markd);
	private BitmapDescriptor focusIconE = BitmapDescriptorFactory
			.fromResource(R.drawable.icon_focus_marke);
	private BitmapDescriptor focusIconF = BitmapDescriptorFactory
			.fromResource(R.drawable.icon_focus_markf);
	private BitmapDescriptor focusIconG = BitmapDescriptorFactory
			.fromResource(R.drawable.icon_focus_markg);
	private BitmapDescriptor focusIconH = BitmapDescriptorFactory
			.fromResource(R.drawable.icon_focus_markh);
	private BitmapDescriptor focusIconI = BitmapDescriptorFactory
			.fromResource(R.drawable.icon_focus_marki);
	private BitmapDescriptor focusIconJ = BitmapDescriptorFactory
			.fromResource(R.drawable.icon_focus_markj);

	Context context = this;

	/**
	 * Filled by selectMarker from the chosen entry. They keep the last successfully read values
	 * when a later pick fails partway, and phoneNumber is cut down to its first number.
	 */
	String phoneNumber = "";
	String userName = "";
	String latitudeText = "";
	String longitudeText = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_location);
		initTitleBar();
		mapView = (MapView) findViewById(R.id.bmapView);
		baiduMap = mapView.getMap();
		// 设置地图缩放等级
		MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.zoomTo(15);
		// Zoom 15 is only the starting level. focusMarker later switches to zoom 17 around the
		// chosen marker.
		baiduMap.setMapStatus(mapStatusUpdate);

		// The location client and orientation monitor must exist before onStart, which calls
		// methods on both without null checks.
		initLocation(); // 百度地图服务初始化并开始监听
		initSensor();
		initButtons(); // 初始化按钮
		initMapListeners(); // 初始化地图事件监听

		// Markers must be created before the focus step below, because focusMarker returns early
		// on a null marker.
		loadMarkers();

		// 中心显示（模拟点击）根据intent.getStringExtra("position") 获取 Marker
		int currentIndex = Integer.parseInt(getIntent().getStringExtra(
				"position"));
		// The position extra must parse as an integer or parseInt throws. Values 0 to 9 pick the
		// marker at that index; any other value, or an index past the loaded data, leaves every
		// marker unfocused. For example, position "3" focuses fourthMarker, which then shows
		// focusIconD and a title of "4." plus entry 3's name.
		if (currentIndex == 0)
			focusMarker(firstMarker);
		else if (currentIndex == 1)
			focusMarker(secondMarker);
		else if (currentIndex == 2)
			focusMarker(thirdMarker);
		else if (currentIndex == 3)
			focusMarker(fourthMarker);
		else if (currentIndex == 4)
			focusMarker(fifthMarker);
		else if (currentIndex == 5)
			focusMarker(sixthMarker);
		else if (currentIndex == 6)
			focusMarker(seventhMarker);
		else if (currentIndex == 7)
			focusMarker(eighthMarker);
		else if (currentIndex == 8)
			focusMarker(ninthMarker);
		else if (currentIndex == 9)
			focusMarker(tenthMarker);
	}

	/** 初始化百度地图 */
	private void initLocation() {
		locationClient = new LocationClient(this);
		LocationReceiver myListener = new LocationReceiver(this);
		locationClient.registerLocationListener(myListener); // 注册监听函数
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true); // 打开gps
		option.setCoorType("bd09ll"); // 返回的定位结果是百度经纬度
		// The scan span is in milliseconds, so a new fix is requested every 10 seconds while the
		// client runs.
		option.setScanSpan(10000);
		locationClient.setLocOption(option);
		// Because the client is started here, the first onStart finds it already started and skips
		// a second start.
		locationClient.start();
	}

	/** 初始化传感器 */
	private void initSensor() {
		// The monitor is only created here; it is started and stopped in onStart and onStop.
		sensorWatcher = new OrientationMonitor(getApplicationContext());
		sensorWatcher.setListener(new CompassListener(this));
	}

	/** 初始化地图点击事件监听 */
	private void initMapListeners() {
		// The child at index 1 is removed before the search below, so the loop counts and scans
		// the children left after the removal.
		mapView.removeViewAt(1);
		// The my-location layer is turned on here and again in each onStart; onStop and onDestroy
		// turn it off.
		baiduMap.setMyLocationEnabled(true);
		View child = null;
		int mapCount = mapView.getChildCount();
		// 去除缩放操作按钮
		for (int i = 0; i < mapCount; i++) {
			View view = mapView.getChildAt(i);
			if (view instanceof ZoomControls) {
				child = view;
				break;
			}
		}
		// The loop keeps only the first ZoomControls child and hides it, leaving zoom to the
		// buttons bound in initButtons. The map view must hold such a child, or child is still
		// null at this line.
		child.setVisibility(View.GONE);

		// Each listener gets this activity, so clicks can reach its markers and fields.
		baiduMap.setOnMarkerClickListener(new LocationMarkerClickListener(this));
		baiduMap.setOnMapClickListener(new LocationMapClickListener(this));
		baiduMap.setOnMapLongClickListener(new LocationMapLongClickListener(
				this));
		baiduMap.setOnMyLocationClickListener(new LocationMyLocationClickListener(this));
	}

	/** 初始化按钮 */
	private void initButtons() {
		// The mode is reset to NORMAL each time the screen is created, before any button can
		// change it.
		locationMode = MyLocationConfiguration.LocationMode.NORMAL;
		findViewById(R.id.button1).setOnClickListener(
				new LocationModeCycleClickListener(this));
		findViewById(R.id.button1_img).setOnClickListener(
				new LocationModeToggleClickListener(this));
		findViewById(R.id.button3).setOnClickListener(
				new LocationTrafficClickListener(this));
		findViewById(R.id.button4).setOnClickListener(
				new MapTypeToggleListener(this));
		// 放大地图缩放级别方法
		findViewById(R.id.button_zoomin).setOnClickListener(
				new ZoomInListener(this));
		// 缩小地图缩放级别方法
		findViewById(R.id.button_zoomout).setOnClickListener(
				new ZoomOutListener(this));
	}

	/** 聚焦点击了的标签 */
	private void focusMarker(Marker marker) {
		// A null marker comes from an index with no loaded entry, so nothing moves.
		if (marker == null)
			return;
		// Matching is by reference, so a marker that is not one of the ten fields matches no
		// branch and nothing happens.
		if (marker == firstMarker) {
			selectMarker(firstMarker);
			MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
					.newLatLngZoom(firstMarker.getPosition(), 17);
			// setMapStatus jumps to the marker at zoom 17 at once, then animateMapStatus applies
			// the same update again with animation.
			baiduMap.setMapStatus(mapStatusUpdate);
			baiduMap.animateMapStatus(mapStatusUpdate);
		} else if (marker == secondMarker) {
			selectMarker(secondMarker);
			MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
					.newLatLngZoom(secondMarker.getPosition(), 17);
			baiduMap.setMapStatus(mapStatusUpdate);
			baiduMap.animateMapStatus(mapStatusUpdate);
		} else if (marker == thirdMarker) {
			selectMarker(thirdMarker);
			MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
					.newLatLngZoom(thirdMarker.getPosition(), 17);
			baiduMap.setMapStatus(mapStatusUpdate);
			baiduMap.animateMapStatus(mapStatusUpdate);
		} else if (marker == fourthMarker) {
			selectMarker(fourthMarker);
			MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
					.newLatLngZoom(fourthMarker.getPosition(), 17);
			baiduMap.setMapStatus(mapStatusUpdate);
			baiduMap.animateMapStatus(mapStatusUpdate);
		} else if (marker == fifthMarker) {
			selectMarker(fifthMarker);
			MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
					.newLatLngZoom(fifthMarker.getPosition(), 17);
			baiduMap.setMapStatus(mapStatusUpdate);
			baiduMap.animateMapStatus(mapStatusUpdate);
		} else if (marker == sixthMarker) {
			selectMarker(sixthMarker);
			MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
					.newLatLngZoom(sixthMarker.getPosition(), 17);
			baiduMap.setMapStatus(mapStatusUpdate);
			baiduMap.animateMapStatus(mapStatusUpdate);
		} else if (marker == seventhMarker) {
			selectMarker(seventhMarker);
			MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
					.newLatLngZoom(seventhMarker.getPosition(), 17);
			baiduMap.setMapStatus(mapStatusUpdate);
			baiduMap.animateMapStatus(mapStatusUpdate);
		} else if (marker == eighthMarker) {
			selectMarker(eighthMarker);
			MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
					.newLatLngZoom(eighthMarker.getPosition(), 17);
			baiduMap.setMapStatus(mapStatusUpdate);
			baiduMap.animateMapStatus(mapStatusUpdate);
		} else if (marker == ninthMarker) {
			selectMarker(ninthMarker);
			MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
					.newLatLngZoom(ninthMarker.getPosition(), 17);
			baiduMap.setMapStatus(mapStatusUpdate);
			baiduMap.animateMapStatus(mapStatusUpdate);
		} else if (marker == tenthMarker) {
			selectMarker(tenthMarker);
			MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
					.newLatLngZoom(tenthMarker.getPosition(), 17);
			baiduMap.setMapStatus(mapStatusUpdate);
			baiduMap.animateMapStatus(mapStatusUpdate);
		}
	}

	/** 选择哪一个标签 */
	void selectMarker(Marker marker) {
		// Every non-null marker is visited. The match gets its focus icon and z-index 99, and the
		// rest go back to their normal icon and z-index 1, below the 5 they start with, so one
		// marker stands on top. Passing null or an unknown marker resets all of them and keeps the
		// previous text fields.
		if (firstMarker != null) {
			if (marker == firstMarker) {
				firstMarker.setIcon(focusIconA);
				firstMarker.setZIndex(99);
				// A missing key throws JSONException, which is swallowed. Fields set before the
				// throw keep their new values and the rest keep the previous pick's. For example,
				// a missing latitude leaves the new name and phone next to the old coordinates.
				try {
					JSONObject object = markerData.getJSONObject(0);
					((TextView) findViewById(R.id.title)).setText("1."
							+ object.getString("name"));
					userName = object.getString("name");
					// optString gives an empty string when phoneNum is absent, and the
					// phone-button check below treats that as no number.
					phoneNumber = object.optString("phoneNum");
					latitudeText = object.getString("latitude");
					longitudeText = object.getString("longitude");
				} catch (JSONException e) {
				}
			} else {
				firstMarker.setIcon(normalIconA);
				firstMarker.setZIndex(1);
			}
		}
		if (secondMarker != null) {
			if (marker == secondMarker) {
				secondMarker.setIcon(focusIconB);
				secondMarker.setZIndex(99);
				try {
					JSONObject object = markerData.getJSONObject(1);
					((TextView) findViewById(R.id.title)).setText("2."
							+ object.getString("name"));
					phoneNumber = object.optString("phoneNum");
					userName = object.getString("name");
					latitudeText = object.getString("latitude");
					longitudeText = object.getString("longitude");
				} catch (JSONException e) {
				}
			} else {
				secondMarker.setIcon(normalIconB);
				secondMarker.setZIndex(1);
			}
		}
		if (thirdMarker != null) {
			if (marker == thirdMarker) {
				thirdMarker.setIcon(focusIconC);
				thirdMarker.setZIndex(99);
				try {
					JSONObject object = markerData.getJSONObject(2);
					((TextView) findViewById(R.id.title)).setText("3."
							+ object.getString("name"));
					phoneNumber = object.optString("phoneNum");
					userName = object.getString("name");
					latitudeText = object.getString("latitude");
					longitudeText = object.getString("longitude");
				} catch (JSONException e) {
				}
			} else {
				thirdMarker.setIcon(normalIconC);
				thirdMarker.setZIndex(1);
			}
		}
		if (fourthMarker != null) {
			if (marker == fourthMarker) {
				fourthMarker.setIcon(focusIconD);
				fourthMarker.setZIndex(99);
				try {
					JSONObject object = markerData.getJSONObject(3);
					((TextView) findViewById(R.id.title)).setText("4."
							+ object.getString("name"));
					phoneNumber = object.optString("phoneNum");
					userName = object.getString("name");
					latitudeText = object.getString("latitude");
					longitudeText = object.getString("longitude");
				} catch (JSONException e) {
				}
			} else {
				fourthMarker.setIcon(normalIconD);
				fourthMarker.setZIndex(1);
			}
		}
		if (fifthMarker != null) {
			if (marker == fifthMarker) {
				fifthMarker.setIcon(focusIconE);
				fifthMarker.setZIndex(99);
				try {
					JSONObject object = markerData.getJSONObject(4);
					((TextView) findViewById(R.id.title)).setText("5."
							+ object.getString("name"));
					phoneNumber = object.optString("phoneNum");
					userName = object.getString("name");
					latitudeText = object.getString("latitude");
					longitudeText = object.getString("longitude");
				} catch (JSONException e) {
				}
			} else {
				fifthMarker.setIcon(normalIconE);
				fifthMarker.setZIndex(1);
			}
		}

		if (sixthMarker != null) {
			if (marker == sixthMarker) {
				sixthMarker.setIcon(focusIconF);
				sixthMarker.setZIndex(99);
				try {
					JSONObject object = markerData.getJSONObject(5);
					((TextView) findViewById(R.id.title)).setText("6."
							+ object.getString("name"));
					phoneNumber = object.optString("phoneNum");
					userName = object.getString("name");
					latitudeText = object.getString("latitude");
					longitudeText = object.getString("longitude");
				} catch (JSONException e) {
				}
			} else {
				sixthMarker.setIcon(normalIconF);
				sixthMarker.setZIndex(1);
			}
		}
		if (seventhMarker != null) {
			if (marker == seventhMarker) {
				seventhMarker.setIcon(focusIconG);
				seventhMarker.setZIndex(99);
				try {
					JSONObject object = markerData.getJSONObject(6);
					((TextView) findViewById(R.id.title)).setText("7."
							+ object.getString("name"));
					phoneNumber = object.optString("phoneNum");
					userName = object.getString("name");
					latitudeText = object.getString("latitude");
					longitudeText = object.getString("longitude");
				} catch (JSONException e) {
				}
			} else {
				seventhMarker.setIcon(normalIconG);
				seventhMarker.setZIndex(1);
			}
		}
		if (eighthMarker != null) {
			if (marker == eighthMarker) {
				eighthMarker.setIcon(focusIconH);
				eighthMarker.setZIndex(99);
				try {
					JSONObject object = markerData.getJSONObject(7);
					((TextView) findViewById(R.id.title)).setText("8."
							+ object.getString("name"));
					phoneNumber = object.optString("phoneNum");
					userName = object.getString("name");
					latitudeText = object.getString("latitude");
					longitudeText = object.getString("longitude");
				} catch (JSONException e) {
				}
			} else {
				eighthMarker.setIcon(normalIconH);
				eighthMarker.setZIndex(1);
			}
		}
		if (ninthMarker != null) {
			if (marker == ninthMarker) {
				ninthMarker.setIcon(focusIconI);
				ninthMarker.setZIndex(99);
				try {
					JSONObject object = markerData.getJSONObject(8);
					((TextView) findViewById(R.id.title)).setText("9."
							+ object.getString("name"));
					phoneNumber = object.optString("phoneNum");
					userName = object.getString("name");
					latitudeText = object.getString("latitude");
					longitudeText = object.getString("longitude");
				} catch (JSONException e) {
				}
			} else {
				ninthMarker.setIcon(normalIconI);
				ninthMarker.setZIndex(1);
			}
		}
		if (tenthMarker != null) {
			if (marker == tenthMarker) {
				tenthMarker.setIcon(focusIconJ);
				tenthMarker.setZIndex(99);
				try {
					JSONObject object = markerData.getJSONObject(9);
					((TextView) findViewById(R.id.title)).setText("10."
							+ object.getString("name"));
					phoneNumber = object.optString("phoneNum");
					userName = object.getString("name");
					latitudeText = object.getString("latitude");
					longitudeText = object.getString("longitude");
				} catch (JSONException e) {
				}
			} else {
				tenthMarker.setIcon(normalIconJ);
				tenthMarker.setZIndex(1);
			}
		}

		// 电话按钮显示以及状态
		if (phoneNumber.equals("")) {
			// An empty number disables and greys the call button. A listener bound by an earlier
			// pick stays attached, but the view no longer takes clicks.
			findViewById(R.id.live_telephone).setClickable(false);
			((ImageView) findViewById(R.id.live_telephone_img))
					.setImageResource(R.drawable.icon_open_telephone_disabled);
			((TextView) findViewById(R.id.live_telephone_text))
					.setTextColor(Color.parseColor("#BEBEBE"));
		} else {
			// 上一个地点没有电话时按钮被置灰，这里恢复
			((ImageView) findViewById(R.id.live_telephone_img))
					.setImageResource(R.drawable.icon_open_telephone);
			((TextView) findViewById(R.id.live_telephone_text))
					.setTextColor(Color.parseColor("#333333"));
			//有多个号码时只取第一个
			int indexSlash=phoneNumber.indexOf(",");
			// The full-width comma is searched only when no ASCII comma exists.
			if(indexSlash < 0){
				indexSlash=phoneNumber.indexOf("，");
			}
			// The cut happens only when the separator is past index 0. For example,
			// "5550101,5550102" gives index 7 and keeps "5550101", while a leading comma leaves
			// the string whole.
			if(indexSlash > 0){
				phoneNumber=phoneNumber.substring(0,indexSlash);
			}
			// setOnClickListener also makes the view clickable again, undoing a
			// setClickable(false) left by an earlier pick with no number.
			findViewById(R.id.live_telephone).setOnClickListener(
					new CallClickListener(this));
		}

		// These two listeners are rebound on every call, even when no marker matched.
		findViewById(R.id.live_lbs).setOnClickListener(
				new LbsConfirmListener(this));
		findViewById(R.id.button2).setOnClickListener(
				new DetailClickListener(this));

	}

	/** 加载标签数据 */
	private void loadMarkers() {
		try {
			// The data extra must be a JSON array string. Only its first ten entries become
			// markers, and later entries are ignored.
			markerData = new JSONArray(getIntent().getStringExtra("data"));
			// Each entry needs latitude and longitude readable as doubles. A JSONException
			// silently stops the rest, so entries before a bad one keep their markers and later
			// ones get none. Every new marker starts at z-index 5.
			if (markerData.length() > 0) {
				JSONObject temp2 = markerData.getJSONObject(0);
				LatLng temp3 = new LatLng(temp2.getDouble("latitude"),
						temp2.getDouble("longitude"));
				MarkerOptions markerOption = new MarkerOptions().position(temp3)
						.icon(normalIconA).zIndex(5);
				// The cast relies on addOverlay returning a Marker when given MarkerOptions.
				firstMarker = (Marker) (baiduMap.addOverlay(markerOption));
			}
			if (markerData.length() > 1) {
				JSONObject temp2 = markerData.getJSONObject(1);
				LatLng temp3 = new LatLng(temp2.getDouble("latitude"),
						temp2.getDouble("longitude"));
				MarkerOptions markerOption = new MarkerOptions().position(temp3)
						.icon(normalIconB).zIndex(5);
				secondMarker = (Marker) (baiduMap.addOverlay(markerOption));
			}
			if (markerData.length() > 2) {
				JSONObject temp2 = markerData.getJSONObject(2);
				LatLng temp3 = new LatLng(temp2.getDouble("latitude"),
						temp2.getDouble("longitude"));
				MarkerOptions markerOption = new MarkerOptions().position(temp3)
						.icon(normalIconC).zIndex(5);
				thirdMarker = (Marker) (baiduMap.addOverlay(markerOption));
			}
			if (markerData.length() > 3) {
				JSONObject temp2 = markerData.getJSONObject(3);
				LatLng temp3 = new LatLng(temp2.getDouble("latitude"),
						temp2.getDouble("longitude"));
				MarkerOptions markerOption = new MarkerOptions().position(temp3)
						.icon(normalIconD).zIndex(5);
				fourthMarker = (Marker) (baiduMap.addOverlay(markerOption));
			}
			if (markerData.length() > 4) {
				JSONObject temp2 = markerData.getJSONObject(4);
				LatLng temp3 = new LatLng(temp2.getDouble("latitude"),
						temp2.getDouble("longitude"));
				MarkerOptions markerOption = new MarkerOptions().position(temp3)
						.icon(normalIconE).zIndex(5);
				fifthMarker = (Marker) (baiduMap.addOverlay(markerOption));

			}
			if (markerData.length() > 5) {
				JSONObject temp2 = markerData.getJSONObject(5);
				LatLng temp3 = new LatLng(temp2.getDouble("latitude"),
						temp2.getDouble("longitude"));
				MarkerOptions markerOption = new MarkerOptions().position(temp3)
						.icon(normalIconF).zIndex(5);
				sixthMarker = (Marker) (baiduMap.addOverlay(markerOption));
			}
			if (markerData.length() > 6) {
				JSONObject temp2 = markerData.getJSONObject(6);
				LatLng temp3 = new LatLng(temp2.getDouble("latitude"),
						temp2.getDouble("longitude"));
				MarkerOptions markerOption = new MarkerOptions().position(temp3)
						.icon(normalIconG).zIndex(5);
				seventhMarker = (Marker) (baiduMap.addOverlay(markerOption));
			}
			if (markerData.length() > 7) {
				JSONObject temp2 = markerData.getJSONObject(7);
				LatLng temp3 = new LatLng(temp2.getDouble("latitude"),
						temp2.getDouble("longitude"));
				MarkerOptions markerOption = new MarkerOptions().position(temp3)
						.icon(normalIconH).zIndex(5);
				eighthMarker = (Marker) (baiduMap.addOverlay(markerOption));
			}
			if (markerData.length() > 8) {
				JSONObject temp2 = markerData.getJSONObject(8);
				LatLng temp3 = new LatLng(temp2.getDouble("latitude"),
						temp2.getDouble("longitude"));
				MarkerOptions markerOption = new MarkerOptions().position(temp3)
						.icon(normalIconI).zIndex(5);
				ninthMarker = (Marker) (baiduMap.addOverlay(markerOption));
			}
			if (markerData.length() > 9) {
				JSONObject temp2 = markerData.getJSONObject(9);
				LatLng temp3 = new LatLng(temp2.getDouble("latitude"),
						temp2.getDouble("longitude"));
				MarkerOptions markerOption = new MarkerOptions().position(temp3)
						.icon(normalIconJ).zIndex(5);
				tenthMarker = (Marker) (baiduMap.addOverlay(markerOption));
			}
		} catch (JSONException e) {
		}
	}

	private void initTitleBar() {
		setTitleText(getIntent().getStringExtra("title"));
		setBackButtonVisible(true);
		setDoubleBackExit(false);
		setTitleMenuVisible(true);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The Baidu MapView needs its host's pause and resume forwarded, which this and onResume
		// do.
		mapView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onStart() {
		// This re-enables the layer and restarts the client that onStop stopped. The isStarted
		// check avoids a second start on the first onStart after onCreate.
		baiduMap.setMyLocationEnabled(true);
		if (!locationClient.isStarted()) {
			locationClient.start();
		}
		// The monitor only starts here, so it runs between onStart and onStop.
		sensorWatcher.start();
		super.onStart();
	}

	@Override
	protected void onStop() {
		baiduMap.setMyLocationEnabled(false);
		locationClient.stop();
		sensorWatcher.stop();
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		locationClient.stop();
		// 关闭定位图层
		baiduMap.setMyLocationEnabled(false);
		// mapView is nulled after its own onDestroy, so nothing after this point may use it.
		mapView.onDestroy();
		mapView = null;
		// All twenty descriptors are released here. Markers must not be restyled afterwards,
		// because selectMarker would hand them recycled icons.
		normalIconA.recycle();
		normalIconB.recycle();
		normalIconC.recycle();
		normalIconD.recycle();
		normalIconE.recycle();
		normalIconF.recycle();
		normalIconG.recycle();
		normalIconH.recycle();
		normalIconI.recycle();
		normalIconJ.recycle();
		focusIconA.recycle();
		focusIconB.recycle();
		focusIconC.recycle();
		focusIconD.recycle();
		focusIconE.recycle();
		focusIconF.recycle();
		focusIconG.recycle();
		focusIconH.recycle();
		focusIconI.recycle();
		focusIconJ.recycle();
		super.onDestroy();

	}

}
