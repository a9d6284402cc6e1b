// Stand-in for the map SDK's Marker (com.baidu.mapapi.map): a marker on a BaiduMap at its position; its
// icon and stacking order are drawn by the real renderer alone.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker {

	private final BaiduMap map;
	private final LatLng position;

	Marker(BaiduMap map, MarkerOptions options) {
		this.map = map;
		this.position = options.position;
	}

	public LatLng getPosition() {
		return position;
	}

	public void setIcon(BitmapDescriptor icon) {
	}

	public void setZIndex(int zIndex) {
	}

	public void remove() {
		map.markers.remove(this);
	}
}
