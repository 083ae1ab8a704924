package util

import tide.TideStatusHelper
import tideformat.TideHeightFormatter

/** The tidal range list's texts. */
object AppUtil {
    /** A day's low or high water in metres: "275" is "2.75m"; a day without it shows "--". */
    fun formatTide(height: String): String = if (height.isEmpty()) "--" else "${TideHeightFormatter.format(height)}m"

    /** The fishermen's name for the tide of a lunar day: 大汛 at spring tides, 死讯 at neap tides, else 中汛. */
    fun formatLunarDay(lunarDay: Int): String = when (TideStatusHelper.getTideStatus(lunarDay)) {
        "大潮" -> "大汛"
        "小潮" -> "死讯"
        else -> "中汛"
    }
}
