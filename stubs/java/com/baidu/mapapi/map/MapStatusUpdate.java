// Stand-in for the map SDK's MapStatusUpdate (com.baidu.mapapi.map): a change of centre and/or zoom.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdate {

	/** New centre, or null to keep it. */
	final LatLng target;
	/** New zoom, or NaN to keep it. */
	final float zoom;
	/** Added to the zoom. */
	final float zoomBy;

	MapStatusUpdate(LatLng target, float zoom, float zoomBy) {
		this.target = target;
		this.zoom = zoom;
		this.zoomBy = zoomBy;
	}

	MapStatus applyTo(MapStatus status) {
		float z = Float.isNaN(zoom) ? status.zoom + zoomBy : zoom;
		return new MapStatus(target != null ? target : status.target, Math.max(3f, Math.min(19f, z)));
	}
}
