/*
 * Opens DalbeTorPoiSearchActivity with cityName "北京", types the keyword 水库 and clicks search, then
 * waits for the list to fill. It checks the three hit names in order. Clicking the second row must
 * finish with RESULT_OK and that hit under "poiInfo".
 */
package com.teldalix.diaozk.feature.fishing_pond

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.baidu.mapapi.search.core.PoiInfo
import com.teldalix.diaozk.R
import com.teldalix.diaozk.feature.fishing_pond.poi_search.DalbeTorPoiSearchActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The map search's POI search: a keyword in the city, the hits listed, a hit handed back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DalbeTorPoiSearchActivityTest {
    @Test
    fun searchListsTheCitysHitsAndReturnsTheChosenOne() {
        val activity = Robolectric.buildActivity(
            DalbeTorPoiSearchActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), DalbeTorPoiSearchActivity::class.java).putExtra("cityName", "北京")
        ).setup().get()
        activity.findViewById<EditText>(R.id.et_keyword)!!.setText("水库")
        activity.findViewById<TextView>(R.id.tv_search)!!.performClick()
        val list = activity.findViewById<RecyclerView>(R.id.rv)!!
        // Runs up to 50 passes of about 20 ms each, so roughly a second at most. return@repeat
        // ends only the current pass: once items exist, the remaining passes just idle the looper
        // without sleeping.
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            if ((list.adapter?.itemCount ?: 0) > 0) return@repeat
            Thread.sleep(20)
        }
        // Measuring and laying out binds the rows, so childCount here is the number of hits shown.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val names = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_location_name)!!.text.toString() }
        assertEquals(listOf("十三陵水库", "怀柔水库", "密云水库"), names)
        // Child 1 is 怀柔水库, the second name in the list above.
        list.getChildAt(1).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("怀柔水库", shadowOf(activity).resultIntent.getParcelableExtra<PoiInfo>("poiInfo")!!.name)
    }
}
