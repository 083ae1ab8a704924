// Stand-in for the Baidu map SDK's MapView: a plain view, with no tiles, that keeps its BaiduMap
// (type, centre, zoom, location layer, overlays), draws the markers and the location point on a
// plain background, shows the info window as a child view above its point, and has zoom
// controls. A drag pans the map, a tap on a marker clicks it, a long press reports the point.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ZoomControls;

import com.baidu.mapapi.model.LatLng;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);
    private final ZoomControls zoomControls;
    private final GestureDetector gestures;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View infoView;
    private boolean dragging;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        zoomControls = new ZoomControls(context);
        zoomControls.setOnZoomInClickListener(v -> map.animateMapStatus(MapStatusUpdateFactory.zoomTo(map.getMapStatus().zoom + 1)));
        zoomControls.setOnZoomOutClickListener(v -> map.animateMapStatus(MapStatusUpdateFactory.zoomTo(map.getMapStatus().zoom - 1)));
        addView(zoomControls, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Marker marker = map.markerAt(e.getX(), e.getY(), 24 * getResources().getDisplayMetrics().density);
                return marker != null && map.performMarkerClick(marker);
            }

            @Override
            public void onLongPress(MotionEvent e) {
                map.performMapLongClick(fromScreen(e.getX(), e.getY()));
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (!dragging) {
                    dragging = true;
                    map.gestureStart();
                }
                map.gestureMove(fromScreen(getWidth() / 2f + dx, getHeight() / 2f + dy));
                return true;
            }
        });
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showZoomControls(boolean show) {
        zoomControls.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Does nothing in this stub, whereas the SDK's MapView resumes its map rendering here and
     * pauses it in onPause.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.destroy();
        showInfoWindowView(null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestures.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && dragging) {
            dragging = false;
            map.gestureFinish();
        }
        return handled || super.onTouchEvent(event);
    }

    void showInfoWindowView(InfoWindow window) {
        if (infoView != null) {
            removeView(infoView);
            infoView = null;
        }
        if (window != null && window.getView() != null) {
            infoView = window.getView();
            if (infoView.getParent() instanceof android.view.ViewGroup) {
                ((android.view.ViewGroup) infoView.getParent()).removeView(infoView);
            }
            addView(infoView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        InfoWindow window = map.getInfoWindow();
        if (infoView != null && window != null) {
            float[] p = toScreen(window.getPosition());
            int x = Math.round(p[0] - infoView.getMeasuredWidth() / 2f);
            int y = Math.round(p[1] + window.getYOffset() - infoView.getMeasuredHeight());
            infoView.layout(x, y, x + infoView.getMeasuredWidth(), y + infoView.getMeasuredHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // No map tiles are drawn in this stub, only a flat fill that differs for the satellite
        // type; the SDK's MapView renders tiles or imagery.
        canvas.drawColor(map.getMapType() == BaiduMap.MAP_TYPE_SATELLITE ? Color.rgb(58, 82, 60) : Color.rgb(240, 237, 229));
        for (Overlay overlay : map.getOverlays()) {
            if (overlay instanceof Marker) {
                Marker marker = (Marker) overlay;
                float[] p = toScreen(marker.getPosition());
                Bitmap bitmap = marker.getIcon() == null ? null : marker.getIcon().getBitmap();
                if (bitmap != null && !bitmap.isRecycled()) {
                    canvas.drawBitmap(bitmap, p[0] - bitmap.getWidth() / 2f, p[1] - bitmap.getHeight(), null);
                } else {
                    paint.setColor(Color.RED);
                    canvas.drawCircle(p[0], p[1], 8 * getResources().getDisplayMetrics().density, paint);
                }
            }
        }
        MyLocationData data = map.getLocationData();
        if (map.isMyLocationEnabled() && data != null) {
            float[] p = toScreen(new LatLng(data.latitude, data.longitude));
            paint.setColor(Color.rgb(30, 120, 230));
            canvas.drawCircle(p[0], p[1], 6 * getResources().getDisplayMetrics().density, paint);
        }
    }

    /** Degrees of longitude (and, simply, of latitude) per pixel at the current zoom. */
    private double degreesPerPixel() {
        return 360.0 / (256.0 * Math.pow(2, map.getMapStatus().zoom) * getResources().getDisplayMetrics().density);
    }

    /**
     * Projects linearly in latitude as in longitude around the centre, unlike the SDK's Mercator
     * map, so north-south positions drift away from the equator.
     */
    float[] toScreen(LatLng point) {
        LatLng centre = map.getMapStatus().target;
        double scale = degreesPerPixel();
        return new float[]{
                (float) (getWidth() / 2.0 + (point.longitude - centre.longitude) / scale),
                (float) (getHeight() / 2.0 - (point.latitude - centre.latitude) / scale)
        };
    }

    LatLng fromScreen(float x, float y) {
        LatLng centre = map.getMapStatus().target;
        double scale = degreesPerPixel();
        return new LatLng(centre.latitude - (y - getHeight() / 2.0) * scale, centre.longitude + (x - getWidth() / 2.0) * scale);
    }
}
