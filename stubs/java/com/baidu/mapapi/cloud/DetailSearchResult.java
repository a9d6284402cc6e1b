// Stand-in for the cloud search SDK's DetailSearchResult (com.baidu.mapapi.cloud).
package com.baidu.mapapi.cloud;

public class DetailSearchResult {
}
