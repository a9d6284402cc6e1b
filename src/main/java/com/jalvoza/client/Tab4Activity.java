/*
 * Shows a Baidu map that follows the device's location and displays cloud search results as up to
 * ten markers. onCreate builds the views, starts periodic location updates and an
 * OrientationMonitor, wires the button and map listeners, and then registers this activity with
 * CloudManager so that search responses arrive in onGetSearchResult. That callback turns the
 * result list into a JSON text array and a matching list of maps. addMarkersFromJson places the
 * markers from the JSON, and updateMarkerIcons reads the titles from the list by the same index.
 * Tapping a marker goes through onMarkerSelected, which highlights the marker, shows its title
 * panel and zooms to it. The lifecycle methods start and stop the location client and the monitor,
 * and forward pause, resume and destroy to the MapView.
 */
package com.jalvoza.client;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.cloud.CloudListener;
import com.baidu.mapapi.cloud.CloudManager;
import com.baidu.mapapi.cloud.CloudPoiInfo;
import com.baidu.mapapi.cloud.CloudSearchResult;
import com.baidu.mapapi.cloud.DetailSearchResult;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationConfiguration.LocationMode;
import com.baidu.mapapi.model.LatLng;
import com.jalvoza.andong.OrientationMonitor;
import com.jalvoza.util.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements CloudListener so that CloudManager can hand search results to this activity once
 * initMap registers it; the listener objects built in bindButtonListeners and initMap each receive
 * this instance.
 */
public class Tab4Activity extends BaseActivity implements CloudListener {
    private LoadingDialog loadingHelper;
    private OrientationMonitor searchHelper;
    /**
     * The activity itself. initMap casts it to CloudListener, and that cast only succeeds because
     * this class implements the interface.
     */
    Context context35 = Tab4Activity.this;
    boolean mapReady = true;
    MapView mapView;
    BaiduMap baiduMap;
    boolean searchInProgress = false;
    private LocationClient locationClient;
    LocationMode locationMode;
    String defaultModeName ="NORMAL";
    BitmapDescriptor locationIcon;

    Double lastLatitude = null;
    Double lastLongitude = null;

    float mapZoom;
    boolean sidebarVisible = true;
    int currentIndex;
    /**
     * The array parsed by the last addMarkersFromJson call, in the same order as poiResults and
     * the marker fields.
     */
    private JSONArray poiJson = null;
    /**
     * One map per search result, with latitude, longitude, title and address keys. Index k belongs
     * to marker k+1, which updateMarkerIcons relies on when it fills in the title.
     */
    private ArrayList<HashMap<String, Object>> poiResults;
    /**
     * Ten fixed slots, one per result position. A slot stays null until a search returns at least
     * that many results.
     */
    private Marker marker1,marker2,marker3,marker4,marker5,marker6,marker7,marker8,marker9,marker10;
    /**
     * The normal icons 1 to 10 pair with marker1 to marker10. Each is swapped with the focus icon
     * of the same number when its marker is selected.
     */
    private BitmapDescriptor normalMarkerIcon1 = BitmapDescriptorFactory
            .fromResource(R.drawable.icon_marka);
    private BitmapDescriptor normalMarkerIcon2 = BitmapDescriptorFactory
            .fromResource(R.drawable.icon_markb);
    private BitmapDescriptor normalMarkerIcon3 = BitmapDescriptorFactory
            .fromResource(R.drawable.icon_markc);
    private BitmapDescriptor normalMarkerIcon4 = BitmapDescriptorFactory
            .fromResource(R.drawable.icon_markd);
    private BitmapDescriptor normalMarkerIcon5 = BitmapDescriptorFactory
            .fromResource(R.drawable.icon_marke);
    private BitmapDescriptor normalMarkerIcon6 = BitmapDescriptorFactory
            .fromResource(R.drawable.icon_markf);
    private BitmapDescriptor normalMarkerIcon7 = BitmapDescriptorFactory
            .fromResource(R.drawable.icon_markg);
    private BitmapDescriptor normalMarkerIcon8 = BitmapDescriptorFactory
            .fromResource(R.drawable.icon_markh);
    private BitmapDescriptor normalMarkerIcon9 = BitmapDescriptorFactory
            .fromResource(R.drawable.icon_marki);
    private BitmapDescriptor normalMarkerIcon10 = BitmapDescriptorFactory
            .fromResource(R.drawable.icon_markj);

    /**
     * The highlighted icons, used only by updateMarkerIcons for the focused marker. Both sets are
     * recycled in onDestroy.
     */
    private BitmapDescriptor focusMarkerIcon1 = BitmapDescriptorFactory
            .fromResource(R.drawable.icon_focus_marka);
    private BitmapDescriptor focusMarkerIcon2 = BitmapDescriptorFactory
            .fromResource(R.drawable.icon_focus_markb);
    private BitmapDescriptor focusMarkerIcon3 = BitmapDescriptorFactory
            .fromResource(R.drawable.icon_focus_markc);
    private BitmapDescriptor focusMarkerIcon4 = BitmapDescriptorFactory
            .fromResource(R.drawable.icon_focus_markd);
    private BitmapDescriptor focusMarkerIcon5 = BitmapDescriptorFactory
            .fromResource(R.drawable.icon_focus_marke);
    private BitmapDescriptor focusMarkerIcon6 = BitmapDescriptorFactory
            .fromResource(R.drawable.icon_focus_markf);
    private BitmapDescriptor focusMarkerIcon7 = BitmapDescriptorFactory
            .fromResource(R.drawable.icon_focus_markg);
    private BitmapDescriptor focusMarkerIcon8 = BitmapDescriptorFactory
            .fromResource(R.drawable.icon_focus_markh);
    private BitmapDescriptor focusMarkerIcon9 = BitmapDescriptorFactory
            .fromResource(R.drawable.icon_focus_marki);
    private BitmapDescriptor focusMarkerIcon10 = BitmapDescriptorFactory
            .fromResource(R.drawable.icon_focus_markj);
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initViews has to run before any findViewById call here, because it is the step that sets
        // the content view.
        super.onCreate(savedInstanceState);
        initViews();
        loadingHelper =LoadingDialog.create(context35);
        loadingHelper.setMessage("数据加载中...");

        mapView = (MapView) findViewById(R.id.bmapView);
        baiduMap = mapView.getMap();

        // The starting zoom is level 15. Selecting a marker later zooms in to 17.
        MapStatusUpdate u = MapStatusUpdateFactory.zoomTo(15.0f);
        baiduMap.setMapStatus(u);
        startLocation();
        initSearch();
        // bindButtonListeners sets locationMode to NORMAL, and initMap, called after it,
        // overwrites that with FOLLOWING. So the map starts in follow mode, and swapping these two
        // calls would change the starting mode.
        bindButtonListeners();
        initMap();
    }

    /**
     * Every listener is given this activity. The package-private methods collapseSidebar,
     * expandSidebar, clearMarkers and onMarkerSelected can be called from those listener classes
     * because they share this package.
     */
    private void bindButtonListeners() {
        locationMode = LocationMode.NORMAL;
        findViewById(R.id.button1).setOnClickListener(new LocationModeClickListener(this));
        findViewById(R.id.button1_img).setOnClickListener(new LocationModeToggleListener(this));
        findViewById(R.id.button3).setOnClickListener(new TrafficToggleListener(this));
        findViewById(R.id.button4).setOnClickListener(new Tab4MapTypeToggleListener(this));
        findViewById(R.id.sidebar_img).setOnClickListener(new FollowToggleListener(this));
        findViewById(R.id.button_sidebar_0).setOnClickListener(new CateringSearchClickListener(this));
        findViewById(R.id.button_sidebar_1).setOnClickListener(new HotelSearchClickListener(this));
        findViewById(R.id.button_sidebar_2).setOnClickListener(new FoodSearchClickListener(this));
        findViewById(R.id.button_sidebar_3).setOnClickListener(new LbsButtonListener(this));
        findViewById(R.id.button_zoomin).setOnClickListener(new ZoomInClickListener(this));
        findViewById(R.id.button_zoomout).setOnClickListener(new ZoomOutClickListener(this));
    }


    private void initMap() {
        // Registers this activity for cloud search callbacks, so that later searches are answered
        // through onGetSearchResult and onGetDetailSearchResult.
        CloudManager.getInstance().init((CloudListener) context35);
        locationMode = LocationMode.FOLLOWING;
        findViewById(R.id.button1_img).setBackgroundResource(R.drawable.main_icon_follow);
        // Applies the FOLLOWING mode to the my-location layer. The true argument turns on the
        // direction indicator, and the icon is whatever locationIcon holds at this moment.
        baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(locationMode, true, locationIcon));
        // Removes the MapView's child at index 1 before the scan below. This shifts the indexes of
        // every later child.
        mapView.removeViewAt(1);
        // hide the map's built-in zoom controls
        int childNumber = mapView.getChildCount();
        View Zoom = null;
        // Stops at the first ZoomControls child it finds. The loop only locates the view; hiding
        // it happens after the loop.
        for (int i = 0; i < childNumber; i++) {
            if (mapView.getChildAt(i) instanceof ZoomControls) {
                Zoom = mapView.getChildAt(i);
                break;
            }
        }
        Zoom.setVisibility(View.GONE);
        // Turns on the my-location layer so the location data fed to the map is drawn. onStart
        // turns it on again and onStop turns it off.
        baiduMap.setMyLocationEnabled(true);
        baiduMap.setOnMarkerClickListener(new MarkerClickListener(this));
        baiduMap.setOnMyLocationClickListener(new MyLocationClickListener(this));
        baiduMap.setOnMapClickListener(new MapClickListener(this));
        baiduMap.setOnMapLongClickListener(new MapLongClickListener(this));
    }

    /**
     * Sets up the Baidu LocationClient and starts it right away. Because it is already started,
     * the first onStart sees isStarted() as true and skips a second start.
     */
    private void startLocation() {
        locationClient = new LocationClient(context35.getApplicationContext());
        locationClient.registerLocationListener(new LocationReceiveListener(this));
        LocationClientOption locationClientOption = new LocationClientOption();
        locationClientOption.setIsNeedAddress(true);
        locationClientOption.setProdName("com.jalvoza.client");
        locationClientOption.setOpenGps(true);
        // bd09ll asks for Baidu's latitude/longitude coordinates, the same system the map and the
        // LatLng markers use.
        locationClientOption.setCoorType("bd09ll");
        // The scan span is in milliseconds, so 1000 * 30 requests a location fix every 30 seconds.
        locationClientOption.setScanSpan(1000 *30);
        locationClient.setLocOption(locationClientOption);
        locationClient.start();
    }

    /**
     * The monitor is only created and given its DirectionListener here. It is started in onStart
     * and stopped in onStop.
     */
    private void initSearch() {
        searchHelper = new OrientationMonitor(getApplicationContext());
        searchHelper.setListener(new DirectionListener(this));
    }

    /**
     * Collapses the sidebar first, then finds which of the ten marker fields the tapped marker is
     * by reference identity. A marker that matches no field changes nothing beyond the sidebar.
     */
    void onMarkerSelected(Marker marker) {
        collapseSidebar();
        if (marker == marker1) {
            updateMarkerIcons(marker1);
            // Centres on the marker at zoom 17. The same status is set at once and then animated,
            // so the map ends at this view either way.
            MapStatusUpdate status = MapStatusUpdateFactory.newLatLngZoom(marker1.getPosition(), 17.0f);
            baiduMap.setMapStatus(status);
            baiduMap.animateMapStatus(status);
        } else if (marker == marker2) {
            updateMarkerIcons(marker2);
            MapStatusUpdate status = MapStatusUpdateFactory.newLatLngZoom(marker2.getPosition(), 17.0f);
            baiduMap.setMapStatus(status);
            baiduMap.animateMapStatus(status);
        } else if (marker == marker3) {
            updateMarkerIcons(marker3);
            MapStatusUpdate status = MapStatusUpdateFactory.newLatLngZoom(marker3.getPosition(), 17.0f);
            baiduMap.setMapStatus(status);
            baiduMap.animateMapStatus(status);
        }else if (marker == marker4) {
            updateMarkerIcons(marker4);
            MapStatusUpdate status = MapStatusUpdateFactory.newLatLngZoom(marker4.getPosition(), 17.0f);
            baiduMap.setMapStatus(status);
            baiduMap.animateMapStatus(status);
        }else if (marker == marker5) {
            updateMarkerIcons(marker5);
            MapStatusUpdate status = MapStatusUpdateFactory.newLatLngZoom(marker5.getPosition(), 17.0f);
            baiduMap.setMapStatus(status);
            baiduMap.animateMapStatus(status);
        }else if (marker == marker6) {
            updateMarkerIcons(marker6);
            MapStatusUpdate status = MapStatusUpdateFactory.newLatLngZoom(marker6.getPosition(), 17.0f);
            baiduMap.setMapStatus(status);
            baiduMap.animateMapStatus(status);
        }else if (marker == marker7) {
            updateMarkerIcons(marker7);
            MapStatusUpdate status = MapStatusUpdateFactory.newLatLngZoom(marker7.getPosition(), 17.0f);
            baiduMap.setMapStatus(status);
            baiduMap.animateMapStatus(status);
        }else if (marker == marker8) {
            updateMarkerIcons(marker8);
            MapStatusUpdate status = MapStatusUpdateFactory.newLatLngZoom(marker8.getPosition(), 17.0f);
            baiduMap.setMapStatus(status);
            baiduMap.animateMapStatus(status);
        }else if (marker == marker9) {
            updateMarkerIcons(marker9);
            MapStatusUpdate status = MapStatusUpdateFactory.newLatLngZoom(marker9.getPosition(), 17.0f);
            baiduMap.setMapStatus(status);
            baiduMap.animateMapStatus(status);
        }else if (marker == marker10) {
            updateMarkerIcons(marker10);
            MapStatusUpdate status = MapStatusUpdateFactory.newLatLngZoom(marker10.getPosition(), 17.0f);
            baiduMap.setMapStatus(status);
            baiduMap.animateMapStatus(status);
        }
    }

    /**
     * Goes through all ten slots and skips null ones. The focused marker gets its focus icon and
     * z-index 99 so it draws above the others. Every other marker goes back to its normal icon and
     * z-index 1, which is below the 5 used when markers are first added.
     */
    private void updateMarkerIcons(final Marker focusMarker) {
        if(marker1 != null) {
            if (focusMarker == marker1) {
                marker1.setIcon(focusMarkerIcon1);
                marker1.setZIndex(99);
                ((TextView) findViewById(R.id.title)).setText("1."
                        + poiResults.get(0).get("title"));
                findViewById(R.id.relativeLayout1).setVisibility(View.VISIBLE);
            } else {
                marker1.setIcon(normalMarkerIcon1);
                marker1.setZIndex(1);
            }
        }
        if(marker2 != null) {
            if (focusMarker == marker2) {
                marker2.setIcon(focusMarkerIcon2);
                marker2.setZIndex(99);
                ((TextView) findViewById(R.id.title)).setText("2."
                        + poiResults.get(1).get("title"));
                findViewById(R.id.relativeLayout1).setVisibility(View.VISIBLE);
            } else {
                marker2.setIcon(normalMarkerIcon2);
                marker2.setZIndex(1);
            }
        }
        if(marker3 != null) {
            if (focusMarker == marker3) {
                marker3.setIcon(focusMarkerIcon3);
                marker3.setZIndex(99);
                ((TextView) findViewById(R.id.title)).setText("3."
                        + poiResults.get(2).get("title"));
                findViewById(R.id.relativeLayout1).setVisibility(View.VISIBLE);
            } else {
                marker3.setIcon(normalMarkerIcon3);
                marker3.setZIndex(1);
            }
        }
        if(marker4 != null) {
            if (focusMarker == marker4) {
                marker4.setIcon(focusMarkerIcon4);
                marker4.setZIndex(99);
                ((TextView) findViewById(R.id.title)).setText("4."
                        + poiResults.get(3).get("title"));
                findViewById(R.id.relativeLayout1).setVisibility(View.VISIBLE);
            } else {
                marker4.setIcon(normalMarkerIcon4);
                marker4.setZIndex(1);
            }
        }
        if(marker5 != null) {
            if (focusMarker == marker5) {
                marker5.setIcon(focusMarkerIcon5);
                marker5.setZIndex(99);
                ((TextView) findViewById(R.id.title)).setText("5."
                        + poiResults.get(4).get("title"));
                findViewById(R.id.relativeLayout1).setVisibility(View.VISIBLE);
            } else {
                marker5.setIcon(normalMarkerIcon5);
                marker5.setZIndex(1);
            }
        }
        if(marker6 != null) {
            if (focusMarker == marker6) {
                marker6.setIcon(focusMarkerIcon6);
                marker6.setZIndex(99);
                ((TextView) findViewById(R.id.title)).setText("6."
                        + poiResults.get(5).get("title"));
                findViewById(R.id.relativeLayout1).setVisibility(View.VISIBLE);
            } else {
                marker6.setIcon(normalMarkerIcon6);
                marker6.setZIndex(1);
            }
        }
        if(marker7 != null) {
            if (focusMarker == marker7) {
                marker7.setIcon(focusMarkerIcon7);
                marker7.setZIndex(99);
                ((TextView) findViewById(R.id.title)).setText("7."
                        + poiResults.get(6).get("title"));
                findViewById(R.id.relativeLayout1).setVisibility(View.VISIBLE);
            } else {
                marker7.setIcon(normalMarkerIcon7);
                marker7.setZIndex(1);
            }
        }
        if(marker8 != null) {
            if (focusMarker == marker8) {
                marker8.setIcon(focusMarkerIcon8);
                marker8.setZIndex(99);
                ((TextView) findViewById(R.id.title)).setText("8."
                        + poiResults.get(7).get("title"));
                findViewById(R.id.relativeLayout1).setVisibility(View.VISIBLE);
            } else {
                marker8.setIcon(normalMarkerIcon8);
                marker8.setZIndex(1);
            }
        }
        if(marker9 != null) {
            if (focusMarker == marker9) {
                marker9.setIcon(focusMarkerIcon9);
                marker9.setZIndex(99);
                ((TextView) findViewById(R.id.title)).setText("9."
                        + poiResults.get(8).get("title"));
                findViewById(R.id.relativeLayout1).setVisibility(View.VISIBLE);
            } else {
                marker9.setIcon(normalMarkerIcon9);
                marker9.setZIndex(1);
            }
        }
        if(marker10 != null) {
            if (focusMarker == marker10) {
                marker10.setIcon(focusMarkerIcon10);
                marker10.setZIndex(99);
                ((TextView) findViewById(R.id.title)).setText("10."
                        + poiResults.get(9).get("title"));
                findViewById(R.id.relativeLayout1).setVisibility(View.VISIBLE);
            } else {
                marker10.setIcon(normalMarkerIcon10);
                marker10.setZIndex(1);
            }
        }
    }

    /**
     * Builds the page: it sets the tab4 layout, the title bar options and the search box's text
     * watcher and button listener. It must run before any other view lookup in this activity.
     */
    private void initViews() {
        setContentView(R.layout.tab4);
        setTitleText("周边生活");
        setBackButtonVisible(false);
        setDoubleBackExit(true);
        setTitleMenuVisible(true);

        EditText edittext_search = (EditText) findViewById(R.id.edittext_search);
        edittext_search.addTextChangedListener(new Tab4SearchTextWatcher(this));
        findViewById(R.id.btn_search).setOnClickListener(new SearchClickListener(this));
    }


    /**
     * Keeps the sidebar container visible but hides its list, switches the toggle image to the
     * open icon and clears sidebarVisible. onResume relies on this to make the sidebar visible
     * again after onPause hid it.
     */
    final void collapseSidebar() {
        findViewById(R.id.sidebar).setVisibility(View.VISIBLE);
        findViewById(R.id.sidebar_list).setVisibility(View.GONE);
        ImageView btn = (ImageView)findViewById(R.id.sidebar_img);
        btn.setImageResource(R.drawable.btn_loc_version_open);
        sidebarVisible = false;
    }

    /**
     * The reverse of collapseSidebar for the list, the icon and the flag. It does not touch the
     * visibility of the sidebar container itself.
     */
    final  void expandSidebar() {
        sidebarVisible = true;
        findViewById(R.id.sidebar_list).setVisibility(View.VISIBLE);
        ImageView btn = (ImageView)findViewById(R.id.sidebar_img);
        btn.setImageResource(R.drawable.btn_loc_version_close);
    }
    /**
     * Hides the title panel and takes every existing marker off the map. The marker fields still
     * point at the removed markers until addMarkersFromJson assigns new ones.
     */
    final void clearMarkers()
    {
        findViewById(R.id.relativeLayout1).setVisibility(View.GONE);
        if (marker1 != null) marker1.remove();
        if (marker2 != null) marker2.remove();
        if (marker3 != null) marker3.remove();
        if (marker4 != null) marker4.remove();
        if (marker5 != null) marker5.remove();
        if (marker6 != null) marker6.remove();
        if (marker7 != null) marker7.remove();
        if (marker8 != null) marker8.remove();
        if (marker9 != null) marker9.remove();
        if (marker10 != null) marker10.remove();
    }
    /**
     * Parses the JSON text and adds one marker per entry for the first ten entries, each with its
     * numbered normal icon at z-index 5. Entries after the tenth are ignored. With three entries,
     * for example, only marker1 to marker3 are assigned and the other fields keep their previous
     * values.
     */
    private void addMarkersFromJson(String s)
    {
        try {
            poiJson = new JSONArray(s);
            if (poiJson.length() > 0) {
                JSONObject object = poiJson.getJSONObject(0);
                // The coordinates are stored as quoted strings in the JSON built by
                // onGetSearchResult. org.json's getDouble converts such numeric strings to double.
                LatLng point = new LatLng(object.getDouble("mCurrentLantitude"), object.getDouble("mCurrentLongitude"));
                MarkerOptions option = new MarkerOptions().position(point).icon(normalMarkerIcon1).zIndex(5);
                marker1 = (Marker) baiduMap.addOverlay(option);
            }
            if (poiJson.length() > 1) {
                JSONObject object = poiJson.getJSONObject(1);
                LatLng point = new LatLng(object.getDouble("mCurrentLantitude"), object.getDouble("mCurrentLongitude"));
                MarkerOptions option = new MarkerOptions().position(point).icon(normalMarkerIcon2).zIndex(5);
                marker2 = (Marker) baiduMap.addOverlay(option);
            }
            if (poiJson.length() > 2) {
                JSONObject object = poiJson.getJSONObject(2);
                LatLng point = new LatLng(object.getDouble("mCurrentLantitude"), object.getDouble("mCurrentLongitude"));
                MarkerOptions option = new MarkerOptions().position(point).icon(normalMarkerIcon3).zIndex(5);
                marker3 = (Marker) baiduMap.addOverlay(option);
            }
            if (poiJson.length() > 3) {
                JSONObject object = poiJson.getJSONObject(3);
                LatLng point = new LatLng(object.getDouble("mCurrentLantitude"), object.getDouble("mCurrentLongitude"));
                MarkerOptions option = new MarkerOptions().position(point).icon(normalMarkerIcon4).zIndex(5);
                marker4 = (Marker) baiduMap.addOverlay(option);
            }
            if (poiJson.length() > 4) {
                JSONObject object = poiJson.getJSONObject(4);
                LatLng point = new LatLng(object.getDouble("mCurrentLantitude"), object.getDouble("mCurrentLongitude"));
                MarkerOptions option = new MarkerOptions().position(point).icon(normalMarkerIcon5).zIndex(5);
                marker5 = (Marker) baiduMap.addOverlay(option);
            }
            if (poiJson.length() > 5) {
                JSONObject object = poiJson.getJSONObject(5);
                LatLng point = new LatLng(object.getDouble("mCurrentLantitude"), object.getDouble("mCurrentLongitude"));
                MarkerOptions option = new MarkerOptions().position(point).icon(normalMarkerIcon6).zIndex(5);
                marker6 = (Marker) baiduMap.addOverlay(option);
            }
            if (poiJson.length() > 6) {
                JSONObject object = poiJson.getJSONObject(6);
                LatLng point = new LatLng(object.getDouble("mCurrentLantitude"), object.getDouble("mCurrentLongitude"));
                MarkerOptions option = new MarkerOptions().position(point).icon(normalMarkerIcon7).zIndex(5);
                marker7 = (Marker) baiduMap.addOverlay(option);
            }
            if (poiJson.length() > 7) {
                JSONObject object = poiJson.getJSONObject(7);
                LatLng point = new LatLng(object.getDouble("mCurrentLantitude"), object.getDouble("mCurrentLongitude"));
                MarkerOptions option = new MarkerOptions().position(point).icon(normalMarkerIcon8).zIndex(5);
                marker8 = (Marker) baiduMap.addOverlay(option);
            }
            if (poiJson.length() > 8) {
                JSONObject object = poiJson.getJSONObject(8);
                LatLng point = new LatLng(object.getDouble("mCurrentLantitude"), object.getDouble("mCurrentLongitude"));
                MarkerOptions option = new MarkerOptions().position(point).icon(normalMarkerIcon9).zIndex(5);
                marker9 = (Marker) baiduMap.addOverlay(option);
            }
            if (poiJson.length() > 9) {
                JSONObject object = poiJson.getJSONObject(9);
                LatLng point = new LatLng(object.getDouble("mCurrentLantitude"), object.getDouble("mCurrentLongitude"));
                MarkerOptions option = new MarkerOptions().position(point).icon(normalMarkerIcon10).zIndex(5);
                marker10 = (Marker) baiduMap.addOverlay(option);
            }
        } catch (JSONException e) {
        }
    }
    @Override
    protected void onPause() {
        // Hides the map and the sidebar before pausing. onResume shows the map again, and
        // collapseSidebar there shows the sidebar again.
        findViewById(R.id.map).setVisibility(View.GONE);
        findViewById(R.id.sidebar).setVisibility(View.GONE);
        super.onPause();
        // The Baidu MapView has to be told about pause, resume and destroy, so each of these
        // lifecycle methods forwards the event to mapView.
        mapView.onPause();
    }
    @Override
    protected void onResume() {
        super.onResume();
        collapseSidebar();
        findViewById(R.id.map).setVisibility(View.VISIBLE);
        mapView.onResume();
    }
    @Override
    protected void onStart() {
        // Re-enables the my-location layer and restarts location updates and the monitor that
        // onStop shut down. The isStarted check avoids a second start right after onCreate.
        baiduMap.setMyLocationEnabled(true);
        if (!locationClient.isStarted())
            locationClient.start();
        searchHelper.start();
        super.onStart();
    }
    @Override
    protected void onStop() {
        // Stops location updates and the monitor while the activity is not visible, and turns off
        // the my-location layer to match.
        baiduMap.setMyLocationEnabled(false);
        locationClient.stop();
        searchHelper.stop();
        super.onStop();
    }
    @Override
    protected void onDestroy() {
        // Location updates are stopped before the map is destroyed. mapView is set to null
        // afterwards, so nothing may use it once this method has run.
        locationClient.stop();
        baiduMap.setMyLocationEnabled(false);

        mapView.onDestroy();
        mapView = null;

        // Frees all twenty marker bitmaps. After this point neither icon set can be used again.
        normalMarkerIcon1.recycle();
        normalMarkerIcon2.recycle();
        normalMarkerIcon3.recycle();
        normalMarkerIcon4.recycle();
        normalMarkerIcon5.recycle();
        normalMarkerIcon6.recycle();
        normalMarkerIcon7.recycle();
        normalMarkerIcon8.recycle();
        normalMarkerIcon9.recycle();
        normalMarkerIcon10.recycle();
        focusMarkerIcon1.recycle();
        focusMarkerIcon2.recycle();
        focusMarkerIcon3.recycle();
        focusMarkerIcon4.recycle();
        focusMarkerIcon5.recycle();
        focusMarkerIcon6.recycle();
        focusMarkerIcon7.recycle();
        focusMarkerIcon8.recycle();
        focusMarkerIcon9.recycle();
        focusMarkerIcon10.recycle();
        super.onDestroy();
    }

    /**
     * Required by CloudListener. Detail search results are ignored here.
     */
    @Override
    public void onGetDetailSearchResult(DetailSearchResult detailSearchResult,
                                        int i) {
    }

    @Override
    public void onGetSearchResult(CloudSearchResult cloudSearchResult, int i) {
        // Acts only when there is at least one result. A null or empty result leaves the current
        // markers, poiResults and sidebar exactly as they were.
        if (cloudSearchResult != null && cloudSearchResult.poiList != null
                && cloudSearchResult.poiList.size() > 0) {

            // poiResults is rebuilt from scratch on every non-empty result, in the same order as
            // the JSON array below. This keeps the index of each map equal to the index of its
            // marker.
            poiResults = new  ArrayList<HashMap<String, Object>>();
            String arraystr= "[";

            for (int j = 0; j < cloudSearchResult.poiList.size(); j ++) {
                HashMap<String, Object> map = new HashMap<String, Object>();
                CloudPoiInfo poi = cloudSearchResult.poiList.get(j);
                // Each entry stores latitude and longitude as quoted strings, and also carries the
                // name and address, which addMarkersFromJson does not read.
                arraystr +="{\"mCurrentLantitude\":\""
                        +poi.latitude+"\",\"mCurrentLongitude\":\""+poi.longitude
                        +"\",\"name\":\""+poi.title+"\",\"address\":\""+poi.address
                        +"\"}";
                // A comma is added after every entry except the last. Two results, for example,
                // produce "[{...},{...}]" once the closing bracket is appended.
                if(j<cloudSearchResult.poiList.size()-1){
                    arraystr+=",";
                }
                map.put("latitude", poi.latitude);
                map.put("longitude", poi.longitude);
                map.put("title", poi.title);
                map.put("address", poi.address);
                poiResults.add(map);
            }
            arraystr+="]";
            // The markers are placed from the JSON text, while the titles shown later come from
            // poiResults. Both follow the order of poiList.
            addMarkersFromJson(arraystr);

            collapseSidebar();
        }
    }

}
