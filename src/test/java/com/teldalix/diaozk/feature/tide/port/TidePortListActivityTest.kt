/*
 * Runs the port list screen under the full App, with a test server for login, favourites and
 * weather, and a selected place stored before each test. Each test that needs favourites logs in
 * first. One of them adds a favourite through the backend before the screen opens, another wipes
 * the selected place, and one stays logged out to check the login row. The lists fill from backend
 * answers, so settle advances the main looper until a condition holds or time runs out. Teardown
 * stops the server, clears the base URL and tokens, and destroys the database.
 */
package com.teldalix.diaozk.feature.tide.port

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.LogConfig
import app.init.CoreInitializer
import app.login2.LoginRepository
import com.dbflow5.config.FlowManager
import com.teldalix.diaozk.App
import com.teldalix.diaozk.R
import com.teldalix.diaozk.common.database.tide.table.TidePoint
import com.teldalix.diaozk.common.location.SelectedAddressModel
import com.teldalix.diaozk.feature.tide.detail.TidePointDetailActivity
import com.drake.brv.utils.models
import config.Databases
import kotlinx.coroutines.runBlocking
import location.AddressStore
import network.BaseUrlConfig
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
import storage.KvStorage
import tide.TideRepository
import util.geo.CollectedNotLoginModel
import java.time.Duration

/** The port list: the favourite points with their weather, the nearby ports nearest first; a point's favourite star. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class TidePortListActivityTest {
    private lateinit var server: Server

    @Before
    fun setUp() {
        Databases.init()
        server = Server.start(0)
        BaseUrlConfig.setBaseUrl(server.baseUrl())
        AddressStore.setSelectedAddress(SelectedAddressModel(name = "杭州", lonLat = "120.15515,30.25308"))
        LogConfig.setTokens(null, null)
    }

    @After
    fun tearDown() {
        server.stop()
        BaseUrlConfig.setBaseUrl(null)
        LogConfig.setTokens(null, null)
        FlowManager.destroy()
    }

    /**
     * Requests a code, logs in with the code the server reports and stores the tokens. It must run
     * before the screen opens, so that its first calls carry them.
     */
    private fun logIn(mobile: String) = runBlocking {
        val login = LoginRepository()
        login.getQuickLoginVerificationCode(this, mobile).getOrThrow()
        val user = login.loginWithSmsCode(this, mobile, server.smsCode(mobile)).getOrThrow()
        LogConfig.setTokens(user["token"].asString, user["token_secret"].asString)
    }

    /** Runs the main looper until [done], letting the answers of the backend land. */
    private fun settle(millis: Long = 5000, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    /**
     * mapNotNull skips rows that lack the view, so rows of another kind are ignored rather than
     * failing the test.
     */
    private fun RecyclerView.texts(id: Int): List<String> {
        measure(0, 0)
        layout(0, 0, 1080, 1920)
        return (0 until childCount).mapNotNull { getChildAt(it).findViewById<TextView>(id)?.text?.toString() }
    }

    @Test
    fun favouritesWithTheirWeatherAndNearbyPortsNearestFirst() {
        logIn("13800000001")
        val activity = Robolectric.buildActivity(TidePortListActivity::class.java).setup().get()
        val collected = activity.findViewById<RecyclerView>(R.id.rv_collected)!!
        val ports = activity.findViewById<RecyclerView>(R.id.rv_port)!!
        // Waits for one favourite with its name laid out and for the nearby list to have rows.
        settle { collected.adapter?.itemCount == 1 && collected.texts(R.id.tv_name_cn).isNotEmpty() && (ports.adapter?.itemCount ?: 0) > 0 }

        // User 1 keeps Qingdao as a favourite; the backend gives its weather now.
        assertEquals(listOf("青岛"), collected.texts(R.id.tv_name_cn))
        // Matches an optional minus sign, digits, an optional decimal part and a degree sign.
        assertEquals(true, collected.texts(R.id.tv_temperature).single().matches(Regex("-?\\d+(\\.\\d+)?°")))
        assertEquals(true, collected.texts(R.id.tv_tide).single().isNotEmpty())
        // From Hangzhou, Dinghai is the nearest port, and the distances only grow down the list.
        val names = ports.texts(R.id.tv_name_cn)
        assertEquals("定海", names.first())
        // Each nearby row: its marker, then the name beside it.
        ports.getChildAt(0).run { assertTrue(findViewById<android.view.View>(R.id.iv_loc_marker)!!.right <= findViewById<android.view.View>(R.id.tv_name_cn)!!.left) }
        // The nearby list shows as many rows as the tide database has ports.
        assertEquals(names.size, TideRepository.sPortList!!.size)

        // Clicking the favourite row opens the detail screen with its tide point under
        // "tidePoint".
        collected.getChildAt(0).performClick()
        val detail = shadowOf(activity).nextStartedActivity
        assertEquals(TidePointDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("青岛", detail.getParcelableExtra<TidePoint>("tidePoint")!!.name)
    }

    @Test
    fun aFavouriteDinghaiIsShownAtItsOwnPlace() {
        logIn("13800000002")
        // Adds point 3 as a favourite through the backend before the screen opens.
        runBlocking { TideRepository().modifyCollectionStatus(this, "v1/weather/favTidePoint", "3").getOrThrow() }
        val collected = Robolectric.buildActivity(TidePortListActivity::class.java).setup().get().findViewById<RecyclerView>(R.id.rv_collected)!!
        settle { collected.texts(R.id.tv_name_cn).isNotEmpty() }
        assertEquals(listOf("定海"), collected.texts(R.id.tv_name_cn))
        // Its weather is asked for at the backend's position of the point, the app's own Dinghai.
        val dinghai = TideRepository.findTidePoint("3")!!
        // spLngLat is longitude, a comma, then latitude, taken from the local tide point.
        assertEquals("${dinghai.lng},${dinghai.lat}", (collected.models!!.single() as CollectionTidePointModel).spLngLat)
    }

    @Test
    fun withNoSelectedAddressTheFavouritesStillShow() {
        // Clears both the stored value and the private static cache read through reflection, so
        // the screen starts with no place at all.
        KvStorage.getDefault().remove("selected_address")
        AddressStore::class.java.getDeclaredField("selected").apply { isAccessible = true }.set(null, null)
        logIn("13800000001")
        val collected = Robolectric.buildActivity(TidePortListActivity::class.java).setup().get().findViewById<RecyclerView>(R.id.rv_collected)!!
        settle { collected.texts(R.id.tv_name_cn).isNotEmpty() }
        assertEquals(listOf("青岛"), collected.texts(R.id.tv_name_cn))
    }

    @Test
    fun loggedOutTheListShowsTheRowThatOpensTheLogin() {
        CoreInitializer().run("lib_core")
        val activity = Robolectric.buildActivity(TidePortListActivity::class.java).setup().get()
        val collected = activity.findViewById<RecyclerView>(R.id.rv_collected)!!
        // The favourites call needs a login: its failure leaves the row that leads to the login.
        settle(1000) { false }
        // The list holds exactly one model, the not-logged-in row.
        assertEquals(listOf(CollectedNotLoginModel::class.java), collected.models!!.map { it!!.javaClass })
        assertEquals(listOf("登录后查看收藏的港口"), collected.texts(R.id.tv_desc))
        collected.getChildAt(0).findViewById<android.view.View>(R.id.ctl_not_login)!!.performClick()
        // The login may be started from the activity or from the application, so both are checked.
        val login = shadowOf(activity).nextStartedActivity ?: shadowOf(activity.application).nextStartedActivity
        assertEquals("com.teldalix.diaozk.feature.login.LoginActivity", login.component!!.className)
    }
}
