/*
 * Caps the list's height by rewriting the height measure spec before RecyclerView measures. An
 * unspecified height, or a limit above maxHeight, becomes AT_MOST maxHeight. The list then sizes
 * to its content up to the cap and scrolls past it.
 */
package com.teldalix.diaozk.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * 高度不超过 maxHeight 的 RecyclerView（布局可用 android:maxHeight 设置，默认为屏幕高度的一半），
 * 内容超出时在其中滚动
 */
class MaxHeightRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    var maxHeight: Int

    init {
        val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.maxHeight))
        // Index 0 is the only attribute requested. Without it the cap is half the screen height in
        // pixels.
        maxHeight = a.getDimensionPixelSize(0, resources.displayMetrics.heightPixels / 2)
        a.recycle()
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        val size = MeasureSpec.getSize(heightSpec)
        // With maxHeight 800: a parent limit of 1200, EXACTLY or AT_MOST, becomes AT_MOST 800,
        // while a limit of 600 is passed on unchanged.
        val limited = if (MeasureSpec.getMode(heightSpec) == MeasureSpec.UNSPECIFIED || size > maxHeight) {
            MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
        } else {
            heightSpec
        }
        super.onMeasure(widthSpec, limited)
    }
}
