package tide

/**
 * The tide of a lunar day as the fishing calendar names it: spring tides (大潮) around new and full
 * moon, neap tides (小潮) around the quarters, middle tides (中潮) between.
 */
object TideStatusHelper {
    fun getTideStatus(lunarDay: Int): String = when (lunarDay) {
        in 1..4, in 14..19, in 29..30 -> "大潮"
        in 7..10, in 22..25 -> "小潮"
        else -> "中潮"
    }

    fun getTideDescription(lunarDay: Int): String = when (getTideStatus(lunarDay)) {
        "大潮" -> "潮差大"
        "小潮" -> "潮差小"
        else -> "潮差适中"
    }
}
