/*
 * Converts a solar date to its lunar date with SolarDate, then builds a calendar cell from the
 * lunar month, the lunar day text, and TideStatusHelper's status for the lunar day number. The
 * test checks five known dates against whole cell strings.
 */
package tide

import android.app.Application
import calendar.SolarDate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The tide calendar's cell for a day: its lunar day and the tide that day brings. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TideStatusOfADayTest {
    private fun cell(year: Int, month: Int, day: Int): String {
        val lunar = SolarDate.of(year, month, day).lunar
        // getTideStatus receives the lunar day number. For example, 2024-01-11 is lunar day 1 and
        // gives 大潮.
        return "${lunar.lunarMonth}月${lunar.chineseDay} ${TideStatusHelper.getTideStatus(lunar.day)}"
    }

    @Test
    fun springTidesComeAtNewAndFullMoonAndNeapTidesAtTheQuarters() {
        assertEquals("冬月廿七 中潮", cell(2024, 1, 8))
        assertEquals("腊月初一 大潮", cell(2024, 1, 11))
        assertEquals("腊月初八 小潮", cell(2024, 1, 18))
        assertEquals("腊月十五 大潮", cell(2024, 1, 25))
        assertEquals("正月初一 大潮", cell(2024, 2, 10))
    }
}
