/*
 * Measures one View once and gives its width and height to a list preloader as the size for every
 * item. The view constructor or attachView starts measurement through a ViewTarget whose load
 * callbacks do nothing. onSizeReady stores the size and releases the target.
 */
package app.image.sizing;

import android.graphics.drawable.Drawable;
import android.view.View;

import annotation.NonNull;
import annotation.Nullable;

import java.util.Arrays;

import preload.ListPreloader;
import target.BaseViewTarget;
import target.SizeReadyCallback;
import transition.Transition;

public class ViewSizeHolder<T> implements ListPreloader.PreloadSizeProvider<T>, SizeReadyCallback {
    @Nullable
    public int[] size;
    @Nullable
    public ViewTarget viewTarget;


    public ViewSizeHolder() {

    }

    public ViewSizeHolder(@NonNull View view) {
        viewTarget = new ViewTarget(view);
        viewTarget.getSize(this);
    }

    @Override
    public void onSizeReady(int width, int height) {
        this.size = new int[]{width, height};
        viewTarget = null;
    }

    @Nullable
    @Override
    public int[] getPreloadSize(@NonNull T item, int width, int height) {
        // Ignores the item and the passed width and height; returns a copy so callers cannot alter
        // the stored size, or null until measurement has finished.
        return size == null ? null : Arrays.copyOf(size, size.length);
    }

    public void attachView(@NonNull View view) {
        // Starts measuring only when no size is stored and no measurement is pending.
        if (size == null && viewTarget == null) {
            viewTarget = new ViewTarget(view);
            viewTarget.getSize(this);
        }
    }

    public static final class ViewTarget extends BaseViewTarget<View, Object> {

        public ViewTarget(@NonNull View view) {
            super(view);
        }

        @Override
        public void onResourceReady(@NonNull Object object, @Nullable Transition<? super Object> glideAnimation) {

        }

        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {

        }

        @Override
        public void onResourceCleared(@Nullable Drawable placeholder) {

        }
    }
}
