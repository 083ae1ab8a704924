// Stand-in for the Baidu search SDK's GeoCodeResult (address to point); the code only receives it
// in the listener's signature and never asks for a forward geocode.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
