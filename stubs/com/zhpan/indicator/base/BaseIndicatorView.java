// Stand-in for the BaseIndicatorView of zhpan's ViewPagerIndicator (com.zhpan.indicator, not served
// by any registry here): a View holding the indicator options and the page it shows, kept up to
// date by the pager's page events; subclasses draw it.
package com.zhpan.indicator.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zhpan.indicator.option.IndicatorOptions;

public class BaseIndicatorView extends View implements IIndicator {

    private IndicatorOptions options;

    public BaseIndicatorView(Context context) {
        this(context, null, 0);
    }

    public BaseIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        options = new IndicatorOptions(context.getResources().getDisplayMetrics().density);
    }

    public IndicatorOptions getIndicatorOptions() {
        return options;
    }

    @Override
    public void setIndicatorOptions(IndicatorOptions options) {
        this.options = options;
    }

    @Override
    public void notifyDataChanged() {
        requestLayout();
        invalidate();
    }

    public int getPageSize() {
        return options.getPageSize();
    }

    public void setPageSize(int pageSize) {
        options.setPageSize(pageSize);
    }

    public int getCurrentPosition() {
        return options.getCurrentPosition();
    }

    public void setCurrentPosition(int currentPosition) {
        options.setCurrentPosition(currentPosition);
    }

    public void setSlideMode(int slideMode) {
        options.setSlideMode(slideMode);
    }

    public void setIndicatorStyle(int indicatorStyle) {
        options.setIndicatorStyle(indicatorStyle);
    }

    public void setSliderColor(int normalColor, int checkedColor) {
        options.setSliderColor(normalColor, checkedColor);
    }

    public void setSliderGap(float sliderGap) {
        options.setSliderGap(sliderGap);
    }

    public void setSliderWidth(float normalWidth, float checkedWidth) {
        options.setSliderWidth(normalWidth, checkedWidth);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Mode 0 jumps on selection; the other slide modes follow the scroll.
        if (options.getSlideMode() != 0 && options.getPageSize() > 0) {
            options.setCurrentPosition(position % options.getPageSize());
            options.setSlideProgress(positionOffset);
            invalidate();
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (options.getSlideMode() == 0) {
            options.setCurrentPosition(position);
            options.setSlideProgress(0f);
            invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
