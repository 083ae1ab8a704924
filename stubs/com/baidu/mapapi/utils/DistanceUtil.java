// Stand-in for the Baidu map SDK's DistanceUtil: the distance in metres between two points,
// computed on the sphere (haversine) instead of by the SDK's native code.
package com.baidu.mapapi.utils;

import com.baidu.mapapi.StandInPlaces;
import com.baidu.mapapi.model.LatLng;

public class DistanceUtil {
    /** -1 when either point is missing. */
    public static double getDistance(LatLng p1, LatLng p2) {
        if (p1 == null || p2 == null) {
            return -1;
        }
        return StandInPlaces.distance(p1, p2);
    }
}
