// Stand-in for com.drake.spannable.span.CenterImageSpan (Spannable is served by no registry here):
// draws a drawable in place of its text, centred on the line; with the text visible the drawable
// sits behind the text as its background.
package com.drake.spannable.span

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ReplacementSpan
import androidx.annotation.Px
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Draws a drawable in place of the text it covers. getSize widens the line's font metrics so that
 * an image taller than the text still fits, centred on the text's vertical middle. draw repeats
 * the same width, height and centre to set the drawable's bounds, then, when text visibility is
 * on, draws the covered text centred across it.
 */
open class CenterImageSpan(drawable: Drawable) : ReplacementSpan() {

    protected var drawable: Drawable = drawable
    private var drawableWidth = 0
    private var drawableHeight = 0
    private var textVisibility = false
    private var paddingLeft = 0
    private var paddingRight = 0
    private var paddingTop = 0
    private var paddingBottom = 0

    /** A size of -1 follows the text (plus padding); 0 keeps the drawable's own size. */
    fun setDrawableSize(@Px width: Int, @Px height: Int = width) = apply {
        drawableWidth = width
        drawableHeight = height
    }

    /** Draws the covered text over the drawable. */
    fun setTextVisibility(visibility: Boolean = true) = apply { textVisibility = visibility }

    fun setPaddingHorizontal(@Px left: Int, @Px right: Int = left) = apply {
        paddingLeft = left
        paddingRight = right
    }

    fun setPaddingVertical(@Px top: Int, @Px bottom: Int = top) = apply {
        paddingTop = top
        paddingBottom = bottom
    }

    private fun textWidth(paint: Paint, text: CharSequence?, start: Int, end: Int) =
        if (textVisibility && text != null) paint.measureText(text, start, end).roundToInt() else 0

    private fun width(paint: Paint, text: CharSequence?, start: Int, end: Int): Int = when {
        drawableWidth > 0 -> drawableWidth
        drawableWidth == -1 || drawable.intrinsicWidth <= 0 -> textWidth(paint, text, start, end) + paddingLeft + paddingRight
        else -> drawable.intrinsicWidth
    }

    private fun height(paint: Paint): Int {
        val fm = paint.fontMetricsInt
        return when {
            drawableHeight > 0 -> drawableHeight
            drawableHeight == -1 || drawable.intrinsicHeight <= 0 -> fm.descent - fm.ascent + paddingTop + paddingBottom
            else -> drawable.intrinsicHeight
        }
    }

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        if (fm != null) {
            val textFm = paint.fontMetricsInt
            val height = height(paint)
            val center = (textFm.descent + textFm.ascent) / 2
            fm.ascent = minOf(textFm.ascent, center - height / 2)
            fm.descent = max(textFm.descent, center + height - height / 2)
            fm.top = minOf(textFm.top, fm.ascent)
            fm.bottom = max(textFm.bottom, fm.descent)
        }
        return width(paint, text, start, end)
    }

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val fm = paint.fontMetricsInt
        val width = width(paint, text, start, end)
        val height = height(paint)
        val drawTop = y + (fm.descent + fm.ascent) / 2 - height / 2
        drawable.setBounds(x.roundToInt(), drawTop, x.roundToInt() + width, drawTop + height)
        drawable.draw(canvas)
        if (textVisibility && text != null) {
            val textX = x + (width - paint.measureText(text, start, end)) / 2
            canvas.drawText(text, start, end, textX, y.toFloat(), paint)
        }
    }
}
