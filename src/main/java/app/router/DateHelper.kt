/*
 * Converts "HH:mm" strings to epoch milliseconds, parses minute-precision timestamps, and reports
 * the current hour, the minutes left in the hour and today's formatted date. Every method reads
 * the device clock and default time zone through Calendar or TimeUtils, and no state is kept
 * between calls.
 */
package app.router

import com.blankj.utilcode.util.TimeUtils
import java.util.Calendar
import java.util.Date

object DateHelper {

    fun getTimeInMillis(hm: String, plusDays: Int = 0): Long {
        val parts = hm.split(":")
        // Only input with exactly one colon is accepted, so "8:30:00" returns 0; non-numeric parts
        // throw from toInt below.
        if (parts.size != 2) return 0

        val calendar = Calendar.getInstance()
        // Zero or negative plusDays leaves the date as today. For example, "07:05" with plusDays 1
        // gives tomorrow at 07:05:00.000 local time.
        if (plusDays > 0) {
            calendar.add(Calendar.DAY_OF_YEAR, plusDays)
        }
        calendar.set(Calendar.HOUR_OF_DAY, parts[0].toInt())
        calendar.set(Calendar.MINUTE, parts[1].toInt())
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis
    }

    fun parseDate(time: String): Date {
       // Input must match this pattern exactly, with a literal T and no seconds.
       return  TimeUtils.string2Date(time,"yyyy-MM-dd'T'HH:mm")
    }

    /**
     * 获取当前小时数（0-23）
     * @return 当前小时
     */
    fun getCurrentHour(): Int {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
    }

    /**
     * 获取当前小时剩余分钟数
     * @return 剩余分钟数（1-60）
     */
    fun getRemainingMinutes(): Int {
        val now = Calendar.getInstance()
        // At 10:00 this gives 60, and at 10:59 it gives 1.
        return 60 - now.get(Calendar.MINUTE)
    }

    /**
     * 格式化当前日期为指定格式
     * @param separator 日期分隔符，默认为"-"
     * @return 格式化后的日期字符串，如 yyyy-MM-dd
     */
    fun formatToday(separator: String = "-"): String {

        val pattern = "yyyy${separator}MM${separator}dd"
        val now = TimeUtils.getNowDate()
        return TimeUtils.date2String(now, pattern)
    }
}
