/*
 * Draws a page counter such as "2/5" as white text centred on a half-opaque black pill, for a
 * banner whose page count and current position come from BaseIndicatorView. onMeasure fixes the
 * view at 34 × 18 dp. onDraw draws nothing, not even the pill, unless there are at least two
 * pages.
 */
package com.teldalix.diaozk.feature.community.selection.adapter.banner

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import com.zhpan.indicator.base.BaseIndicatorView
import app.ui2.dpToPx
import app.ui2.dpToPxFloat
import androidx.core.graphics.ColorUtils
import kotlin.math.roundToInt

class CommunityBannerIndicator(
    context: Context,
    attrs: AttributeSet? = null
) : BaseIndicatorView(context, attrs, 0) {

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // 127.5 rounds to 128, so the black fill has alpha 128 of 255, which is about half opaque.
        color = ColorUtils.setAlphaComponent(Color.BLACK, 127.5F.roundToInt())
    }

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textSize = 10f.dpToPxFloat()
    }

    override fun onDraw(canvas: Canvas) {
        // 只有当页数大于1时才绘制
        if (pageSize > 1) {
            // 绘制半透明圆角背景
            canvas.drawRoundRect(
                0f, 0f,
                width.toFloat(), height.toFloat(),
                height / 2f, height / 2f,
                backgroundPaint
            )

            // 准备文本 (当前页码/总页数)
            val indicatorText = "${currentPosition + 1}/${pageSize}"

            // 计算文本坐标
            val textWidth = textPaint.measureText(indicatorText).toInt()
            // With top = -30, bottom = 8 and height 36, the baseline below is (36 - 8 - 30) / 2 +
            // 30 = 29, so the glyph box spans -1 to 37 and its centre sits at the view's centre of
            // 18.
            val fontMetrics = textPaint.fontMetricsInt
            // 计算文本垂直居中的基线位置
            val baseline =
                (height - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top

            // 绘制文本
            canvas.drawText(
                indicatorText,
                (width - textWidth) / 2f,
                baseline.toFloat(),
                textPaint
            )
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The super call keeps the measure contract, and setMeasuredDimension then replaces its
        // result, so the parent's specs never change the fixed size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // 设置指示器的大小
        val width = 34f.dpToPx()
        val height = 18f.dpToPx()
        setMeasuredDimension(width, height)
    }
}
