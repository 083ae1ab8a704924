/*
 * Fetches the full weather payload for a fixed point straight from the in-process backend and
 * stores it in CacheMemoryUtils under "weatherData", where WeatherDetailFragment is expected to
 * read it. It then opens the fragment on one forecast day's date and recomputes the expected
 * temperature, pressure and wind lines from the same payload. The cache must be filled before
 * commitNow, because the fragment's view is built during that call. tearDown removes the cache
 * entry so later tests do not see this payload.
 */
package com.teldalix.diaozk.feature.weather

import android.app.Application
import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.CacheMemoryUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.Utils
import com.dbflow5.config.FlowManager
import com.teldalix.diaozk.R
import com.teldalix.diaozk.feature.weather.detail.WeatherDetailFragment
import com.teldalix.diaozk.module.weahter.model.ResultDataModel
import config.Databases
import lookup.WeatherTableLookup
import network.BaseUrlConfig
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.Server

/**
 * The weather tab of the weather detail, opened on a day of the 15-day forecast with the weather
 * the backend replacement computes for the place.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WeatherDetailFragmentTest {
    private lateinit var server: Server

    @Before
    fun start() {
        Utils.init(RuntimeEnvironment.getApplication())
        Databases.init()
        server = Server.start(0)
        BaseUrlConfig.setBaseUrl(server.baseUrl())
    }

    @After
    fun stop() {
        server.stop()
        BaseUrlConfig.setBaseUrl(null)
        FlowManager.destroy()
        CacheMemoryUtils.getInstance().remove("weatherData")
    }

    @Test
    fun showsTheTappedDaysRangesAndWind() {
        // Uses the same base URL the app uses, so the test and the fragment read one backend.
        val url = BaseUrlConfig.baseUrl() + "weather/all?lonlat=116.40,39.90&time=1700000000"
        val json = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { it.body!!.string() }
        val data = GsonUtils.fromJson(json, ResultDataModel::class.java)
        // This must happen before the fragment is added below.
        CacheMemoryUtils.getInstance().put("weatherData", data)
        // The third day of the forecast list: the daily list starts with yesterday.
        val day = data.result.daily.skycon[3]
        val temperature = data.result.daily.temperature[3]

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The fragment learns which day to show only through this "selectedDate" argument, which
        // holds the skycon entry's full date string.
        val fragment = WeatherDetailFragment().apply { arguments = Bundle().apply { putString("selectedDate", day.date) } }
        // commitNow runs the transaction synchronously, so requireView works on the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val view = fragment.requireView()
        // take(10) keeps the yyyy-MM-dd prefix that the hourly filters below match with
        // startsWith.
        val date = day.date.take(10)
        val temperatureItem = view.findViewById<android.view.View>(R.id.view_item_temperature)!!
        assertEquals(
            "${temperature.min.toInt()}°/${temperature.max.toInt()}°",
            temperatureItem.findViewById<TextView>(R.id.tv_item_value)!!.text.toString()
        )
        // The expected pressure is the mean of that day's hourly values divided by 100 and
        // truncated, e.g. 101325 Pa gives 1013hPa.
        val pressure = data.result.hourly.pressure.filter { it.datetime.startsWith(date) }.map { it.value }.average()
        val pressureItem = view.findViewById<android.view.View>(R.id.view_item_pressure)!!
        assertEquals("${(pressure / 100).toInt()}hPa", pressureItem.findViewById<TextView>(R.id.tv_item_value)!!.text.toString())
        // Uses the hour with the highest speed; maxBy throws if no hourly entry falls on that
        // date. The expected text is the direction name, 风, then the level looked up from the
        // truncated speed.
        val wind = data.result.hourly.wind.filter { it.datetime.startsWith(date) }.maxBy { it.speed }
        val windItem = view.findViewById<android.view.View>(R.id.view_item_wind)!!
        val windName = WeatherTableLookup.getWindDirection(wind.direction).wind_direction_name
        val windLevel = WeatherTableLookup.getWindSpeed(wind.speed.toInt()).wind_level
        assertEquals("${windName}风${windLevel}级", windItem.findViewById<TextView>(R.id.tv_item_value)!!.text.toString())
    }
}
