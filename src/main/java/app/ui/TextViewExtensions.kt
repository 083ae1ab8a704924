/*
 * Adds TextView helpers that set a default typeface style or place one sized compound drawable.
 * Each setDrawable variant loads the image through loadDrawableSized and passes null for the other
 * three sides, which clears any drawable already there.
 */
package app.ui

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/**
 * TextView 扩展函数，
 */
fun TextView.setDrawableRight(
    @DrawableRes resId: Int,
    width: Int = 0,
    height: Int = 0
) {
    setCompoundDrawables(null, null, loadDrawableSized(resId, width, height), null)
}

fun TextView.setDrawableLeft(
    @DrawableRes resId: Int,
    width: Int = 0,
    height: Int = 0
) {
    setCompoundDrawables(loadDrawableSized(resId, width, height), null, null, null)
}

fun TextView.setDrawableBottom(
    @DrawableRes resId: Int,
    width: Int = 0,
    height: Int = 0
) {
    setCompoundDrawables(null, null, null, loadDrawableSized(resId, width, height))
}

fun TextView.setDrawableTop(
    @DrawableRes resId: Int,
    width: Int = 0,
    height: Int = 0
) {
    setCompoundDrawables(null, loadDrawableSized(resId, width, height), null, null)
}

/**
 * 设置字体样式 正常，加粗，斜体，加粗斜体
 * @param [style] 样式
 */
fun TextView.setTypefaceStyle(style: Int) {
    // Any value other than the four Typeface style constants falls back to NORMAL.
    val resultStyle = when (style) {
        Typeface.NORMAL -> Typeface.NORMAL
        Typeface.BOLD -> Typeface.BOLD
        Typeface.ITALIC -> Typeface.ITALIC
        Typeface.BOLD_ITALIC -> Typeface.BOLD_ITALIC
        else -> Typeface.NORMAL
    }
    typeface = Typeface.defaultFromStyle(resultStyle)
}

/**
 * 加载可调整大小的 Drawable，
 */
fun TextView.loadDrawableSized(
    @DrawableRes resId: Int,
    width: Int,
    height: Int
): Drawable? {
    return ContextCompat.getDrawable(context, resId)?.apply {
        // A width or height of zero or less falls back to the drawable's minimum size. For
        // example, width 0 with minimumWidth 24 gives bounds 0..24. Bounds must be set here
        // because setCompoundDrawables uses the bounds as they are.
        setBounds(0, 0, width.takeIf { it > 0 } ?: minimumWidth, height.takeIf { it > 0 } ?: minimumHeight)
    }
}
