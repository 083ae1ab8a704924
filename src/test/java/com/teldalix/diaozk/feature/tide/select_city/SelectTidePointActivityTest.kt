/*
 * Drives SelectTidePointActivity under Robolectric against the database that Databases.init sets
 * up, and FlowManager.destroy tears that database down after each test. The page helper looks up
 * the list again on each pass, so it follows navigation from the city page to the point page. The
 * second test must click a city before it waits for points. It must also click a point before it
 * reads the started intent.
 */
package com.teldalix.diaozk.feature.tide.select_city

import android.app.Application
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.dbflow5.config.FlowManager
import com.teldalix.diaozk.R
import com.teldalix.diaozk.feature.tide.detail.TidePointDetailActivity
import config.Databases
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.os.Looper
import com.teldalix.diaozk.common.database.tide.table.TidePoint

/** Choosing a tide point by city: the picker opens on the cities of the region database, by code;
 * a city leads to its points, and a point opens its detail screen in place of the picker. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SelectTidePointActivityTest {
    /**
     * Runs before each test, so each test starts from a fresh database setup.
     */
    @Before
    fun setUp() = Databases.init()

    /**
     * Releases DBFlow's state, so the next test's Databases.init does not find a database that is
     * already open.
     */
    @After
    fun tearDown() = FlowManager.destroy()

    /** The shown page's list once [ready] holds for its row count, laid out so its rows are views. */
    private fun page(activity: SelectTidePointActivity, ready: (Int) -> Boolean): RecyclerView {
        // This deadline is wall-clock time. If ready never holds, the loop still ends after 5 s
        // and returns the list, so the assertion fails on what is there instead of hanging.
        val deadline = System.currentTimeMillis() + 5000
        var list: RecyclerView
        do {
            // Runs the queued main-looper work so that posted results and fragment navigation can
            // land between checks.
            shadowOf(Looper.getMainLooper()).idle()
            // This lookup happens on every pass, because a click on a city makes a different
            // fragment the primary navigation fragment.
            val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            // If the adapter is still null, the loop condition counts it as 0 rows.
            list = host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById(R.id.rv_list)!!
        } while (!ready(list.adapter?.itemCount ?: 0) && System.currentTimeMillis() < deadline)
        // Without a measure and layout pass, the RecyclerView has no child views and names() would
        // return an empty list.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        return list
    }

    /**
     * Reads only the child views that are laid out, in on-screen order, and not the adapter's
     * items.
     */
    private fun RecyclerView.names() = (0 until childCount).map { getChildAt(it).findViewById<TextView>(R.id.tv_city_name)!!.text.toString() }

    @Test
    fun thePickerListsTheCitiesOfTheRegionDatabase() {
        val activity = Robolectric.buildActivity(SelectTidePointActivity::class.java).setup().get()
        assertEquals(listOf("宁波市", "舟山市", "青岛市", "烟台市", "海口市", "三亚市"), page(activity) { it == 6 }.names())
    }

    @Test
    fun aCityLeadsToItsPointsAndAPointOpensItsDetail() {
        val activity = Robolectric.buildActivity(SelectTidePointActivity::class.java).setup().get()
        // Child 2 is the third city, 青岛市 in the order that the previous test asserts.
        page(activity) { it == 6 }.getChildAt(2).performClick()
        val points = page(activity) { it == 1 }
        assertEquals(listOf("青岛"), points.names())

        // Clicking the point starts the detail screen with the point as a parcelable extra, and
        // the picker then finishes itself.
        points.getChildAt(0).performClick()
        val detail = shadowOf(activity).nextStartedActivity
        assertEquals(TidePointDetailActivity::class.java.name, detail.component?.className)
        assertEquals(1L, detail.getParcelableExtra<TidePoint>("tidePoint")!!.id)
        assertTrue(activity.isFinishing)
    }
}
