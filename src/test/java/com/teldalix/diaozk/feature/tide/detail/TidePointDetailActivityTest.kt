/*
 * Opens the tide point detail screen for point 1 under the full App, with a test server answering
 * login and favourite calls. Setup builds the database, starts the server, points the base URL at
 * it, loads the init config and clears the tokens, so each test starts logged out. Teardown undoes
 * each of these steps. The star test logs in first, reads the star's state from its tag and
 * confirms the change with a direct backend query. The date test moves two source days to today
 * and tomorrow and clicks each tab.
 */
package com.teldalix.diaozk.feature.tide.detail

import android.content.Intent
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.LogConfig
import app.init.CoreInitializer
import app.login2.LoginRepository
import com.dbflow5.config.FlowManager
import com.teldalix.diaozk.App
import com.teldalix.diaozk.R
import com.teldalix.diaozk.common.config.AppInitConfig
import config.Databases
import kotlinx.coroutines.runBlocking
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import network.BaseUrlConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
import tide.TideRepository
import java.time.Duration

/** A point's detail screen: its tide tab's date tabs; its favourite star, behind the login, flips the backend's status. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class TidePointDetailActivityTest {
    private lateinit var server: Server

    @Before
    fun setUp() {
        Databases.init()
        server = Server.start(0)
        BaseUrlConfig.setBaseUrl(server.baseUrl())
        AppInitConfig.loadInitConfig()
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
     * Sleeps 20 ms so background work can move on, then advances the main looper 100 ms of clock
     * time so delayed posts run, and gives up after 5 s of real time. It returns quietly on
     * timeout, and the assertion that follows reports the failure.
     */
    private fun settle(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    /**
     * Starts the detail screen with point 1 in the "tidePoint" extra and runs it through setup.
     */
    private fun open() = Robolectric.buildActivity(
        TidePointDetailActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), TidePointDetailActivity::class.java).putExtra("tidePoint", TideRepository.findTidePoint("1"))
    ).setup().get()

    @Test
    fun theStarFlipsTheFavouriteOfALoggedInUser() {
        val user = runBlocking {
            val login = LoginRepository()
            login.getQuickLoginVerificationCode(this, "13800000001").getOrThrow()
            login.loginWithSmsCode(this, "13800000001", server.smsCode("13800000001")).getOrThrow()
        }
        LogConfig.setTokens(user["token"].asString, user["token_secret"].asString)
        val star = open().findViewById<ImageView>(R.id.iv_collection_status)!!
        // User 1 keeps Qingdao as a favourite.
        settle { star.tag == "2" }
        // For this user the star's tag starts at "2", and the click turns it to "1".
        assertEquals("2", star.tag)

        star.performClick()
        settle { star.tag == "1" }
        assertEquals("1", star.tag)
        // Querying the backend directly shows that the click changed the server's status and not
        // only the icon.
        val status = runBlocking { TideRepository().queryCollectionStatus(this, "1").getOrThrow() }
        assertEquals("1", status["fav_status"].asString)
    }

    @Test
    fun loggedOutTheStarOpensTheLogin() {
        // The router the login gate goes through, set up as the start-up does.
        CoreInitializer().run("lib_core")
        val activity = open()
        // The bar's back icon is drawn.
        assertNotNull(activity.findViewById<ImageView>(R.id.iv_back)!!.drawable)
        activity.findViewById<ImageView>(R.id.iv_collection_status)!!.performClick()
        // The login may be started from the activity or from the application context, so both are
        // checked.
        val login = shadowOf(activity).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("com.teldalix.diaozk.feature.login.LoginActivity", login.component!!.className)
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun aPickedDateShowsItsHighAndLowWatersSideBySide() {
        // Today and tomorrow hold the rows of 8 and 9 January 2024.
        Databases.moveTideDay("20240108", 0)
        Databases.moveTideDay("20240109", 1)
        val activity = open()
        settle { activity.findViewById<RecyclerView>(R.id.iv_tied_up)?.childCount == 2 }
        val (high, low) = listOf(R.id.iv_tied_up, R.id.iv_tied_down).map { activity.findViewById<RecyclerView>(it)!! }
        // The single TideDetailFragment's indicator holds the date tabs.
        val tabs = (activity.supportFragmentManager.fragments.filterIsInstance<TideDetailFragment>().single().requireView()
            .findViewById<MagicIndicator>(R.id.tab_indicator)!!.navigator as CommonNavigator).titleContainer
        fun RecyclerView.times() = (0 until childCount).map { getChildAt(it).findViewById<TextView>(R.id.tv_time)!!.text.toString() }
        // Tab 1 is clicked before tab 0, so the second pass checks that going back to today
        // restores its times. Each triple holds the tab index, the high-water times and the
        // low-water times.
        for ((tab, highs, lows) in listOf(Triple(1, listOf("04:00", "16:26"), listOf("10:13", "22:38")), Triple(0, listOf("03:10", "15:35"), listOf("09:23", "21:48")))) {
            tabs.getChildAt(tab).performClick()
            settle { high.times() == highs }
            assertEquals(highs, high.times())
            assertEquals(lows, low.times())
            // Both lists have the same non-zero width, with the low list at or past the high
            // list's right edge.
            assertTrue(high.width > 0 && low.width == high.width && low.left >= high.right)
        }
    }
}
