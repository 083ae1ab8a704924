/*
 * Draws a vertical bar of fixed size: a translucent rounded track, a column of dots, a
 * bottom-anchored progress fill with a white edge, and a small white marker near the fill's top.
 * setProgress stores a 0–1 fraction and a color, then invalidates so that onDraw repaints from
 * these fields.
 */
package com.teldalix.diaozk.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import kotlin.math.max
import app.ui2.dpToPx
import app.ui2.dpToPxFloat

/**
 * Description: 具有圆角的竖直方向工具
 */
class WeatherItemProgressView(context: Context?, attrs: AttributeSet?) : View(context, attrs) {
    private val cornerRadius: Float = dpToPxFloat(8f)
    private val segmentCount: Int = 20
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    var progress = 0f
    private var progressColor = Color.RED
    private val inset = dpToPx(0.5f)
    private val progressRect = RectF()

    init {
        paint.style = Paint.Style.FILL
    }

    /**
     * The percent is not clamped, so 45 becomes 0.45 and 150 becomes 1.5. Color.parseColor throws
     * on an unparseable color string.
     */
    fun setProgress(color: String, percent: Int) {
        this.progress = (percent.toFloat() / 100)
        this.progressColor = Color.parseColor(color)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // 背景
        paint.color = Color.parseColor("#4D454459")
        canvas.drawRoundRect(
            0f, 0f, width.toFloat(), height.toFloat(),
            cornerRadius, cornerRadius, paint
        )

        // 小圆点
        paint.color = Color.parseColor("#454459")
        val segments = height.toFloat()
        val step = segments / segmentCount
        // Skipping i = 0 draws 19 dots from step to 19·step, so no dot sits on the top edge. At a
        // height of 137dp, step is 6.85dp.
        for (i in 0 until segmentCount) {
            if (i == 0) continue
            val y = i * step
            canvas.drawCircle(
                width / 2f,
                y,
                dpToPxFloat(1.5f),
                paint
            )
        }

        // 进度

        val progressHeight = (max(width.toFloat(), progress * height))
        // progressHeight is never less than width, so zero progress still shows a cap as tall as
        // the view is wide. At 15×137dp, 0.45 gives 61.65dp, while 0.05 gives 6.85dp, which is
        // raised to 15dp.
        progressRect.set(
            0f,
            height.toFloat() - progressHeight,
            width.toFloat(),
            height.toFloat()
        )
        // White is painted first, then the color is painted inset by 0.5dp, which leaves a thin
        // white outline.
        paint.color = Color.WHITE
        canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius, paint)
        paint.color = progressColor
        canvas.drawRoundRect(
            progressRect.left + inset,
            progressRect.top + inset,
            progressRect.right - inset,
            progressRect.bottom - inset,
            cornerRadius, cornerRadius, paint
        )
        // 进度顶部小标识点
        paint.color = Color.WHITE
        canvas.drawRoundRect(
            width / 2f - dpToPxFloat(2.5f),
            progressRect.top + dpToPxFloat(5f),
            width / 2f + dpToPxFloat(2.5f),
            progressRect.top + dpToPxFloat(6f),
            dpToPxFloat(1f),
            dpToPxFloat(1f),
            paint
        )
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The measure specs are ignored, and the size is always 15×137dp.
        setMeasuredDimension(dpToPx(15.0f), dpToPx(137.0f))
    }
}
