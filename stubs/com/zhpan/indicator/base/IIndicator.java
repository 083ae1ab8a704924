// Stand-in for the IIndicator of zhpan's ViewPagerIndicator (com.zhpan.indicator, not served by any
// registry here): an indicator that follows page changes and redraws from its options.
package com.zhpan.indicator.base;

import androidx.viewpager.widget.ViewPager;

import com.zhpan.indicator.option.IndicatorOptions;

public interface IIndicator extends ViewPager.OnPageChangeListener {

    void setIndicatorOptions(IndicatorOptions options);

    void notifyDataChanged();
}
