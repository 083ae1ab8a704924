/*
 * Collects corner radius, stroke and fill settings through chained setters, each returning the
 * builder, and build makes a new rectangle GradientDrawable from them on each call. Settings left
 * unset stay 0: square corners and a transparent fill.
 */
package app.router

import android.graphics.drawable.GradientDrawable
import androidx.annotation.ColorInt
import androidx.annotation.Px

/**
 * 矩形 GradientDrawable 构建：圆角、描边、填充色
 */
class DrawableBuilder {
    private var radius = 0f
    private var strokeWidth = 0
    private var strokeColor = 0
    private var solidColor = 0

    fun setCornerRadius(@Px radius: Float) = apply { this.radius = radius }

    fun cornerRadius(@Px radius: Float) = setCornerRadius(radius)

    fun setStrokeWidth(@Px width: Int) = apply { strokeWidth = width }

    fun strokeWidth(@Px width: Int) = setStrokeWidth(width)

    fun setStrokeColor(@ColorInt color: Int) = apply { strokeColor = color }

    fun strokeColor(@ColorInt color: Int) = setStrokeColor(color)

    fun setSolidColor(@ColorInt color: Int) = apply { solidColor = color }

    fun build(): GradientDrawable = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        cornerRadius = radius
        setColor(solidColor)
        // A stroke is added only for a width above 0, so a stroke color set without a width has no
        // effect.
        if (strokeWidth > 0) setStroke(strokeWidth, strokeColor)
    }
}
