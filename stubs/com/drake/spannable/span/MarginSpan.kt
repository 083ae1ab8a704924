// Stand-in for com.drake.spannable.span.MarginSpan (Spannable is served by no registry here): puts
// an empty gap of the given width in pixels in place of the text it covers.
package com.drake.spannable.span

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan
import androidx.annotation.Px

class MarginSpan(@Px private val width: Int) : ReplacementSpan() {

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int = width

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) = Unit
}
