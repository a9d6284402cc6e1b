// Stand-in for the cloud search SDK's CloudListener (com.baidu.mapapi.cloud).
package com.baidu.mapapi.cloud;

public interface CloudListener {
	void onGetSearchResult(CloudSearchResult result, int error);

	void onGetDetailSearchResult(DetailSearchResult result, int error);
}
