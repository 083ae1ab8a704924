package calendar

import android.icu.util.ChineseCalendar
import java.util.Calendar

/**
 * The Chinese lunar date of a solar day, through the platform's ChineseCalendar: month 1 to 12
 * (negative for a leap month), day 1 to 30, their Chinese names and the weekday of the solar day.
 */
class LunarDate private constructor(val month: Int, val day: Int, private val weekDay: Int) {

    /** The day as a calendar prints it: 初一, 十五, 廿三, 三十. */
    val chineseDay: String
        get() = when (day) {
            10 -> "初十"
            20 -> "二十"
            30 -> "三十"
            else -> listOf("初", "十", "廿")[day / 10] + NUMBERS[day % 10]
        }

    /** The month as in 农历冬月: 正, 二 ... 冬, 腊, with 闰 before a leap month. */
    val lunarMonth: String
        get() = (if (month < 0) "闰" else "") + MONTHS[Math.abs(month) - 1]

    /** The weekday as in 星期一: 日, 一 ... 六. */
    val weekName: String get() = WEEK[weekDay - Calendar.SUNDAY].toString()

    companion object {
        private const val NUMBERS = "十一二三四五六七八九"
        private val MONTHS = listOf("正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊")
        private const val WEEK = "日一二三四五六"

        fun fromSolar(solar: Calendar): LunarDate {
            val chinese = ChineseCalendar(solar.time)
            val month = chinese.get(ChineseCalendar.MONTH) + 1
            val leap = chinese.get(ChineseCalendar.IS_LEAP_MONTH) == 1
            return LunarDate(if (leap) -month else month, chinese.get(ChineseCalendar.DAY_OF_MONTH), solar.get(Calendar.DAY_OF_WEEK))
        }
    }
}
