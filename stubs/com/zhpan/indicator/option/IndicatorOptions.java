// Stand-in for the IndicatorOptions of zhpan's ViewPagerIndicator (com.zhpan.indicator, not served
// by any registry here): the settings an indicator draws from.
package com.zhpan.indicator.option;

public class IndicatorOptions {

    private int indicatorStyle;
    private int slideMode;
    private int pageSize;
    private int currentPosition;
    private float slideProgress;
    private int normalSliderColor = 0x80FFFFFF;
    private int checkedSliderColor = 0xFFFFFFFF;
    private float sliderGap;
    private float sliderWidth;
    private float checkedSliderWidth;

    public IndicatorOptions(float density) {
        sliderGap = 8 * density;
        sliderWidth = 8 * density;
        checkedSliderWidth = 8 * density;
    }

    public int getIndicatorStyle() {
        return indicatorStyle;
    }

    public void setIndicatorStyle(int indicatorStyle) {
        this.indicatorStyle = indicatorStyle;
    }

    public int getSlideMode() {
        return slideMode;
    }

    public void setSlideMode(int slideMode) {
        this.slideMode = slideMode;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public float getSlideProgress() {
        return slideProgress;
    }

    public void setSlideProgress(float slideProgress) {
        this.slideProgress = slideProgress;
    }

    public int getNormalSliderColor() {
        return normalSliderColor;
    }

    public int getCheckedSliderColor() {
        return checkedSliderColor;
    }

    public void setSliderColor(int normalColor, int checkedColor) {
        normalSliderColor = normalColor;
        checkedSliderColor = checkedColor;
    }

    public float getSliderGap() {
        return sliderGap;
    }

    public void setSliderGap(float sliderGap) {
        this.sliderGap = sliderGap;
    }

    /** The width of a slider that is not checked. */
    public float getSliderWidth() {
        return sliderWidth;
    }

    public float getCheckedSliderWidth() {
        return checkedSliderWidth;
    }

    public void setSliderWidth(float normalWidth, float checkedWidth) {
        sliderWidth = normalWidth;
        checkedSliderWidth = checkedWidth;
    }
}
