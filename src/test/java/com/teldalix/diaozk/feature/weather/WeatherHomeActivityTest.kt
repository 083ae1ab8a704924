package com.teldalix.diaozk.feature.weather

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.storage.FishingSpotAddressCache
import com.cybenia.config.FlowManager
import com.google.gson.JsonParser
import com.teldalix.diaozk.App
import com.teldalix.diaozk.R
import com.teldalix.diaozk.common.config.AppInitConfig
import com.teldalix.diaozk.common.location.SelectedAddressModel
import com.teldalix.diaozk.feature.tide.port.TidePortListActivity
import config.Databases
import location.AddressStore
import network.BaseUrlConfig
import okhttp3.OkHttpClient
import okhttp3.Request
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
import server.Server
import java.time.Duration

/**
 * The weather home (J37): a page per saved place with the weather the backend computes for it,
 * the fishing score in its configured band, the 15-day forecast and the cards; swiping selects.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class WeatherHomeActivityTest {
    private lateinit var server: Server
    private val hangzhou = SelectedAddressModel(name = "杭州", lonLat = "120.15515,30.25308")
    private val spot = SelectedAddressModel(name = "千岛湖", lonLat = "119.04,29.61")

    @Before
    fun setUp() {
        Databases.init()
        server = Server.start(0)
        BaseUrlConfig.setBaseUrl(server.baseUrl())
        // The bundled config, its weather URLs pointing at this backend.
        AppInitConfig.loadInitConfig()
        AddressStore.setSelectedAddress(hangzhou)
        FishingSpotAddressCache.saveSelectedAddresses(listOf(spot))
    }

    @After
    fun tearDown() {
        server.stop()
        BaseUrlConfig.setBaseUrl(null)
        FlowManager.destroy()
    }

    private fun settle(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 8000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    private fun realtime(lonLat: String) = OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "weather/realtime?lonlat=$lonLat").build())
        .execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject["result"].asJsonObject["realtime"].asJsonObject }

    @Test
    fun aPagePerPlaceWithScoreForecastAndCards() {
        val activity = Robolectric.buildActivity(WeatherHomeActivity::class.java).setup().get()
        val pager = activity.findViewById<ViewPager>(R.id.view_pager)!!
        val page = { pager.getChildAt(0) }
        settle { page()?.findViewById<TextView>(R.id.tv_fishing_score)?.text?.isNotEmpty() == true }
        assertEquals(2, pager.adapter!!.count)
        assertEquals("杭州", activity.findViewById<TextView>(R.id.tv_city_name)!!.text.toString())

        val root = page()
        val now = realtime(hangzhou.lonLat)
        assertTrue(root.findViewById<TextView>(R.id.tv_temperature)!!.text.startsWith("${now["temperature"].asDouble.toInt()}°"))
        // The score falls in the configured band whose name shows beside it.
        val score = root.findViewById<TextView>(R.id.tv_fishing_score)!!.text.toString().removeSuffix("分").toInt()
        val band = AppInitConfig.getConfig().weather.fish_score.single { score in it.low..it.high }
        assertEquals(band.name, root.findViewById<TextView>(R.id.tv_fishing_status)!!.text.toString())
        val pressure = root.findViewById<View>(R.id.card_pressure_view)!!.findViewById<TextView>(R.id.tv_content)!!
        assertEquals("${(now["pressure"].asDouble / 100).toInt()}hPa", pressure.text.toString())
        assertTrue(root.findViewById<RecyclerView>(R.id.rv_15days)!!.adapter!!.itemCount >= 15)

        // Swiping to the fishing spot makes it the selected place.
        pager.currentItem = 1
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("千岛湖", activity.findViewById<TextView>(R.id.tv_city_name)!!.text.toString())
        assertEquals("千岛湖", AddressStore.getSelectedAddress()!!.name)

        activity.findViewById<View>(R.id.tv_tide)!!.performClick()
        assertEquals(TidePortListActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
