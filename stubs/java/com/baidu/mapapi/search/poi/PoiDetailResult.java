// Stand-in for the search SDK's PoiDetailResult (com.baidu.mapapi.search.poi).
package com.baidu.mapapi.search.poi;

public class PoiDetailResult {
}
