// Stand-in for the map SDK's MyLocationConfiguration (com.baidu.mapapi.map): the mode in which the device
// position is shown (its arrow and marker are drawn by the real renderer alone).
package com.baidu.mapapi.map;

public class MyLocationConfiguration {

	public enum LocationMode {
		NORMAL, FOLLOWING, COMPASS
	}

	public final LocationMode locationMode;

	public MyLocationConfiguration(LocationMode locationMode, boolean enableDirection, BitmapDescriptor customMarker) {
		this.locationMode = locationMode;
	}
}
