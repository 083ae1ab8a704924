// Stand-in for the Baidu search SDK's GeoCoder: a reverse geocode answers, on the main thread as
// the SDK does, from the stand-in's data set: the nearest place within 50 km gives the address
// and its city and district, and the places within 10 km make the POI list; a point farther
// from every place is RESULT_NOT_FOUND with no address.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.StandInPlaces;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class GeoCoder {
    private static final double ADDRESS_RANGE = 50_000;
    private static final double POI_RANGE = 10_000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;
    private boolean destroyed;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (destroyed || option == null || option.location == null) {
            return false;
        }
        ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        result.location = option.location;
        List<StandInPlaces.Place> near = StandInPlaces.near(option.location, ADDRESS_RANGE);
        if (near.isEmpty()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            StandInPlaces.Place place = near.get(0);
            result.address = place.address;
            result.sematicDescription = place.name + "附近";
            result.cityCode = place.cityCode;
            result.addressDetail.city = place.city;
            result.addressDetail.district = place.district;
            result.addressDetail.streetNumber = place.streetNumber;
            for (StandInPlaces.Place poi : StandInPlaces.near(option.location, POI_RANGE)) {
                result.poiList.add(PoiInfo.of(poi));
            }
        }
        handler.post(() -> {
            if (!destroyed && listener != null) {
                listener.onGetReverseGeoCodeResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
    }
}
