/*
 * Wraps Color.parseColor, which throws IllegalArgumentException on a malformed string; parse and
 * the top-level parseColor go through it.
 */
package util

import android.graphics.Color
import androidx.annotation.ColorInt

/**
 * "#RRGGBB" / "#AARRGGBB" 颜色字符串转颜色值
 */
object ColorUtil {
    @JvmStatic
    @ColorInt
    fun parseColor(color: String): Int = Color.parseColor(color)

    @JvmStatic
    @ColorInt
    fun parse(color: String): Int = parseColor(color)
}

@ColorInt
fun parseColor(color: String): Int = ColorUtil.parseColor(color)
