// Stand-in for MagicIndicator's CommonNavigator (net.lucode.hackware.magicindicator, not served by
// any registry here): a row of tab titles from its adapter (weighted to the full width in adjust
// mode, otherwise in a horizontal scroll that follows the selection) with the adapter's indicator
// drawn under them; page events select, colour and scroll the titles and move the indicator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout implements IPagerNavigator {

    private CommonNavigatorAdapter adapter;
    private boolean adjustMode;
    private boolean enablePivotScroll;
    private HorizontalScrollView scrollView;
    private LinearLayout titleContainer;
    private IPagerIndicator indicator;
    private final List<IPagerTitleView> titleViews = new ArrayList<>();
    private int currentIndex;
    private int scrollState = ViewPager.SCROLL_STATE_IDLE;

    public CommonNavigator(Context context) {
        super(context);
    }

    public CommonNavigatorAdapter getAdapter() {
        return adapter;
    }

    /**
     * The adapter here has no data-set observer, so after its data changes the caller must call
     * this navigator's notifyDataSetChanged; in the library, the adapter's own
     * notifyDataSetChanged rebuilds the titles.
     */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        if (titleContainer != null) {
            init();
        }
    }

    public boolean isAdjustMode() {
        return adjustMode;
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    public boolean isEnablePivotScroll() {
        return enablePivotScroll;
    }

    public void setEnablePivotScroll(boolean enablePivotScroll) {
        this.enablePivotScroll = enablePivotScroll;
    }

    /** The LinearLayout holding the titles; it exists once the navigator is on a MagicIndicator. */
    public LinearLayout getTitleContainer() {
        return titleContainer;
    }

    @Override
    public void onAttachToMagicIndicator() {
        init();
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    @Override
    public void notifyDataSetChanged() {
        init();
    }

    private void init() {
        removeAllViews();
        Context context = getContext();
        FrameLayout content = new FrameLayout(context);
        if (adjustMode) {
            scrollView = null;
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            scrollView = new HorizontalScrollView(context);
            scrollView.setHorizontalScrollBarEnabled(false);
            scrollView.setFillViewport(true);
            addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            scrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        FrameLayout indicatorContainer = new FrameLayout(context);
        content.addView(indicatorContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // A title container kept from an earlier build keeps the dividers the caller gave it.
        LinearLayout container = new LinearLayout(context);
        if (titleContainer != null) {
            container.setShowDividers(titleContainer.getShowDividers());
            container.setDividerDrawable(titleContainer.getDividerDrawable());
        }
        titleContainer = container;
        content.addView(titleContainer, new LayoutParams(
                adjustMode ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

        titleViews.clear();
        List<View> views = new ArrayList<>();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView titleView = adapter.getTitleView(context, i);
            titleViews.add(titleView);
            if (titleView instanceof View) {
                // In adjust mode every title gets weight 1 here, whereas the library takes each
                // title's weight from the adapter's getTitleWeight.
                LinearLayout.LayoutParams lp = adjustMode
                        ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                        : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                titleContainer.addView((View) titleView, lp);
                views.add((View) titleView);
            }
        }
        indicator = adapter == null ? null : adapter.getIndicator(context);
        if (indicator != null) {
            // This stub hands the indicator the title views themselves, once, while building; the
            // library instead gives it measured position data through onPositionDataProvide after
            // each layout.
            indicator.onTitleViewsProvide(views);
            if (indicator instanceof View) {
                indicatorContainer.addView((View) indicator,
                        new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
        }
        if (count > 0) {
            currentIndex = Math.min(currentIndex, count - 1);
            scrollState = ViewPager.SCROLL_STATE_IDLE;
            onPageSelected(currentIndex);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        int count = titleViews.size();
        boolean leftToRight = currentIndex <= position;
        for (int i = 0; i < count; i++) {
            IPagerTitleView titleView = titleViews.get(i);
            if (i == position) {
                // The left page leaves as the offset grows; at offset 0 it is fully entered.
                titleView.onLeave(i, count, positionOffset, leftToRight);
            } else if (i == position + 1 && positionOffset > 0f) {
                titleView.onEnter(i, count, positionOffset, leftToRight);
            } else {
                titleView.onLeave(i, count, 1f, leftToRight);
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        int count = titleViews.size();
        if (position < 0 || position >= count) {
            return;
        }
        currentIndex = position;
        for (int i = 0; i < count; i++) {
            if (i == position) {
                titleViews.get(i).onSelected(i, count);
            } else {
                titleViews.get(i).onDeselected(i, count);
            }
        }
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            // Selected without a scroll (a tap or a helper): jump straight to the page.
            for (int i = 0; i < count; i++) {
                if (i == position) {
                    titleViews.get(i).onEnter(i, count, 1f, true);
                } else {
                    titleViews.get(i).onLeave(i, count, 1f, true);
                }
            }
            if (indicator != null) {
                indicator.onPageSelected(position);
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                scrollToTitle(currentIndex);
            }
        });
    }

    /**
     * The strip scrolls only after a page is selected, in a posted call, and pivots on a fixed
     * centre; the library by default (followTouch) also scrolls it along with each drag offset,
     * around a settable pivot.
     */
    private void scrollToTitle(int index) {
        if (scrollView == null || index >= titleViews.size() || !(titleViews.get(index) instanceof View)) {
            return;
        }
        View title = (View) titleViews.get(index);
        int width = scrollView.getWidth();
        int target;
        if (enablePivotScroll) {
            target = title.getLeft() + title.getWidth() / 2 - width / 2;
        } else if (title.getLeft() < scrollView.getScrollX()) {
            target = title.getLeft();
        } else if (title.getRight() > scrollView.getScrollX() + width) {
            target = title.getRight() - width;
        } else {
            return;
        }
        scrollView.smoothScrollTo(Math.max(0, target), 0);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
        if (indicator != null) {
            indicator.onPageScrollStateChanged(state);
        }
    }
}
