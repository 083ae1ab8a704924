/*
 * Opens LocationSearchActivity, types 湖, idles the looper, then lays out the results. It checks
 * the four titles in order and the first row's subtitle. Clicking the first row must finish with
 * RESULT_OK and a SelectedAddressModel under "selectedAddress" with that place's name, lonLat,
 * city code, city name and area.
 */
package com.teldalix.diaozk.feature.fishing_pond

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teldalix.diaozk.R
import com.teldalix.diaozk.common.location.SelectedAddressModel
import com.teldalix.diaozk.feature.fishing_pond.address.LocationSearchActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The location search: a typed keyword lists suggestions (not only the city's), a pick is handed back as "selectedAddress". */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocationSearchActivityTest {
    @Test
    fun typedKeywordListsSuggestionsAndThePickIsReturned() {
        val activity = Robolectric.buildActivity(LocationSearchActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.searchEdit)!!.setText("湖")
        // A single idle is all this test gives the search. There is no polling, so the suggestions
        // must be in the list once the posted main-looper work has run.
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.findViewById<RecyclerView>(R.id.searchRecycler)!!
        // Measuring and laying out binds the rows, so childCount is the number of suggestions
        // shown.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val titles = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.locationTitle)!!.text.toString() }
        assertEquals(listOf("西湖", "千岛湖", "滴水湖", "东湖"), titles)
        assertEquals("杭州市西湖区龙井路1号", list.getChildAt(0).findViewById<TextView>(R.id.locationSubTitle)!!.text.toString())
        list.getChildAt(0).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val address = shadowOf(activity).resultIntent.getParcelableExtra<SelectedAddressModel>("selectedAddress")!!
        // lonLat is longitude first, "120.15515,30.25308", and 330106 is the city code expected
        // for the 西湖区 pick.
        assertEquals(listOf("西湖", "120.15515,30.25308", "330106", "杭州市", "西湖区"),
            listOf(address.name, address.lonLat, address.cityCode, address.cityName, address.areaName))
    }
}
