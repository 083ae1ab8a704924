package com.teldalix.diaozk.feature.tide.select_city

import android.app.Application
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cybenia.config.FlowManager
import com.teldalix.diaozk.R
import config.Databases
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.os.Looper

/** Choosing a tide point by city (J34): the picker opens on the coastal cities of the region database, by code. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SelectTidePointActivityTest {
    @Before
    fun setUp() = Databases.init()

    @After
    fun tearDown() = FlowManager.destroy()

    @Test
    fun thePickerListsTheCitiesThatHaveTidePoints() {
        val activity = Robolectric.buildActivity(SelectTidePointActivity::class.java).setup().get()
        val deadline = System.currentTimeMillis() + 5000
        var list: RecyclerView
        do {
            shadowOf(Looper.getMainLooper()).idle()
            list = activity.findViewById(R.id.rv_list)!!
        } while (list.adapter?.itemCount != 6 && System.currentTimeMillis() < deadline)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        val names = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_city_name)!!.text.toString() }
        assertEquals(listOf("宁波市", "舟山市", "青岛市", "烟台市", "海口市", "三亚市"), names)
    }
}
