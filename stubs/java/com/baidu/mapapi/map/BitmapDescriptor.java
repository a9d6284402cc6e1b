// Stand-in for the map SDK's BitmapDescriptor (com.baidu.mapapi.map): the drawable a marker shows, which
// only the real renderer draws.
package com.baidu.mapapi.map;

public class BitmapDescriptor {

	BitmapDescriptor() {
	}

	public void recycle() {
	}
}
