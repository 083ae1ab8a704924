/*
 * Exercises the places screen under Robolectric against an in-process backend on a free port.
 * Before each test, setUp seeds the database, the config, one selected city and one saved fishing
 * spot; tearDown stops the server and closes the database. The test reads both list fragments
 * through list(), which forces a layout so rows exist, and texts(), which takes one TextView per
 * attached row. Expected temperatures come from todaysRange, which asks the same backend directly,
 * so no weather values are hard-coded. Results from the picker screens are fed back through
 * receiveResult, and the main looper is idled before each assertion so the lists have updated.
 */
package com.teldalix.diaozk.feature.weather

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.storage.FishingSpotAddressCache
import com.dbflow5.config.FlowManager
import com.google.gson.JsonParser
import com.teldalix.diaozk.App
import com.teldalix.diaozk.R
import com.teldalix.diaozk.common.config.AppInitConfig
import com.teldalix.diaozk.common.location.SelectedAddressModel
import com.teldalix.diaozk.feature.fishing_pond.address.AddFishingSpotActivity
import com.teldalix.diaozk.feature.fishing_pond.address.FishingSpotAddressListFragment
import com.teldalix.diaozk.feature.weather.address.WeatherAddressActivity
import com.teldalix.diaozk.feature.weather.address.WeatherAddressListFragment
import com.teldalix.diaozk.module.select_city.SelectCityActivity
import com.teldalix.diaozk.module.select_city.model.SelectCityResult
import config.Databases
import location.AddressStore
import network.BaseUrlConfig
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.Server
import java.time.Duration

/** Managing places: my city and my fishing spots with their weather of the day; adding and deleting. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class WeatherAddressActivityTest {
    private lateinit var server: Server
    private val hangzhou = SelectedAddressModel(name = "杭州", lonLat = "120.15515,30.25308")

    @Before
    fun setUp() {
        Databases.init()
        // Port 0 lets the server take any free port; baseUrl() then gives the address the app must
        // call, which is why BaseUrlConfig is set right after.
        server = Server.start(0)
        BaseUrlConfig.setBaseUrl(server.baseUrl())
        AppInitConfig.loadInitConfig()
        // These two seeds are exactly what the test expects as the single city row and the single
        // spot row when the screen opens.
        AddressStore.setSelectedAddress(hangzhou)
        FishingSpotAddressCache.saveSelectedAddresses(listOf(SelectedAddressModel(name = "千岛湖", lonLat = "119.04,29.61")))
    }

    @After
    fun tearDown() {
        server.stop()
        // Resets the base URL so it no longer points at the server that has just stopped.
        BaseUrlConfig.setBaseUrl(null)
        // Releases the DBFlow databases opened by Databases.init, so the next test's setUp starts
        // from a fresh init.
        FlowManager.destroy()
    }

    /**
     * Polls done() for up to 8 s of wall-clock time. Each round sleeps 20 ms so background network
     * threads can run, then advances the paused main looper by 100 ms so posted results reach the
     * views. On timeout it returns silently, and the assertions that follow fail instead.
     */
    private fun settle(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 8000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    /**
     * Measuring with 0,0 (unspecified) and laying out at 1080x1920 makes the RecyclerView bind and
     * attach its rows, so childCount reflects real rows; !! fails fast if the layout has no
     * R.id.rv.
     */
    private fun Fragment.list() = requireView().findViewById<RecyclerView>(R.id.rv)!!.apply {
        measure(0, 0)
        layout(0, 0, 1080, 1920)
    }

    /**
     * Only attached children are read, so rows below the 1920 px layout would be missing; every
     * row must contain the given id, or !! throws.
     */
    private fun RecyclerView.texts(id: Int) = (0 until childCount).map { getChildAt(it).findViewById<TextView>(id)!!.text.toString() }

    /** Today's range the backend gives for a place, as the list shows it. */
    private fun todaysRange(lonLat: String): String {
        // A blocking OkHttp call on the test thread; the body is read inside use, so the response
        // is closed afterwards.
        val json = OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "weather/daily?lonlat=$lonLat").build()).execute().use { it.body!!.string() }
        // Element 0 of result.daily.temperature is taken as today.
        val day = JsonParser.parseString(json).asJsonObject["result"].asJsonObject["daily"].asJsonObject["temperature"].asJsonArray[0].asJsonObject
        // Both bounds are truncated toward zero, e.g. min 12.7 and max 21.3 give "12℃~21℃", and
        // -3.6 gives -3.
        return "${day["min"].asDouble.toInt()}℃~${day["max"].asDouble.toInt()}℃"
    }

    @Test
    fun placesWithTheirWeatherAddedAndDeleted() {
        // setup() runs create, start and resume, so both list fragments are attached; single()
        // asserts there is exactly one of each.
        val activity = Robolectric.buildActivity(WeatherAddressActivity::class.java).setup().get()
        val cities = activity.supportFragmentManager.fragments.filterIsInstance<WeatherAddressListFragment>().single()
        val spots = activity.supportFragmentManager.fragments.filterIsInstance<FishingSpotAddressListFragment>().single()
        // Waits until the spot row's temperature, loaded asynchronously, contains ℃; the city list
        // is asserted without a wait of its own.
        settle { spots.list().texts(R.id.tv_temperature).firstOrNull()?.contains("℃") == true }

        assertEquals(listOf("杭州"), cities.list().texts(R.id.tv_city_name))
        // A non-null drawable shows that the marker icon is set on the selected city's row.
        assertNotNull(cities.list().getChildAt(0).findViewById<android.widget.ImageView>(R.id.iv_selected_city_marker)!!.drawable)
        assertEquals(listOf(todaysRange(hangzhou.lonLat)), cities.list().texts(R.id.tv_temperature))
        assertEquals(listOf("千岛湖"), spots.list().texts(R.id.tv_city_name))
        assertEquals(listOf(todaysRange("119.04,29.61")), spots.list().texts(R.id.tv_temperature))

        // A spot picked on the map joins the list, from the add button it shows.
        assertNotNull(spots.requireView().findViewById<android.widget.ImageView>(R.id.iv_add)!!.drawable)
        spots.requireView().findViewById<android.view.View>(R.id.iv_add)!!.performClick()
        // The intent the spot fragment launched for a result; feeding the result back through the
        // activity shadow routes it to that request.
        val pick = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(AddFishingSpotActivity::class.java.name, pick.component!!.className)
        val lake = SelectedAddressModel(name = "西湖", lonLat = "120.14,30.24")
        // The picked place travels in the "data" extra as a SelectedAddressModel, so the model
        // must be accepted by putExtra.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, Intent().putExtra("data", lake))
        // Runs the posted list update; the new spot is appended after the existing one, giving 千岛湖
        // then 西湖.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("千岛湖", "西湖"), spots.list().texts(R.id.tv_city_name))

        // Deleting the first (its delete button drawn) leaves the other, in the list and in storage.
        assertNotNull(spots.list().getChildAt(0).findViewById<android.widget.ImageView>(R.id.iv_delete)!!.drawable)
        spots.list().getChildAt(0).findViewById<android.view.View>(R.id.iv_delete)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("西湖"), spots.list().texts(R.id.tv_city_name))
        // Checking the cache as well shows the deletion reached FishingSpotAddressCache and not
        // only the adapter.
        assertEquals(listOf("西湖"), FishingSpotAddressCache.getSelectedAddresses().map { it.name })

        // A city picked on the city screen becomes the selected city.
        cities.requireView().findViewById<android.view.View>(R.id.iv_add)!!.performClick()
        val select = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(SelectCityActivity::class.java.name, select.component!!.className)
        // With area fields filled, the row is expected to show area_name (西湖区), while the stored
        // address keeps city_code 330100.
        val result = SelectCityResult(city_code = "330100", city_name = "杭州市", area_code = "330106", area_name = "西湖区", lon_lat = "120.13,30.26")
        shadowOf(activity).receiveResult(select, Activity.RESULT_OK, Intent().putExtra("result", result))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("西湖区"), cities.list().texts(R.id.tv_city_name))
        assertEquals("330100", AddressStore.getSelectedAddress()!!.cityCode)
    }
}
