/*
 * Feeds compass azimuth updates into the map's my-location marker, using the position and accuracy
 * that LocationReceiver last stored on LocationActivity.
 */
package com.jalvoza.client;

import com.baidu.mapapi.map.MyLocationData;
import com.jalvoza.andong.OrientationListener;

class CompassListener implements OrientationListener {
    final LocationActivity activity;

    CompassListener(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAzimuthChanged(final float azimuth) {
        // 防止还没定位的时候定位icon出现
        if (activity.currentLatitude == null || activity.currentLongitude == null) {
            return;
        }
        // The azimuth is cut to whole degrees, so 123.8 becomes 123, and that value is kept as the
        // marker direction.
        activity.lastIndex = (int) (azimuth);
        // Accuracy comes from lastBearing, which LocationReceiver fills with the fix radius.
        MyLocationData locData = new MyLocationData.Builder().accuracy(activity.lastBearing).direction(activity.lastIndex).latitude(activity.currentLatitude)
                .longitude(activity.currentLongitude).build();
        activity.baiduMap.setMyLocationData(locData);
    }
}
