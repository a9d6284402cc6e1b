// Stand-in for the map SDK's BitmapDescriptor (com.baidu.mapapi.map): the drawable a marker shows.
package com.baidu.mapapi.map;

public class BitmapDescriptor {

	final int resourceId;

	BitmapDescriptor(int resourceId) {
		this.resourceId = resourceId;
	}

	public int getResourceId() {
		return resourceId;
	}

	public void recycle() {
		// nothing to free: the descriptor holds only a resource id
	}
}
