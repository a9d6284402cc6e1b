// Stand-in for the cloud search SDK's CloudPoiInfo (com.baidu.mapapi.cloud): one place found.
package com.baidu.mapapi.cloud;

public class CloudPoiInfo {
	public String title;
	public String address;
	public double latitude;
	public double longitude;
}
