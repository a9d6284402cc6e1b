// Stand-in for the search SDK's PoiSearch (com.baidu.mapapi.search.poi): searches the place list shipped
// in stubs (standin-places.txt) for places whose name or category holds the keyword within the radius
// around the point (any distance for a radius of 0), nearest first, and answers the requested page
// through the registered listener on the main thread.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import standin.Places;

public class PoiSearch {

	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGetPoiSearchResultListener listener;

	private PoiSearch() {
	}

	public static PoiSearch newInstance() {
		return new PoiSearch();
	}

	public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
		this.listener = listener;
	}

	/** Returns false, and answers nothing, without a keyword or a point. */
	public boolean searchNearby(PoiNearbySearchOption option) {
		if (option == null || option.keyword == null || option.location == null) {
			return false;
		}
		final LatLng centre = option.location;
		List<PoiInfo> found = new ArrayList<PoiInfo>();
		for (Places.Place place : Places.all()) {
			PoiInfo poi = new PoiInfo();
			poi.name = place.name;
			poi.address = place.address;
			poi.phoneNum = place.phone;
			poi.city = place.city;
			poi.location = new LatLng(place.latitude, place.longitude);
			boolean matches = place.name.contains(option.keyword) || place.categories.contains(option.keyword);
			if (matches && (option.radius <= 0 || DistanceUtil.getDistance(centre, poi.location) <= option.radius)) {
				found.add(poi);
			}
		}
		Collections.sort(found, new Comparator<PoiInfo>() {
			public int compare(PoiInfo a, PoiInfo b) {
				return Double.compare(DistanceUtil.getDistance(centre, a.location), DistanceUtil.getDistance(centre, b.location));
			}
		});
		final PoiResult result = new PoiResult();
		int from = option.pageNum * option.pageCapacity;
		for (int i = from; i < found.size() && i < from + option.pageCapacity; i++) {
			result.pois.add(found.get(i));
		}
		result.error = result.pois.isEmpty() ? SearchResult.ERRORNO.RESULT_NOT_FOUND : SearchResult.ERRORNO.NO_ERROR;
		handler.post(new Runnable() {
			public void run() {
				if (listener != null) {
					listener.onGetPoiResult(result);
				}
			}
		});
		return true;
	}

	public void destroy() {
		listener = null;
	}
}
