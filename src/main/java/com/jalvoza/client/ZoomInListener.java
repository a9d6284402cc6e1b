/*
 * Zooms the activity's Baidu map in by one level on each click.
 */
package com.jalvoza.client;

import android.view.View;

import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;

class ZoomInListener implements View.OnClickListener {
    final LocationActivity activity;

    ZoomInListener(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The update is relative to the current zoom, so repeated clicks keep zooming in until the
        // map's limit.
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomIn();
        activity.baiduMap.setMapStatus(msu);
    }
}
