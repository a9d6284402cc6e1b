// Stand-in for the map SDK's MapStatusUpdate (com.baidu.mapapi.map): a change of centre and/or zoom,
// which only the real renderer applies.
package com.baidu.mapapi.map;

public final class MapStatusUpdate {

	MapStatusUpdate() {
	}
}
