// Stand-in for the map SDK's MapPoi (com.baidu.mapapi.map): a place label tapped on the map.
package com.baidu.mapapi.map;

public class MapPoi {
}
