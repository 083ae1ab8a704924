// Stand-in for the IndicatorView of zhpan's ViewPagerIndicator (com.zhpan.indicator, not served by
// any registry here): one slider per page, the checked one in its own colour and width. Style 0
// draws circles, 2 dashes and 4 round rectangles; a slide mode other than 0 moves the checked
// slider with the scroll.
package com.zhpan.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.core.graphics.ColorUtils;

import app.indicator.IndicatorUtils;
import com.zhpan.indicator.base.BaseIndicatorView;
import com.zhpan.indicator.option.IndicatorOptions;

public class IndicatorView extends BaseIndicatorView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IndicatorView(Context context) {
        super(context);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private float maxWidth() {
        IndicatorOptions o = getIndicatorOptions();
        return Math.max(o.getSliderWidth(), o.getCheckedSliderWidth());
    }

    private float sliderHeight() {
        IndicatorOptions o = getIndicatorOptions();
        return o.getIndicatorStyle() == 0 ? maxWidth() : o.getSliderWidth() / 2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        IndicatorOptions o = getIndicatorOptions();
        int pages = o.getPageSize();
        float width = pages <= 0 ? 0
                : maxWidth() + (pages - 1) * (o.getSliderGap() + o.getSliderWidth());
        setMeasuredDimension((int) Math.ceil(width), (int) Math.ceil(sliderHeight()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        IndicatorOptions o = getIndicatorOptions();
        int pages = o.getPageSize();
        if (pages <= 1) {
            return;
        }
        int current = o.getCurrentPosition();
        int next = (current + 1) % pages;
        float progress = o.getSlideProgress();
        float height = sliderHeight();
        float left = 0f;
        for (int i = 0; i < pages; i++) {
            // Any slide mode other than 0 only blends width and colour from the current slider to
            // the next here; the library draws its slide modes, such as worm and scale, each with
            // its own animation.
            float checked = i == current ? 1f - progress : (i == next ? progress : 0f);
            float width = o.getSliderWidth() + (o.getCheckedSliderWidth() - o.getSliderWidth()) * checked;
            paint.setColor(ColorUtils.blendARGB(o.getNormalSliderColor(), o.getCheckedSliderColor(), checked));
            if (o.getIndicatorStyle() == 0) {
                float cx = IndicatorUtils.INSTANCE.getIndicatorX(o, maxWidth(), i);
                canvas.drawCircle(cx, height / 2f, width / 2f, paint);
            } else {
                float radius = o.getIndicatorStyle() == 4 ? height / 2f : 0f;
                canvas.drawRoundRect(left, 0f, left + width, height, radius, radius, paint);
            }
            left += width + o.getSliderGap();
        }
    }
}
