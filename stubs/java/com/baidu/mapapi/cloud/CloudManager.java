// Stand-in for the cloud search SDK's CloudManager (com.baidu.mapapi.cloud): searches the places of the
// given table in the place list shipped in stubs (standin-places.txt) within the radius around the
// point, nearest first, and answers the first page (10) through the listener on the main thread.
package com.baidu.mapapi.cloud;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import standin.Places;

public class CloudManager {

	private static CloudManager instance;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private CloudListener listener;

	public static synchronized CloudManager getInstance() {
		if (instance == null) {
			instance = new CloudManager();
		}
		return instance;
	}

	public void init(CloudListener listener) {
		this.listener = listener;
	}

	public boolean nearbySearch(NearbySearchInfo info) {
		String[] point = info.location.split(",");
		final LatLng centre = new LatLng(Double.parseDouble(point[1]), Double.parseDouble(point[0]));
		List<Places.Place> found = new ArrayList<Places.Place>();
		for (Places.Place place : Places.all()) {
			if (place.table == info.geoTableId
					&& DistanceUtil.getDistance(centre, new LatLng(place.latitude, place.longitude)) <= info.radius) {
				found.add(place);
			}
		}
		Collections.sort(found, new Comparator<Places.Place>() {
			public int compare(Places.Place a, Places.Place b) {
				return Double.compare(DistanceUtil.getDistance(centre, new LatLng(a.latitude, a.longitude)),
						DistanceUtil.getDistance(centre, new LatLng(b.latitude, b.longitude)));
			}
		});
		final CloudSearchResult result = new CloudSearchResult();
		for (int i = 0; i < found.size() && i < 10; i++) {
			CloudPoiInfo poi = new CloudPoiInfo();
			poi.title = found.get(i).name;
			poi.address = found.get(i).address;
			poi.latitude = found.get(i).latitude;
			poi.longitude = found.get(i).longitude;
			result.poiList.add(poi);
		}
		handler.post(new Runnable() {
			public void run() {
				if (listener != null) {
					listener.onGetSearchResult(result, 0);
				}
			}
		});
		return true;
	}
}
