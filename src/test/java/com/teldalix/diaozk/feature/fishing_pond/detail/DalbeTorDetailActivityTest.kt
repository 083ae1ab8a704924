/*
 * Opens a spot's detail through its deep link against the Backend rule and follows each action the
 * screen offers: weather, the phone chooser, the navigation map, the banner's album, the comment
 * entry, favourite toggling and the two kinds of error report. open() fires the deep link, builds
 * the activity from the intent the router started and waits until the spot's name appears, so each
 * test begins on a loaded screen. Taps go through click(), and the intent each tap started is read
 * with next(). Setup initializes the database and loads the app's init config; tearDown destroys
 * FlowManager, so both run again for every test.
 */
package com.teldalix.diaozk.feature.fishing_pond.detail

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.children
import app.router.DeepLinkRouter
import com.dbflow5.config.FlowManager
import com.teldalix.diaozk.App
import com.teldalix.diaozk.R
import com.teldalix.diaozk.common.config.AppInitConfig
import com.teldalix.diaozk.common.location.SelectedAddressModel
import com.teldalix.diaozk.feature.fishing_pond.address.AddFishingSpotActivity
import com.teldalix.diaozk.feature.fishing_pond.album.DalbeTorAlbumActivity
import com.teldalix.diaozk.feature.fishing_pond.comment_add.DalbeTorCommentAddActivity
import com.teldalix.diaozk.feature.weather.detail.WeatherDetailActivity
import com.google.gson.JsonParser
import okhttp3.OkHttpClient
import okhttp3.Request
import config.Backend
import config.Databases
import config.settle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** A spot's detail from its deep link: the backend's spot, its weather, call, navigation, favourite and error reports. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class DalbeTorDetailActivityTest {
    @get:Rule
    val backend = Backend()
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        Databases.init()
        AppInitConfig.loadInitConfig()
    }

    @After
    fun tearDown() {
        // Drains pending main-thread callbacks before the database is destroyed under them.
        shadowOf(Looper.getMainLooper()).idle()
        FlowManager.destroy()
    }

    /** Taps [view] past the app's half-second click debounce. */
    private fun click(view: View) {
        // 510 ms is just over the half second; idling a second of looper time moves the
        // scheduler's clock past it as well.
        Thread.sleep(510)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
    }

    /**
     * Starts made from an activity context land on that activity's shadow, and those from the
     * application context on the application's. Reading an intent removes it from the queue, so
     * each started intent is seen once.
     */
    private fun next(activity: Activity): Intent = shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity

    /** Opens spot [id] the way its deep link does. */
    private fun open(id: String = "1"): Activity {
        // The params query is URL-encoded JSON carrying the id; the router starts the detail from
        // the application, read below.
        DeepLinkRouter.handleScheme("diaozk://pond_detail?params=%7B%22id%22%3A%22$id%22%7D")
        val activity = Robolectric.buildActivity(DalbeTorDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val name = activity.findViewById<TextView>(R.id.tv_pond_name)!!
        // The name stays empty until the spot's data arrives.
        settle(0) { name.text.isNotEmpty() }
        return activity
    }

    @Test
    fun theSpotShowsWithItsWeatherCallAndNavigation() {
        val activity = open()
        // startsWith, because the name view may hold more text after the spot's name.
        assertTrue(activity.findViewById<TextView>(R.id.tv_pond_name)!!.text.startsWith("清河垂钓园"))
        assertEquals("限竿两支", activity.findViewById<TextView>(R.id.tv_rule)!!.text.toString())
        // back and favourite share the bar at the top; call and navigation are labelled
        assertEquals(0, activity.findViewById<View>(R.id.rl_app_bar_layout)!!.top)
        assertEquals(activity.findViewById<View>(R.id.iv_back)!!.top, activity.findViewById<View>(R.id.iv_favorite)!!.top)
        assertEquals(listOf("电话", "导航"), listOf(R.id.ll_phone_layout, R.id.ll_navigation_layout).map { (activity.findViewById<ViewGroup>(it)!!.getChildAt(0) as TextView).text.toString() })

        // the realtime weather with its fishing score opens the weather detail of the spot's place
        val weather = activity.findViewById<TextView>(R.id.tv_weather_info)!!
        // Weather loads after the spot, so the test waits for a degree sign before tapping.
        settle(0) { weather.text.contains("°") }
        assertTrue(weather.text.toString(), weather.text.contains("°"))
        click(weather)
        val detail = next(activity)
        assertEquals("com.teldalix.diaozk.feature.weather.detail.WeatherDetailActivity", detail.component!!.className)
        val weatherDetail = Robolectric.buildActivity(WeatherDetailActivity::class.java, detail).setup().get()
        assertEquals("清河垂钓园", weatherDetail.findViewById<TextView>(R.id.tv_title)!!.text.toString())
        // today's range of the spot's place, as the backend gives it
        val daily = backend.server.baseUrl() + "weather/daily?lonlat=116.34,40.03"
        val today = JsonParser.parseString(OkHttpClient().newCall(Request.Builder().url(daily).build()).execute().use { it.body!!.string() })
            .asJsonObject["result"].asJsonObject["daily"].asJsonObject["temperature"].asJsonArray[1].asJsonObject
        val range = weatherDetail.findViewById<View>(R.id.view_item_temperature)!!.findViewById<TextView>(R.id.tv_item_value)!!.text.toString()
        // The backend's values are truncated by toInt: a min of 12.7 and a max of 25.3 would show
        // as "12°/25°".
        assertEquals("${today["min"].asDouble.toInt()}°/${today["max"].asDouble.toInt()}°", range)

        // call: the chooser of the spot's numbers, the chosen one dialled
        click(activity.findViewById(R.id.ll_phone_layout)!!)
        val chooser = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // The spot has two numbers; item 1, the second, is tapped.
        assertEquals(2, chooser.listView.adapter.count)
        chooser.listView.performItemClick(null, 1, 1)
        val dial = next(activity)
        // ACTION_DIAL only opens the dialer with the number filled in and does not place the call.
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:010-62000002", dial.data.toString())

        // navigation: the spot's map, from which a map app is chosen
        click(activity.findViewById(R.id.ll_navigation_layout)!!)
        val map = next(activity)
        assertEquals(FishPondNavigationMapActivity::class.java.name, map.component!!.className)
        // Longitude first, then latitude, joined by a comma.
        assertEquals("116.34,40.03", map.getStringExtra("lonLat"))
        assertEquals("清河垂钓园", map.getStringExtra("pondName"))

        // a picture of the banner opens the spot's album, the comment count its review
        val pages = (activity.findViewById<ViewGroup>(R.id.banner_view)!!.getChildAt(0) as ViewGroup).getChildAt(0) as ViewGroup
        click(pages.getChildAt(0))
        val album = next(activity)
        assertEquals(DalbeTorAlbumActivity::class.java.name, album.component!!.className)
        assertEquals("1", album.getStringExtra("pond_id"))
        // (the nearby spots' rows hold views of the same id)
        click((activity.findViewById<View>(R.id.tv_comment_title)!!.parent as ViewGroup).children.first { it.id == R.id.tv_comment_total })
        val review = next(activity)
        assertEquals(DalbeTorCommentAddActivity::class.java.name, review.component!!.className)
        assertEquals(listOf("1", "清河垂钓园", "北京市海淀区清河路1号"), listOf("pond_id", "name", "address").map { review.getStringExtra(it) })
        // The thumb is the spot's picture, served by the test backend.
        assertTrue(review.getStringExtra("thumb")!!.startsWith(backend.server.baseUrl()))
    }

    @Test
    fun aSpotWithoutPicturesOpensItsReviewFromTheCommentCount() {
        // the backend keeps no pictures of spot 4
        val activity = open("4")
        // The same lookup as above, because rows of nearby spots reuse the count view's id.
        click((activity.findViewById<View>(R.id.tv_comment_title)!!.parent as ViewGroup).children.first { it.id == R.id.tv_comment_total })
        val review = next(activity)
        assertEquals(DalbeTorCommentAddActivity::class.java.name, review.component!!.className)
        // With no pictures, thumb arrives as an empty string rather than null.
        assertEquals(listOf("4", "太平角礁石钓点", ""), listOf("pond_id", "name", "thumb").map { review.getStringExtra(it) })
    }

    @Test
    fun favouriteAsksForLoginThenFlipsThroughTheBackend() {
        val activity = open()
        val favourite = activity.findViewById<ImageView>(R.id.iv_favorite)!!
        // createdFromResId tells which drawable resource was set, which distinguishes the two
        // icons.
        fun icon() = shadowOf(favourite.drawable).createdFromResId
        assertEquals(R.drawable.ic_pond_detail_favorite_no, icon())

        // Logged out: the tap only opens LoginActivity.
        click(favourite)
        assertEquals("com.teldalix.diaozk.feature.login.LoginActivity", next(activity).component!!.className)

        // Once logged in, the same tap goes to the backend and the icon changes only after its
        // answer.
        backend.logIn("13800000014")
        click(favourite)
        settle(0) { icon() == R.drawable.ic_pond_detail_favorite_yes }
        assertEquals(R.drawable.ic_pond_detail_favorite_yes, icon())
        assertTrue(ShadowToast.showedToast("收藏成功"))

        // A second tap undoes the favourite.
        click(favourite)
        settle(0) { icon() == R.drawable.ic_pond_detail_favorite_no }
        assertEquals(R.drawable.ic_pond_detail_favorite_no, icon())
        assertTrue(ShadowToast.showedToast("已取消收藏"))
    }

    @Test
    fun errorReportsSendThePickedPositionOrTheInformation() {
        val activity = open()
        val tips = activity.findViewById<TextView>(R.id.tv_tips)!!
        // Taps the one clickable span in the tips text, which opens a dialog of report kinds, then
        // picks item [which]: 0 for a wrong position, 1 for wrong information.
        fun report(which: Int) {
            (tips.text as Spanned).getSpans(0, tips.text.length, ClickableSpan::class.java).single().onClick(tips)
            (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView.performItemClick(null, which, which.toLong())
        }

        val thanks = "感谢您的反馈，我们会尽快核实"
        // a wrong map position: the point picked on the map goes to v1/pond/errReport
        report(0)
        // The map picker is started for a result, so it is read from the activity's for-result
        // record.
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(AddFishingSpotActivity::class.java.name, pick.intent.component!!.className)
        // Returns RESULT_OK with the picked place under "data", as the map screen would.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
            Intent().putExtra("data", SelectedAddressModel(name = "清河", lonLat = "116.35,40.04")))
        // The thanks toast appears only after the backend has answered the report.
        settle(0) { ShadowToast.showedToast(thanks) }
        assertTrue(ShadowToast.showedToast(thanks))

        // wrong information: contact and text are required, then sent
        report(1)
        val info = Robolectric.buildActivity(DalbeTorInfoReportActivity::class.java, next(activity)).setup().get()
        // each field says what it takes
        assertEquals(listOf("请输入联系方式", "请输入内容"), listOf(R.id.et_contact, R.id.et_content).map { info.findViewById<EditText>(it)!!.hint.toString() })
        val submit = info.findViewById<View>(R.id.tv_right_text)!!
        // Both fields are empty; the contact is checked first, so its prompt is the toast shown.
        click(submit)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShadowToast.showedToast("请输入联系方式"))
        info.findViewById<EditText>(R.id.et_contact)!!.setText("13800000016")
        info.findViewById<EditText>(R.id.et_content)!!.setText("周一不休息")
        // The first report already showed the thanks toast, so clearing toasts makes the final
        // check prove this submit.
        ShadowToast.reset()
        click(submit)
        settle(0) { info.isFinishing }
        // The info screen finishes once the backend accepts the report.
        assertTrue(info.isFinishing)
        shadowOf(Looper.getMainLooper()).idle()
        // The thanks toast is posted as the screen closes, hence the idle first.
        assertTrue(ShadowToast.showedToast(thanks))
    }
}
