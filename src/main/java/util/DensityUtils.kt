package util

import app.ui2.dpToPx

/**
 * Static dp helpers for Java callers and call sites that read better as a call.
 */
object DensityUtils {
    @JvmStatic
    fun dpToPx(dp: Float): Int = dp.dpToPx()

    @JvmStatic
    fun dp2px(dp: Float): Int = dp.dpToPx()

    @JvmStatic
    fun dp(dp: Float): Int = dp.dpToPx()
}
