package util

import app.ui2.dpToPx

/**
 * dp 转 px 的静态入口（Java 与 Kotlin 调用）
 */
object DensityUtils {
    @JvmStatic
    fun dpToPx(dp: Float): Int = dp.dpToPx()

    @JvmStatic
    fun dp2px(dp: Float): Int = dp.dpToPx()

    @JvmStatic
    fun dp(dp: Float): Int = dp.dpToPx()
}
