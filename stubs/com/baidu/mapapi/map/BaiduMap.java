// Stand-in for the Baidu map SDK's BaiduMap: the state of one MapView (type, centre and zoom,
// location layer, overlays, info window) and its listeners. Status changes made through the API
// reach the status listener on the main thread, as the SDK posts them; gestures on the MapView
// call the listeners directly.
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.StandInPlaces;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_SATELLITE = 2;
    static final int MAP_TYPE_NORMAL = 1;
    static final float MIN_ZOOM = 4f;
    static final float MAX_ZOOM = 21f;
    static final int REASON_GESTURE = 1;
    static final int REASON_DEVELOPER = 3;

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng point);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final MapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Overlay> overlays = new ArrayList<>();
    private MapStatus status = new MapStatus(StandInPlaces.defaultPlace().location, 12f);
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;
    private MyLocationData locationData;
    private InfoWindow infoWindow;
    private OnMapStatusChangeListener statusListener;
    private OnMapLongClickListener longClickListener;
    private OnMarkerClickListener markerClickListener;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
        view.invalidate();
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
        view.invalidate();
    }

    public void setMyLocationData(MyLocationData data) {
        this.locationData = data;
        view.invalidate();
    }

    public MyLocationData getLocationData() {
        return locationData;
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        this.statusListener = listener;
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        this.longClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    public void setMapStatus(MapStatusUpdate update) {
        changeStatus(update.applyTo(status));
    }

    /** Moves at once too: the stand-in draws no animation. */
    public void animateMapStatus(MapStatusUpdate update) {
        changeStatus(update.applyTo(status));
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.newOverlay();
        overlays.add(overlay);
        view.invalidate();
        return overlay;
    }

    public void showInfoWindow(InfoWindow window) {
        infoWindow = window;
        view.showInfoWindowView(window);
    }

    /** Removes every overlay and the info window. */
    public void clear() {
        overlays.clear();
        infoWindow = null;
        view.showInfoWindowView(null);
        view.invalidate();
    }

    /** The overlays on the map, oldest first (stand-in only, for checks). */
    public List<Overlay> getOverlays() {
        return new ArrayList<>(overlays);
    }

    /** The info window shown, or null (stand-in only, for checks). */
    public InfoWindow getInfoWindow() {
        return infoWindow;
    }

    /** A tap on a marker, as the MapView reports it: the marker-click listener decides. */
    public boolean performMarkerClick(Marker marker) {
        return markerClickListener != null && markerClickListener.onMarkerClick(marker);
    }

    /** A long press at a point, as the MapView reports it. */
    public void performMapLongClick(LatLng point) {
        if (longClickListener != null) {
            longClickListener.onMapLongClick(point);
        }
    }

    private void changeStatus(MapStatus next) {
        MapStatus previous = status;
        status = new MapStatus(next.target, Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, next.zoom)));
        view.requestLayout();
        view.invalidate();
        MapStatus current = status;
        handler.post(() -> {
            if (statusListener != null) {
                statusListener.onMapStatusChangeStart(previous);
                statusListener.onMapStatusChangeStart(previous, REASON_DEVELOPER);
                statusListener.onMapStatusChange(current);
                statusListener.onMapStatusChangeFinish(current);
            }
        });
    }

    /** A drag of the map by the user: the listener hears start, each change and finish. */
    void gestureStart() {
        if (statusListener != null) {
            statusListener.onMapStatusChangeStart(status);
            statusListener.onMapStatusChangeStart(status, REASON_GESTURE);
        }
    }

    void gestureMove(LatLng target) {
        status = new MapStatus(target, status.zoom);
        view.requestLayout();
        view.invalidate();
        if (statusListener != null) {
            statusListener.onMapStatusChange(status);
        }
    }

    void gestureFinish() {
        if (statusListener != null) {
            statusListener.onMapStatusChangeFinish(status);
        }
    }

    Marker markerAt(float x, float y, float slop) {
        for (int i = overlays.size() - 1; i >= 0; i--) {
            if (overlays.get(i) instanceof Marker) {
                Marker marker = (Marker) overlays.get(i);
                float[] p = view.toScreen(marker.getPosition());
                if (Math.abs(p[0] - x) <= slop && y <= p[1] + slop && y >= p[1] - 2 * slop) {
                    return marker;
                }
            }
        }
        return null;
    }

    void destroy() {
        handler.removeCallbacksAndMessages(null);
        overlays.clear();
        infoWindow = null;
        statusListener = null;
        longClickListener = null;
        markerClickListener = null;
    }
}
