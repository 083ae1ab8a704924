/*
 * Hosts TideDetailFragment for tide point 1 in a bare activity and checks its tide lists, its date
 * tabs and its date selector popup. Before each test the database is rebuilt and one source day's
 * rows are moved to today, because the tabs start at the current date. Some tests move more days
 * to shape the tab list. The lists fill asynchronously, so tests idle the main looper until the
 * expected rows appear or a deadline passes. openTideTab commits the fragment, and
 * openDateSelector also clicks the selector and returns the popup that appeared.
 */
package com.teldalix.diaozk.feature.tide.detail

import android.app.Application
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import calendar.MonthCalendar
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.TimeUtils
import com.dbflow5.config.FlowManager
import com.teldalix.diaozk.R
import config.Databases
import config.settle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import tide.TideRepository

/** A point's tide tab: today's month, its low and high waters from the tide database. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TideDetailFragmentTest {
    /**
     * Today as yyyyMMdd, taken once per test instance. Later code reads the year from chars 0..4,
     * the two-digit year from 2..4 and the month from 4..6.
     */
    private val today = TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyyMMdd"))

    @Before
    fun setUp() {
        Databases.init()
        // The tab list starts today: the rows of 8 January 2024 are moved to today.
        Databases.moveTideDay("20240108", 0)
    }

    @After
    fun tearDown() = FlowManager.destroy()

    /**
     * Lays the list out at 1080×1920 so its children exist, then reads the text of the given view
     * in each visible row. It throws if a row lacks that view.
     */
    private fun RecyclerView.texts(id: Int): List<String> {
        measure(0, 0)
        layout(0, 0, 1080, 1920)
        return (0 until childCount).map { getChildAt(it).findViewById<TextView>(id)!!.text.toString() }
    }

    @Test
    fun theTideTabShowsTodaysLowAndHighWaters() {
        val fragment = openTideTab()
        val view = fragment.requireView()
        // The lists load on the IO dispatcher and are shown back on the main thread.
        val deadline = System.currentTimeMillis() + 5000
        do {
            shadowOf(Looper.getMainLooper()).idle()
        } while (view.findViewById<RecyclerView>(R.id.iv_tied_up)!!.adapter?.itemCount != 2 && System.currentTimeMillis() < deadline)
        // The tab header drops the month's leading zero, so "01" becomes "1月".
        assertEquals("${today.substring(4, 6).toInt()}月", view.findViewById<TextView>(R.id.tv_month)!!.text.toString())
        val low = view.findViewById<RecyclerView>(R.id.iv_tied_down)!!
        val high = view.findViewById<RecyclerView>(R.id.iv_tied_up)!!
        assertEquals(listOf("09:23", "21:48"), low.texts(R.id.tv_time))
        assertEquals(listOf("1.2m", "1.2m"), low.texts(R.id.tv_height))
        assertEquals(listOf("03:10", "15:35"), high.texts(R.id.tv_time))
        assertEquals(listOf("4.4m", "4.4m"), high.texts(R.id.tv_height))
    }

    /** The view's whole box on screen, or null when any of it is clipped or hidden. */
    private fun View.shown(): Rect? = Rect().takeIf { getGlobalVisibleRect(it) && it.width() == width && it.height() == height }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun dateTabsAndTideRowsCanBeRead() {
        // Moves the next source day to tomorrow, so there is a second date tab.
        Databases.moveTideDay("20240109", 1)
        val fragment = openTideTab()
        val view = fragment.requireView()
        val lists = listOf(R.id.iv_tied_up, R.id.iv_tied_down).map { view.findViewById<RecyclerView>(it)!! }
        // Waits until both lists hold two rows each.
        settle(0) { lists.all { it.childCount == 2 } }
        // Today's tab is selected, the next day's is not: each text is whole and unlike its tab's background.
        val tabs = (view.findViewById<MagicIndicator>(R.id.tab_indicator)!!.navigator as CommonNavigator).titleContainer
        // Exactly two tabs exist: today and tomorrow.
        assertEquals(2, tabs.childCount)
        // Each tab's first child is its content view, and both its date text and its weekday text
        // are checked.
        for (tab in (0 until 2).map { (tabs.getChildAt(it) as ViewGroup).getChildAt(0) }) for (id in listOf(R.id.tv_date, R.id.tv_week)) {
            val text = tab.findViewById<TextView>(id)!!
            // The cast fails unless the tab's background is a plain colour, and that colour must
            // differ from the text colour.
            assertNotEquals((tab.background as ColorDrawable).color, text.currentTextColor)
            assertTrue(text.shown() != null)
        }
        // Each row shows its height and time side by side; no box overlaps another.
        for (list in lists) {
            // Two rows with two views each give four boxes, and shown()!! fails the test when any
            // box is clipped.
            val boxes = (0 until list.childCount).flatMap { i -> listOf(R.id.tv_height, R.id.tv_time).map { list.getChildAt(i).findViewById<TextView>(it)!!.shown()!! } }
            assertEquals(4, boxes.size)
            // chunked(2) pairs each row's height box with its time box.
            boxes.chunked(2).forEach { (height, time) -> assertTrue(time.top == height.top && time.left > height.right) }
            // a === b skips comparing a box with itself.
            for (a in boxes) for (b in boxes) assertTrue(a === b || !Rect.intersects(a, b))
        }
    }

    /** Point 1's tide tab, shown in an activity. */
    private fun openTideTab(): TideDetailFragment {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = TideDetailFragment().apply { arguments = bundleOf("tidePoint" to TideRepository.findTidePoint("1")) }
        // commitNow attaches the fragment synchronously, so requireView works as soon as this
        // returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    /** Point 1's tide tab in an activity, its date selector opened: the activity and the popup's content. */
    private fun openDateSelector(): Pair<FragmentActivity, android.view.View> {
        // Gives the utility library the application context before the fragment and popup are
        // built.
        Utils.init(RuntimeEnvironment.getApplication())
        val fragment = openTideTab()
        shadowOf(Looper.getMainLooper()).idle()

        fragment.requireView().findViewById<android.view.View>(R.id.ll_date_selector)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // latestPopupWindow is the last popup shown in the application, and its content view holds
        // the month grid.
        return fragment.requireActivity() to shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
    }

    @Test
    fun theDateSelectorOfAPointWithNoTidesFromTodayOpensNothing() {
        // Today's rows moved back a day: point 1 has no date from today on.
        Databases.moveTideDay(today, -1)
        val fragment = openTideTab()
        fragment.requireView().findViewById<android.view.View>(R.id.ll_date_selector)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Null means no popup was shown at all.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow)
    }

    @Test
    fun theDateSelectorShowsTheMonthGridAndOpensTheTidalRange() {
        val (activity, popup) = openDateSelector()
        val year = today.substring(0, 4).toInt()
        val month = today.substring(4, 6).toInt()
        // Unlike the tab header, the popup keeps the leading zeros of the two-digit year and the
        // month.
        assertEquals("${today.substring(2, 4)}年 ${today.substring(4, 6)}月", popup.findViewById<TextView>(R.id.tv_month)!!.text.toString())
        val days = MonthCalendar.of(year, month).days
        for (arrow in listOf(R.id.iv_month_pre, R.id.iv_month_next)) assertNotNull(popup.findViewById<ImageView>(arrow)!!.drawable)
        // The grid holds the first day's offset plus one cell per day of the month. For example,
        // an offset of 3 and 30 days give 33 cells.
        assertEquals(days.first().offset + days.size, popup.findViewById<RecyclerView>(R.id.rv)!!.adapter!!.itemCount)

        popup.findViewById<android.view.View>(R.id.tv_tidal_diff)!!.performClick()
        // nextStartedActivity takes the intent that the click recorded.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(TidalDifferenceActivity::class.java.name, started.component!!.className)
        // dateList holds one entry for each day of the current month.
        assertEquals(days.size, started.getStringArrayListExtra("dateList")!!.size)
    }

    @Test
    fun theTidalRangeGetsEveryMonthOfTheDateSelector() {
        // A second tide day 31 days on, in a later month: the selector spans two months.
        Databases.moveTideDay("20240109", 31)
        // Thirty-one days of 86,400,000 ms each past now, in the same format, matching the date
        // the moved rows now carry.
        val later = TimeUtils.millis2String(TimeUtils.getNowMills() + 31 * 86_400_000L, TimeUtils.getSafeDateFormat("yyyyMMdd"))
        val (activity, popup) = openDateSelector()
        popup.findViewById<android.view.View>(R.id.tv_tidal_diff)!!.performClick()
        val dates = shadowOf(activity).nextStartedActivity.getStringArrayListExtra("dateList")!!
        // The filter keeps the pair's order and drops any date that is missing, so equality holds
        // only when both dates are in the list.
        assertEquals(listOf(today, later), listOf(today, later).filter { it in dates })
    }
}
