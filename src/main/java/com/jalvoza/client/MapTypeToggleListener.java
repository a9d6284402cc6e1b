/*
 * Switches the map between normal and satellite view on each click and tracks the current mode in
 * the activity's modeName string.
 */
package com.jalvoza.client;

import android.view.View;

import com.baidu.mapapi.map.BaiduMap;

class MapTypeToggleListener implements View.OnClickListener {
    final LocationActivity activity;

    MapTypeToggleListener(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.baiduMap = activity.mapView.getMap();
        // Only the exact strings NORMAL and SATELLITE are handled, so any other modeName leaves
        // the map unchanged.
        if (activity.modeName.equals("NORMAL")) {
            activity.baiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
            activity.modeName = "SATELLITE";
        } else if (activity.modeName.equals("SATELLITE")) {
            activity.baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
            activity.modeName = "NORMAL";
        }
    }
}
