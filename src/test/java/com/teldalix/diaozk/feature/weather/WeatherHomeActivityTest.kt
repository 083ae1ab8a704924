/*
 * Four Robolectric tests of the weather home against an in-process backend. setUp points the app
 * at that backend, loads the bundled config and saves one city and one spot, so the pager has two
 * pages. settle advances the main looper until the asynchronous weather has arrived, and realtime
 * and the moon request read the backend directly to build expected values. Tests move between
 * screens by taking the intent an activity started and building the next activity from it. The
 * last test writes the served config into storage, which tearDown removes.
 */
package com.teldalix.diaozk.feature.weather

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.init.CoreInitializer
import app.router.DateHelper
import app.storage.FishingSpotAddressCache
import com.blankj.utilcode.util.CacheMemoryUtils
import com.teldalix.diaozk.feature.weather.address.WeatherAddressActivity
import com.teldalix.diaozk.feature.weather.address.WeatherAddressListFragment
import com.teldalix.diaozk.feature.weather.detail.FishingIndexFragment
import com.teldalix.diaozk.feature.weather.detail.WeatherDetailActivity
import com.teldalix.diaozk.module.weahter.model.ResultDataModel
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import com.dbflow5.config.FlowManager
import com.didi.drouter.api.DRouter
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.Server
import storage.KvStorage
import java.time.Duration

/**
 * The weather home: a page per saved place with the weather the backend computes for it,
 * the fishing score in its configured band, the 15-day forecast and the cards; swiping selects.
 * Its hourly index opens the fishing index of a day and hour; the served config's bands colour its bars.
 * Back from the places screen it shows the place chosen there.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class WeatherHomeActivityTest {
    private lateinit var server: Server
    /**
     * The city becomes page 0 and the spot page 1 of the pager.
     */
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
        // The fourth test stores the served config under this key; removing it makes later loads
        // fall back to the bundled config.
        KvStorage.getDefault().remove("app_init_config")
    }

    /**
     * Same polling as in the places test: sleep 20 ms so network threads run, then advance the
     * main looper 100 ms, for at most 8 s.
     */
    private fun settle(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 8000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    /**
     * Current conditions at result.realtime, fetched for expected values only.
     */
    private fun realtime(lonLat: String) = OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "weather/realtime?lonlat=$lonLat").build())
        .execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject["result"].asJsonObject["realtime"].asJsonObject }

    @Test
    fun aPagePerPlaceWithScoreForecastAndCards() {
        val activity = Robolectric.buildActivity(WeatherHomeActivity::class.java).setup().get()
        val pager = activity.findViewById<ViewPager>(R.id.view_pager)!!
        // A lambda so the child is looked up again on each call, since pages are attached only
        // after the pager populates.
        val page = { pager.getChildAt(0) }
        // Empty until the moon request returns; orEmpty makes a missing view count as not ready.
        val moon = { page()?.findViewById<View>(R.id.card_moon_view)?.findViewById<TextView>(R.id.tv_content)?.text?.toString().orEmpty() }
        settle { page()?.findViewById<TextView>(R.id.tv_fishing_score)?.text?.isNotEmpty() == true && moon().isNotEmpty() }
        // One page per saved place: the city plus the spot.
        assertEquals(2, pager.adapter!!.count)
        assertEquals("杭州", activity.findViewById<TextView>(R.id.tv_city_name)!!.text.toString())

        val root = page()
        val now = realtime(hangzhou.lonLat)
        // startsWith because the text may continue after the degree sign; the temperature is
        // truncated toward zero.
        assertTrue(root.findViewById<TextView>(R.id.tv_temperature)!!.text.startsWith("${now["temperature"].asDouble.toInt()}°"))
        // The score falls in the configured band whose name shows beside it.
        val score = root.findViewById<TextView>(R.id.tv_fishing_score)!!.text.toString().removeSuffix("分").toInt()
        val band = AppInitConfig.getConfig().weather.fish_score.single { score in it.low..it.high }
        assertEquals(band.name, root.findViewById<TextView>(R.id.tv_fishing_status)!!.text.toString())
        val pressure = root.findViewById<View>(R.id.card_pressure_view)!!.findViewById<TextView>(R.id.tv_content)!!
        // Realtime pressure in Pa, shown in hPa after dividing by 100 and truncating.
        assertEquals("${(now["pressure"].asDouble / 100).toInt()}hPa", pressure.text.toString())
        val wind = root.findViewById<View>(R.id.card_wind_view)!!.findViewById<TextView>(R.id.tv_sub_content)!!.text.toString()
        // One or two direction characters followed by 风.
        assertTrue(wind, Regex("[东南西北]{1,2}风").matches(wind))
        assertTrue(root.findViewById<RecyclerView>(R.id.rv_15days)!!.adapter!!.itemCount >= 15)
        assertTrue(root.findViewById<RecyclerView>(R.id.rv_15days)!!.childCount > 1)
        // The moon card shows today's phase.
        val moonJson = OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "weather/moon?lonlat=${hangzhou.lonLat}").build()).execute().use { it.body!!.string() }
        // single() requires exactly one moon entry dated today, formatted with "-" separators.
        val today = JsonParser.parseString(moonJson).asJsonObject["moon"].asJsonArray.map { it.asJsonObject }.single { it["date"].asString == DateHelper.formatToday("-") }
        assertEquals(today["phase_name"].asString, moon())

        // Swiping to the fishing spot makes it the selected place.
        pager.currentItem = 1
        // Idling runs the page-change callback, which is expected to update the title and
        // AddressStore.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("千岛湖", activity.findViewById<TextView>(R.id.tv_city_name)!!.text.toString())
        assertEquals("千岛湖", AddressStore.getSelectedAddress()!!.name)

        assertEquals("潮汐", activity.findViewById<TextView>(R.id.tv_tide)!!.text.toString())
        activity.findViewById<View>(R.id.tv_tide)!!.performClick()
        assertEquals(TidePortListActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun theHourlyIndexOpensTheFishingIndexOfADayAndHour() {
        CoreInitializer().run("lib_core")
        val home = Robolectric.buildActivity(WeatherHomeActivity::class.java).setup().get()
        val page = { home.findViewById<ViewPager>(R.id.view_pager)!!.getChildAt(0) }
        settle { page()?.findViewById<TextView>(R.id.tv_fishing_score)?.text?.isNotEmpty() == true }
        // The click area must be taller than the hourly chart, so it covers the whole chart.
        assertTrue(page().findViewById<View>(R.id.view_click_area)!!.height > page().findViewById<View>(R.id.chart_hourly_view)!!.height)
        page().findViewById<View>(R.id.view_click_area)!!.performClick()
        // The launch may go through the activity or through the application context, so both
        // shadows are checked.
        val intent = shadowOf(home).nextStartedActivity ?: shadowOf(home.application).nextStartedActivity
        assertEquals(WeatherDetailActivity::class.java.name, intent.component!!.className)
        // getIntExtra defaults to 0, so a missing extra fails; tab 1 is expected to be the fishing
        // index.
        assertEquals(1, intent.getIntExtra("tabIndex", 0))

        val detail = Robolectric.buildActivity(WeatherDetailActivity::class.java, intent).setup().get()
        val index = detail.supportFragmentManager.fragments.filterIsInstance<FishingIndexFragment>().single().requireView()
        val (first, last) = listOf(R.id.progress_temperature, R.id.progress_pressure).map { index.findViewById<View>(it)!! }
        // The temperature and pressure gauges share a top edge, with pressure fully to the right.
        assertTrue(first.top == last.top && last.left > first.right)
        // The payload the home cached under "weatherData", which the detail reads too.
        val data = CacheMemoryUtils.getInstance().get<ResultDataModel>("weatherData")
        // Lays the list out again on each call, so the rows reflect the currently selected day
        // tab.
        val rows = { index.findViewById<RecyclerView>(R.id.rv)!!.run { measure(0, 0); layout(0, 0, 1080, 1920); (0 until childCount).map { getChildAt(it).findViewById<TextView>(R.id.desc)!!.text.toString() } } }
        // Today at this hour, then the same hour of the next day when its tab is tapped.
        val hour = DateHelper.getCurrentHour()
        // Assumes the hourly list starts at today's hour 0 with 24 entries per day, e.g. day 1 at
        // 14:00 reads index 38.
        val temperature = { day: Int -> data.result.hourly.temperature[day * 24 + hour].value.toInt() }
        assertEquals("${temperature(0)}°C", rows()[1])
        assertTrue(index.findViewById<TextView>(R.id.tv_fishing_tips)!!.text.isNotEmpty())
        // The gauge sweeps the score's share of its 270° (background, ticks, then the score's arc).
        val score = index.findViewById<TextView>(R.id.tv_score_text)!!.text.removeSuffix("分").toString().toInt()
        val sweeps = mutableListOf<Float>()
        // A Canvas subclass whose drawArc records only the sweep angles; the third arc recorded
        // (index 2) is the score's.
        index.findViewById<View>(R.id.progress_view)!!.draw(object : Canvas() {
            override fun drawArc(l: Float, t: Float, r: Float, b: Float, start: Float, sweep: Float, center: Boolean, paint: Paint) { sweeps += sweep }
        })
        // e.g. a score of 80 gives 216°, within 0.01.
        assertEquals(270f * score / 100, sweeps[2], 0.01f)
        assertTrue(rows()[2], Regex("\\d+级风").matches(rows()[2]))
        // Title 1 of the navigator is the next day's tab.
        val dayTab = (index.findViewById<MagicIndicator>(R.id.tab_indicator)!!.navigator as CommonNavigator).titleContainer.getChildAt(1)
        // The day's sky reads white on the blue tab.
        assertEquals(Color.WHITE, dayTab.findViewById<TextView>(R.id.tv_sky_con)!!.currentTextColor)
        dayTab.performClick()
        assertEquals("${temperature(1)}°C", rows()[1])
    }

    @Test
    fun aCityDeletedOnThePlacesScreenLeavesTheHomeOnTheChosenPlace() {
        CoreInitializer().run("lib_core")
        // The controller is kept so the home's lifecycle can be driven later.
        val home = Robolectric.buildActivity(WeatherHomeActivity::class.java).setup()
        home.get().findViewById<View>(R.id.tv_city_name)!!.performClick()
        // The places screen is built from the intent the city-name click started, on the activity
        // or the application.
        val places = Robolectric.buildActivity(WeatherAddressActivity::class.java, shadowOf(home.get()).nextStartedActivity ?: shadowOf(home.get().application).nextStartedActivity).setup().get()
        // Pauses and stops the home, as happens when the places screen covers it.
        home.pause().stop()
        val cities = places.supportFragmentManager.fragments.filterIsInstance<WeatherAddressListFragment>().single()
        val list = cities.requireView().findViewById<RecyclerView>(R.id.rv)!!.apply { measure(0, 0); layout(0, 0, 1080, 1920) }
        // Deletes the first city row, 杭州, leaving only the spot in AddressStore.
        list.getChildAt(0).findViewById<View>(R.id.iv_delete)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("千岛湖"), AddressStore.getAddressList().map { it.name })

        // Back on the home: it opens anew on the place now chosen.
        places.finish()
        // Restarting lets the home see the changed place list; it is expected to finish and start
        // a fresh home.
        home.restart()
        assertTrue(home.get().isFinishing)
        // The fresh home is built from the intent the finishing one started; it should have a
        // single page.
        val again = Robolectric.buildActivity(WeatherHomeActivity::class.java, shadowOf(home.get()).nextStartedActivity).setup().get()
        assertEquals(1, again.findViewById<ViewPager>(R.id.view_pager)!!.adapter!!.count)
        assertEquals("千岛湖", again.findViewById<TextView>(R.id.tv_city_name)!!.text.toString())
    }

    @Test
    fun theWeatherCardsRouteOpensTheHomeWhoseHourlyBarsTakeTheServedBandsColours() {
        // The config the backend serves, as the app keeps it once fetched at start.
        val served = OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "v1/init/info").build()).execute().use { it.body!!.string() }
        // Stored under the key the app reads its config from, so the following loadInitConfig
        // picks up the served bands.
        KvStorage.getDefault().putString("app_init_config", served)
        AppInitConfig.loadInitConfig()
        CoreInitializer().run("lib_core")
        // The route starts the home through the application, which is why its shadow supplies the
        // intent.
        DRouter.build("/weather/home").start()
        val home = Robolectric.buildActivity(WeatherHomeActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        val page = { home.findViewById<ViewPager>(R.id.view_pager)!!.getChildAt(0) }
        settle { page()?.findViewById<TextView>(R.id.tv_fishing_score)?.text?.isNotEmpty() == true }
        // Measures unspecified and lays out at the measured size so the bitmap below gets a
        // non-zero size, which createBitmap requires.
        val chart = page().findViewById<View>(R.id.chart_hourly_view)!!.apply { measure(0, 0); layout(0, 0, measuredWidth, measuredHeight) }
        val colours = mutableSetOf<Int>()
        // Overriding drawRoundRect collects each bar's paint colour without drawing it.
        chart.draw(object : Canvas(Bitmap.createBitmap(chart.width, chart.height, Bitmap.Config.ARGB_8888)) {
            override fun drawRoundRect(rect: RectF, rx: Float, ry: Float, paint: Paint) { colours += paint.color }
        })
        assertTrue(colours.isNotEmpty())
        // Every colour drawn must be one of the served bands' colours, parsed with
        // Color.parseColor.
        assertTrue(AppInitConfig.getConfig().weather.fish_score.map { Color.parseColor(it.color) }.containsAll(colours))
    }
}
