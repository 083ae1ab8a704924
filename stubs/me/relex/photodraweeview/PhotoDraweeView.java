// Stand-in for PhotoDraweeView (me.relex.photodraweeview, not served by any registry here): a
// Fresco SimpleDraweeView that loads a photo by Uri and zooms it with a pinch (1x to 3x) or a
// double tap.
package me.relex.photodraweeview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.facebook.drawee.view.SimpleDraweeView;

public class PhotoDraweeView extends SimpleDraweeView {

    private static final float MAX_SCALE = 3f;

    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector tapDetector;

    public PhotoDraweeView(Context context) {
        this(context, null);
    }

    public PhotoDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                setZoom(getScaleX() * detector.getScaleFactor());
                return true;
            }
        });
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                setZoom(getScaleX() > 1f ? 1f : MAX_SCALE);
                return true;
            }
        });
    }

    public void setPhotoUri(Uri uri) {
        setZoom(1f);
        setImageURI(uri);
    }

    /**
     * Scales the whole view with no panning, and double tap toggles 1x and 3x; the library zooms
     * the image inside, lets it be dragged and steps through a middle scale.
     */
    private void setZoom(float scale) {
        float zoom = Math.max(1f, Math.min(MAX_SCALE, scale));
        setScaleX(zoom);
        setScaleY(zoom);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = scaleDetector.onTouchEvent(event);
        handled |= tapDetector.onTouchEvent(event);
        return handled || super.onTouchEvent(event);
    }
}
