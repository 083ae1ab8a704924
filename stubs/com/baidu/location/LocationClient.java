// Stand-in for the Baidu location SDK's LocationClient: there is no positioning here, so once
// started it reports, on the main thread, the point set by the system property
// "standin.location" ("longitude,latitude" in BD-09, as the map uses; "none" for a failed fix),
// by default the first place of the map stand-in's data set (StandInPlaces), converted to the
// option's coordinate system, with the address of the nearest data-set place when the option asks
// for one. With a scan span of 1000 ms or more it reports again at that interval until stopped.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.StandInPlaces;
import com.baidu.mapapi.model.LatLng;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LocationClient {
    public static final String LOCATION_PROPERTY = "standin.location";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new CopyOnWriteArrayList<>();
    private LocationClientOption option;
    private boolean started;
    private final Runnable report = this::report;

    private static volatile boolean agreePrivacy;

    /** Records the user's consent (given by the app's map start-up task); nothing here is sent. */
    public static void setAgreePrivacy(boolean agree) {
        agreePrivacy = agree;
    }

    public LocationClient(Context context) {
        this(context, new LocationClientOption());
    }

    public LocationClient(Context context, LocationClientOption option) {
        this.option = option != null ? option : new LocationClientOption();
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option != null ? option : new LocationClientOption();
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        if (!started) {
            started = true;
            handler.post(report);
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }

    private void report() {
        if (!started) {
            return;
        }
        BDLocation location = currentFix(option);
        for (BDAbstractLocationListener listener : listeners) {
            listener.onReceiveLocation(location);
        }
        if (started && option.getScanSpan() >= 1000) {
            handler.postDelayed(report, option.getScanSpan());
        }
    }

    static BDLocation currentFix(LocationClientOption option) {
        BDLocation location = new BDLocation();
        String setting = System.getProperty(LOCATION_PROPERTY, "");
        LatLng point;
        if (setting.trim().isEmpty()) {
            point = StandInPlaces.defaultPlace().location;
        } else if ("none".equals(setting.trim())) {
            return location;
        } else {
            String[] lngLat = setting.split(",");
            point = new LatLng(Double.parseDouble(lngLat[1].trim()), Double.parseDouble(lngLat[0].trim()));
        }
        double[] converted = CoordConverter.fromBd09(point.latitude, point.longitude, option.getCoorType());
        location.latitude = converted[0];
        location.longitude = converted[1];
        location.radius = 30f;
        location.locType = BDLocation.TypeNetWorkLocation;
        if (option.isNeedAddress()) {
            List<StandInPlaces.Place> near = StandInPlaces.near(point, 50_000);
            if (!near.isEmpty()) {
                StandInPlaces.Place place = near.get(0);
                location.hasAddr = true;
                location.city = place.city;
                location.district = place.district;
                location.addrStr = place.address;
                location.cityCode = String.valueOf(place.cityCode);
                location.adCode = String.valueOf(place.adCode);
            }
        }
        return location;
    }
}
