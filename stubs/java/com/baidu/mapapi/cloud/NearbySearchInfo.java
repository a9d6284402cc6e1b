// Stand-in for the cloud search SDK's NearbySearchInfo (com.baidu.mapapi.cloud): which table to search,
// around which point ("longitude,latitude") and how far.
package com.baidu.mapapi.cloud;

public class NearbySearchInfo {
	public String ak;
	public int geoTableId;
	public int radius;
	public String location;
}
