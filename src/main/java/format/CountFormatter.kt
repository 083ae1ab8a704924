package format

import java.util.Locale

/**
 * 点赞、浏览等计数的显示：一万及以上以“w”为单位保留一位小数（12000 显示为 1.2w）
 */
object CountFormatter {
    @JvmStatic
    fun format(count: Int): String =
        if (count >= 10000) String.format(Locale.US, "%.1fw", count / 10000.0) else count.toString()
}
