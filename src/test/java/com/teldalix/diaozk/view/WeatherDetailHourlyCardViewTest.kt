/*
 * Tests the weather detail's hourly card against an in-process backend server, which each test
 * starts before it runs and stops after, pointing BaseUrlConfig at it meanwhile. The first test
 * fetches the weather response over OkHttp and parses it with Gson. It works out the expected
 * daily highs and lows from that same response, then checks the card's labels, its layout and the
 * order of its chart points. It then switches series on the card and checks the labels again. The
 * second test checks how skycon names map to icons and when the default icon is used.
 */
package com.teldalix.diaozk.view

import android.app.Application
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import app.weather.SkyconIconMapper
import com.blankj.utilcode.util.GsonUtils
import com.teldalix.diaozk.R
import com.teldalix.diaozk.module.weahter.model.ResultDataModel
import network.BaseUrlConfig
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.Server

/**
 * The hourly card of the weather detail, fed with the backend replacement's weather data: the day's
 * range of each series in the units the card shows (°C, percent, hPa).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WeatherDetailHourlyCardViewTest {
    private lateinit var server: Server

    @Before
    fun start() {
        server = Server.start(0)
        // The base URL is read back from the server rather than fixed, so the client follows
        // whatever address the server reports.
        BaseUrlConfig.setBaseUrl(server.baseUrl())
    }

    @After
    fun stop() {
        server.stop()
        // Clearing the URL keeps a later test in the same JVM from calling a stopped server.
        BaseUrlConfig.setBaseUrl(null)
    }

    @Test
    fun showsTheDaysRangeInTheSelectedSeriesUnit() {
        val url = BaseUrlConfig.baseUrl() + "weather/all?lonlat=121.47,31.23&time=1700000000"
        val json = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { it.body!!.string() }
        val data = GsonUtils.fromJson(json, ResultDataModel::class.java)
        // The day is the first ten characters of the first temperature entry's datetime. Each
        // series keeps only the entries whose datetime starts with those characters, so a datetime
        // beginning 2024-05-01 gives "2024-05-01".
        val today = data.result.hourly.temperature[0].datetime.substring(0, 10)
        val hourly = data.result.hourly
        // Humidity is scaled by 100 and pressure divided by 100, both truncated rather than
        // rounded: 0.856 gives 85%, and 101325 gives 1013 hPa.
        val humidity = hourly.humidity.filter { it.datetime.startsWith(today) }.map { (it.value * 100).toInt() }
        val pressure = hourly.pressure.filter { it.datetime.startsWith(today) }.map { (it.value / 100).toInt() }

        val card = WeatherDetailHourlyCardView(RuntimeEnvironment.getApplication(), null)
        card.setData(today, data)
        val max = card.findViewById<TextView>(R.id.tv_max_value)!!
        val min = card.findViewById<TextView>(R.id.tv_min_value)!!
        val temperatures = hourly.temperature.filter { it.datetime.startsWith(today) }.map { it.value.toInt() }
        assertEquals("${temperatures.max()}°C", max.text.toString())
        assertEquals("${temperatures.min()}°C", min.text.toString())
        // The width is exactly 1080, and a spec of 0 is UNSPECIFIED, so the card picks its own
        // height before layout.
        card.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), 0)
        card.layout(0, 0, 1080, card.measuredHeight)
        assertEquals(card.findViewById<android.view.View>(R.id.chart_view)!!.height, card.findViewById<android.view.View>(R.id.scroll_view)!!.height)
        assertTrue(max.bottom < min.top)
        // The curve draws the day's highest temperature at the top, its lowest at the bottom.
        val chart = card.findViewById<WeatherDetailHourlyChartView>(R.id.chart_view)!!
        // Drawing into a bitmap comes before reading the chart's private points, which the next
        // lines take by reflection.
        chart.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(chart.width, chart.height, android.graphics.Bitmap.Config.ARGB_8888)))
        @Suppress("UNCHECKED_CAST")
        val ys = (WeatherDetailHourlyChartView::class.java.getDeclaredField("points").apply { isAccessible = true }.get(chart) as List<android.graphics.PointF>).map { it.y }
        // Point indexes are taken to follow the day's temperature order, and indexOf takes the
        // first hour on ties. Screen y grows downward, so the higher temperature has the smaller
        // y.
        assertTrue(ys[temperatures.indexOf(temperatures.max())] < ys[temperatures.indexOf(temperatures.min())])

        // Passing the humidity tab switches the series, and the same two label views are read
        // again.
        card.selectType(card.findViewById(R.id.tv_type_humidity)!!)
        assertEquals("${humidity.max()}%", max.text.toString())
        assertEquals("${humidity.min()}%", min.text.toString())

        card.selectType(card.findViewById(R.id.tv_type_pressure)!!)
        assertEquals("${pressure.max()}hPa", max.text.toString())
        assertEquals("${pressure.min()}hPa", min.text.toString())
    }

    @Test
    fun skyconIconFallsBackOnlyWhenAsked() {
        assertEquals(R.drawable.weather_skycon_haze, SkyconIconMapper.getSkyconIcon("MODERATE_HAZE"))
        // An unknown "HAZE" falls back to the clear-day icon by default, and gives -1 when
        // useDefault is false.
        assertEquals(R.drawable.weather_skycon_clear_day, SkyconIconMapper.getSkyconIcon("HAZE"))
        assertEquals(-1, SkyconIconMapper.getSkyconIcon("HAZE", useDefault = false))
    }
}
