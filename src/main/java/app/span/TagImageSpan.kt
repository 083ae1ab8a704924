/*
 * An inline replacement span that hands measuring and drawing to a wrapped CenterImageSpan and
 * keeps horizontal margins of its own around it. The wrapped span never sees the margins. The
 * size, padding and text-visibility setters forward to it, and every setter returns this span for
 * chaining.
 */
package app.span

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ReplacementSpan
import androidx.annotation.DrawableRes
import androidx.annotation.Px
import androidx.core.content.ContextCompat
import com.drake.spannable.span.CenterImageSpan

/**
 * 行内标签：图形背景（可显示其所覆盖的文字）居中于行内，左右可留外边距；设置方法均返回本身以便链式调用
 */
class TagImageSpan(drawable: Drawable) : ReplacementSpan() {

    /**
     * The !! throws NullPointerException at construction when no drawable comes back for res.
     */
    constructor(context: Context, @DrawableRes res: Int) : this(ContextCompat.getDrawable(context, res)!!)

    private val image = CenterImageSpan(drawable)
    private var marginLeft = 0
    private var marginRight = 0

    /** -1 跟随文字（加内边距）的大小 */
    fun setDrawableSize(@Px width: Int, @Px height: Int = width) = apply { image.setDrawableSize(width, height) }

    fun setFixedSize(@Px width: Int, @Px height: Int) = setDrawableSize(width, height)

    fun setPaddingHorizontal(@Px left: Int, @Px right: Int = left) = apply { image.setPaddingHorizontal(left, right) }

    fun setPaddingVertical(@Px top: Int, @Px bottom: Int = top) = apply { image.setPaddingVertical(top, bottom) }

    fun setMarginHorizontal(@Px left: Int, @Px right: Int = left) = apply {
        marginLeft = left
        marginRight = right
    }

    fun setTextVisibility(visibility: Boolean = true) = apply { image.setTextVisibility(visibility) }

    /**
     * Reports the wrapped span's width plus both margins and passes fm through unchanged. For
     * example, a 40 px image with margins 4 and 6 takes 50 px.
     */
    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
        image.getSize(paint, text, start, end, fm) + marginLeft + marginRight

    /**
     * Shifts the image right by marginLeft. The right margin stays blank because getSize reserved
     * it.
     */
    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) = image.draw(canvas, text, start, end, x + marginLeft, top, y, bottom, paint)
}
