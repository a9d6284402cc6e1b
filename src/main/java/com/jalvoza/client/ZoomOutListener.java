/*
 * Zooms the activity's Baidu map out by one level on each click.
 */
package com.jalvoza.client;

import android.view.View;

import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;

class ZoomOutListener implements View.OnClickListener {
    final LocationActivity activity;

    ZoomOutListener(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The update is relative to the current zoom, so repeated clicks keep zooming out until
        // the map's limit.
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomOut();
        activity.baiduMap.setMapStatus(msu);
    }
}
