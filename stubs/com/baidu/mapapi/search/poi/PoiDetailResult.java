// Stand-in for the Baidu search SDK's PoiDetailResult; the code only receives it in the listener's signature.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
}
