/*
 * Opens the tidal range screen for tide point 1 with every date of one month and checks the month
 * header and the rows built from the tide database. The database is built before each test and
 * destroyed after it, so each run reads fresh rows.
 */
package com.teldalix.diaozk.feature.tide.detail

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dbflow5.config.FlowManager
import com.teldalix.diaozk.R
import config.Databases
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tide.TideRepository

/** The monthly tidal range: each day of the month with tides, its low and high water and their times. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TidalDifferenceActivityTest {
    @Before
    fun setUp() = Databases.init()

    @After
    fun tearDown() = FlowManager.destroy()

    @Test
    fun aMonthListsTheDaysWithTidesAndTheirRange() {
        // The calendar popup passes every day of the shown month.
        val january = ArrayList((1..31).map { "202401%02d".format(it) })
        val intent = Intent(RuntimeEnvironment.getApplication(), TidalDifferenceActivity::class.java)
            .putExtra("tidePoint", TideRepository.findTidePoint("1"))
            .putStringArrayListExtra("dateList", january)
        val activity = Robolectric.buildActivity(TidalDifferenceActivity::class.java, intent).setup().get()
        // Idling runs the work the activity posted while starting, before any view is read.
        shadowOf(Looper.getMainLooper()).idle()

        // The header keeps two-digit year and month with their leading zeros.
        assertEquals("24年 01月", activity.findViewById<TextView>(R.id.tv_month)!!.text.toString())
        val list = activity.findViewById<RecyclerView>(R.id.rv)!!
        // Children exist only after measure and layout; without them getChildAt(0) would return
        // null.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        // Only 3 of the 31 dates passed in get a row, so days with no tides are dropped.
        assertEquals(3, list.adapter!!.itemCount)
        val row = list.getChildAt(0)
        fun text(id: Int) = row.findViewById<TextView>(id)!!.text.toString()
        // The first row, in order: low height, high height, the two bar-end times and the day's
        // description.
        assertEquals(listOf("1.20m", "4.40m", "03:10", "09:23", "8日(中汛)"),
            listOf(text(R.id.tv_min_height), text(R.id.tv_max_height), text(R.id.tv_start_time), text(R.id.tv_end_time), text(R.id.tv_desc)))
        // The two times at the ends of the day's bar, side by side.
        assertTrue(row.findViewById<TextView>(R.id.tv_end_time)!!.left > row.findViewById<TextView>(R.id.tv_start_time)!!.right)
    }
}
