// Stand-in for the search SDK's SuggestionResult (com.baidu.mapapi.search.sug).
package com.baidu.mapapi.search.sug;

public class SuggestionResult {
}
