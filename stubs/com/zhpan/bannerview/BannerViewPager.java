// Stand-in for zhpan's BannerViewPager (com.zhpan.bannerview, not served by any registry here): a
// ViewPager2 that pages through its adapter's data, loops, plays on its own at an interval (paused
// while dragged, off screen or with its lifecycle paused) and shows an indicator over the pages.
package com.zhpan.bannerview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.indicator.IndicatorView;
import com.zhpan.indicator.base.IIndicator;
import com.zhpan.indicator.option.IndicatorOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Setters here return nothing, unlike the library's BannerViewPager, whose setters return the
 * pager so that setup calls chain into create.
 */
public class BannerViewPager<T> extends RelativeLayout implements DefaultLifecycleObserver {

    public interface OnPageClickListener {
        void onPageClick(View clickedView, int position);
    }

    private final ViewPager2 viewPager;
    private final List<ViewPager2.OnPageChangeCallback> callbacks = new ArrayList<>();
    private final IndicatorOptions indicatorOptions;
    private BaseBannerAdapter<T> adapter;
    private IIndicator indicator;
    private OnPageClickListener onPageClickListener;
    private boolean autoPlay = true;
    private boolean canLoop = true;
    private int interval = 3000;
    private int scrollDuration;
    private int indicatorGravity;
    private int indicatorVisibility = VISIBLE;
    private final int[] indicatorMargin = new int[4];
    private final Runnable playNext = new Runnable() {
        @Override
        public void run() {
            playNextPage();
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        indicatorOptions = new IndicatorOptions(context.getResources().getDisplayMetrics().density);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                int real = realPosition(position);
                if (indicator != null) {
                    indicator.onPageScrolled(real, positionOffset, positionOffsetPixels);
                }
                for (ViewPager2.OnPageChangeCallback callback : callbacks) {
                    callback.onPageScrolled(real, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                int real = realPosition(position);
                if (indicator != null) {
                    indicator.onPageSelected(real);
                }
                for (ViewPager2.OnPageChangeCallback callback : callbacks) {
                    callback.onPageSelected(real);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (!viewPager.isFakeDragging()) {
                    if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                        stopLoop();
                    } else if (state == ViewPager2.SCROLL_STATE_IDLE) {
                        startLoop();
                    }
                }
                if (indicator != null) {
                    indicator.onPageScrollStateChanged(state);
                }
                for (ViewPager2.OnPageChangeCallback callback : callbacks) {
                    callback.onPageScrollStateChanged(state);
                }
            }
        });
    }

    private int realPosition(int position) {
        return adapter == null ? position : adapter.getRealPosition(position);
    }

    private int pageCount() {
        return adapter == null ? 0 : adapter.getData().size();
    }

    public void setLifecycleRegistry(Lifecycle lifecycle) {
        lifecycle.addObserver(this);
    }

    public BaseBannerAdapter<T> getAdapter() {
        return adapter;
    }

    public void setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    /**
     * Here only the autoplay turns in dragToNextPage use this duration, and setCurrentItem with
     * smooth scrolling keeps ViewPager2's own speed; the library sets it as the duration of the
     * pager's smooth page scrolls.
     */
    public void setScrollDuration(int scrollDuration) {
        this.scrollDuration = scrollDuration;
    }

    public void setIndicatorView(IIndicator indicator) {
        this.indicator = indicator;
    }

    public void setIndicatorStyle(int style) {
        indicatorOptions.setIndicatorStyle(style);
    }

    public void setIndicatorSlideMode(int slideMode) {
        indicatorOptions.setSlideMode(slideMode);
    }

    public void setIndicatorSliderWidth(int normalWidth, int checkedWidth) {
        indicatorOptions.setSliderWidth(normalWidth, checkedWidth);
    }

    public void setIndicatorSliderColor(int normalColor, int checkedColor) {
        indicatorOptions.setSliderColor(normalColor, checkedColor);
    }

    public void setIndicatorSliderGap(int gap) {
        indicatorOptions.setSliderGap(gap);
    }

    /** 0 centres the indicator at the bottom, 4 puts it at the bottom end, any other value at the bottom start. */
    public void setIndicatorGravity(int gravity) {
        indicatorGravity = gravity;
    }

    public void setIndicatorMargin(int left, int top, int right, int bottom) {
        indicatorMargin[0] = left;
        indicatorMargin[1] = top;
        indicatorMargin[2] = right;
        indicatorMargin[3] = bottom;
    }

    public void setIndicatorVisibility(int visibility) {
        indicatorVisibility = visibility;
    }

    public void setOnPageClickListener(OnPageClickListener listener) {
        onPageClickListener = listener;
    }

    public void registerOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        callbacks.add(callback);
    }

    public int getCurrentItem() {
        return realPosition(viewPager.getCurrentItem());
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        int current = viewPager.getCurrentItem();
        viewPager.setCurrentItem(current + item - realPosition(current), smoothScroll);
    }

    /** Sets the adapter on the pager and puts the indicator over it; refreshData then gives it pages. */
    public void create() {
        adapter.setCanLoop(canLoop);
        adapter.setPageClickListener(onPageClickListener);
        viewPager.setAdapter(adapter);
        if (indicator == null) {
            indicator = new IndicatorView(getContext());
        }
        View indicatorView = (View) indicator;
        if (indicatorView.getParent() == null) {
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.addRule(ALIGN_PARENT_BOTTOM);
            if (indicatorGravity == 0) {
                lp.addRule(CENTER_HORIZONTAL);
            } else if (indicatorGravity == 4) {
                lp.addRule(ALIGN_PARENT_END);
            } else {
                lp.addRule(ALIGN_PARENT_START);
            }
            lp.setMargins(indicatorMargin[0], indicatorMargin[1], indicatorMargin[2], indicatorMargin[3]);
            addView(indicatorView, lp);
        }
        indicatorView.setVisibility(indicatorVisibility);
        updateIndicator();
    }

    public void refreshData(List<? extends T> list) {
        if (adapter == null) {
            return;
        }
        stopLoop();
        adapter.setData(list);
        adapter.notifyDataSetChanged();
        int size = pageCount();
        // A looping banner starts in the middle, on a first page, so it can page both ways.
        int start = adapter.isLooping() ? Integer.MAX_VALUE / 2 - (Integer.MAX_VALUE / 2) % size : 0;
        if (viewPager.isFakeDragging()) viewPager.endFakeDrag();
        viewPager.setCurrentItem(start, false);
        updateIndicator();
        startLoop();
    }

    private void updateIndicator() {
        if (indicator == null) {
            return;
        }
        indicatorOptions.setPageSize(pageCount());
        indicatorOptions.setCurrentPosition(getCurrentItem());
        indicatorOptions.setSlideProgress(0f);
        indicator.setIndicatorOptions(indicatorOptions);
        indicator.notifyDataChanged();
    }

    private void startLoop() {
        stopLoop();
        if (autoPlay && pageCount() > 1 && isAttachedToWindow()) {
            postDelayed(playNext, interval);
        }
    }

    private void stopLoop() {
        removeCallbacks(playNext);
    }

    private void playNextPage() {
        int current = viewPager.getCurrentItem();
        int next = current + 1;
        if (viewPager.isFakeDragging()) {
            // The last page turn is still being dragged; the next tick turns on.
        } else if (next >= adapter.getItemCount()) {
            viewPager.setCurrentItem(0, false);
        } else if (scrollDuration > 0 && viewPager.getWidth() > 0) {
            dragToNextPage(viewPager.getWidth());
        } else {
            viewPager.setCurrentItem(next, true);
        }
        postDelayed(playNext, interval);
    }

    /** Drags the pager one page on over scrollDuration milliseconds. */
    private void dragToNextPage(int distance) {
        final ValueAnimator animator = ValueAnimator.ofInt(0, distance);
        animator.setDuration(scrollDuration);
        final int[] dragged = {0};
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                if (viewPager.isFakeDragging()) {
                    viewPager.fakeDragBy(-(value - dragged[0]));
                }
                dragged[0] = value;
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (viewPager.isFakeDragging()) {
                    viewPager.endFakeDrag();
                }
            }
        });
        if (viewPager.beginFakeDrag()) {
            animator.start();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startLoop();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoop();
        super.onDetachedFromWindow();
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        startLoop();
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        stopLoop();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        stopLoop();
        owner.getLifecycle().removeObserver(this);
    }
}
