package calendar

import java.util.Calendar
import java.util.Date

/** A day of the solar calendar (month 1 to 12) with its lunar date, for the tide calendar. */
class SolarDate private constructor(val year: Int, val month: Int, val day: Int) {

    val lunar: LunarDate by lazy { LunarDate.fromSolar(toCalendar()) }

    /** How many cells come before this day in a week row that starts on Sunday. */
    val offset: Int get() = toCalendar().get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY

    fun isSameDay(other: SolarDate) = year == other.year && month == other.month && day == other.day

    private fun toCalendar(): Calendar = Calendar.getInstance().apply {
        clear()
        set(year, month - 1, day)
    }

    companion object {
        fun of(year: Int, month: Int, day: Int) = SolarDate(year, month, day)

        fun fromDate(date: Date): SolarDate {
            val calendar = Calendar.getInstance().apply { time = date }
            return SolarDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH))
        }
    }
}

/** The days of one solar month, first to last. */
class MonthCalendar private constructor(val days: List<SolarDate>) {
    companion object {
        fun of(year: Int, month: Int): MonthCalendar {
            val length = Calendar.getInstance().apply { clear(); set(year, month - 1, 1) }.getActualMaximum(Calendar.DAY_OF_MONTH)
            return MonthCalendar((1..length).map { SolarDate.of(year, month, it) })
        }
    }
}
