/*
 * Drives the city picker over the region database: list() waits for the list loaded on an IO
 * thread, click() taps a row by the name it shows, and result() checks that the picker finished
 * with RESULT_OK and returns its SelectCityResult. One test walks province, city and area; the
 * other types a search and picks a city hit, which returns at once with an empty area.
 */
package com.teldalix.diaozk.module.select_city

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.dbflow5.config.FlowManager
import com.teldalix.diaozk.R
import com.teldalix.diaozk.module.select_city.model.SelectCityResult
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

/** The city picker: province -> city -> area from region.db, and its search. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SelectCityActivityTest {
    @Before
    fun setUp() = Databases.init()

    @After
    fun tearDown() = FlowManager.destroy()

    /**
     * Waits up to 50 rounds of 20 ms for the adapter to have items, then lays the list out so rows
     * are attached; on timeout it returns the list unlaid, and click then fails.
     */
    private fun SelectCityActivity.list(): RecyclerView {
        shadowOf(Looper.getMainLooper()).idle()
        // The IO read of the list posts back to the main thread.
        repeat(50) {
            val rv = findViewById<RecyclerView>(R.id.rv_list)!!
            if ((rv.adapter?.itemCount ?: 0) > 0) return rv.also { it.measure(0, 0); it.layout(0, 0, 1080, 1920) }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return findViewById<RecyclerView>(R.id.rv_list)!!
    }

    private fun RecyclerView.click(name: String) {
        val texts = (0 until childCount).map { getChildAt(it) }
        // first() throws if the name is not among the attached rows.
        val row = texts.first { it.findViewById<android.widget.TextView>(R.id.tv_city_name)!!.text == name }
        row.performClick()
    }

    private fun SelectCityActivity.result(): SelectCityResult {
        val shadow = shadowOf(this)
        assertEquals(Activity.RESULT_OK, shadow.resultCode)
        assertTrue(isFinishing)
        // The picker returns its choice as a parcelable under "result".
        return shadow.resultIntent.getParcelableExtra("result")!!
    }

    @Test
    fun pickingProvinceCityAndAreaReturnsTheArea() {
        val activity = Robolectric.buildActivity(SelectCityActivity::class.java).setup().get()
        // 北京市 is clicked twice, once at province level and once at city level, before the area.
        activity.list().click("北京市")
        activity.list().click("北京市")
        activity.list().click("海淀区")
        val result = activity.result()
        assertEquals("110100" to "110108", result.city_code to result.area_code)
        assertEquals("北京市" to "海淀区", result.city_name to result.area_name)
    }

    @Test
    fun aSearchHitIsChosenAtOnce() {
        val activity = Robolectric.buildActivity(SelectCityActivity::class.java).setup().get()
        activity.list()
        assertEquals("搜索城市或区县", activity.findViewById<EditText>(R.id.search_filter_edit)!!.hint.toString())
        // Setting the text runs the filter; the following list() waits for its results.
        activity.findViewById<EditText>(R.id.search_filter_edit)!!.setText("烟台")
        activity.list().click("烟台市")
        val result = activity.result()
        // A city hit from search returns an empty area_name.
        assertEquals("烟台市" to "", result.city_name to result.area_name)
    }
}
