package weather

import com.teldalix.diaozk.R

/**
 * Reads a weather alert code: its first two digits give the kind, the last two the level (01 blue,
 * 02 yellow, 03 orange, 04 red).
 */
class WeatherCodeHelper {

    fun title(code: String?): String {
        val type = types[code?.take(2)] ?: return "预警"
        return type + (levels[code?.drop(2)]?.first ?: "") + "预警"
    }

    fun iconRes(code: String?): Int = R.drawable.ic_weather_alert

    companion object {
        private val types = mapOf(
            "01" to "台风", "02" to "暴雨", "03" to "暴雪", "04" to "寒潮", "05" to "大风",
            "06" to "沙尘暴", "07" to "高温", "08" to "干旱", "09" to "雷电", "10" to "冰雹",
            "11" to "霜冻", "12" to "大雾", "13" to "霾", "14" to "道路结冰", "15" to "森林火灾",
            "16" to "雷雨大风",
        )
        private val levels = mapOf(
            "01" to ("蓝色" to "#3D7EFF"), "02" to ("黄色" to "#F5B800"),
            "03" to ("橙色" to "#FF7A00"), "04" to ("红色" to "#F2353B"),
        )

        /** The colour of the alert's level, or "" for an unknown level. */
        fun colorHex(code: String?): String = levels[code?.drop(2)]?.second ?: ""
    }
}
