// Stand-in for the cloud search SDK's CloudSearchResult (com.baidu.mapapi.cloud).
package com.baidu.mapapi.cloud;

import java.util.ArrayList;
import java.util.List;

public class CloudSearchResult {
	public List<CloudPoiInfo> poiList = new ArrayList<CloudPoiInfo>();
}
