package com.jalvoza.andong;

/**
 * 方向变化回调，azimuth 为 0-360 度，顺时针，0 为正北
 * 
 */
public interface OrientationListener {
	void onAzimuthChanged(float azimuth);
}
