/*
 * Drives start-up under the real App class: the privacy popup's deny and agree paths, the main
 * tabs, and deep links and push payloads that reach their screens through SplashActivity and
 * MainActivity. A link can also go straight to the router when the app is already running. Each
 * test runs against a local Server with no tokens set. Teardown idles once, resets the base URL
 * and tokens, and clears static state that Robolectric carries between tests. agreedBefore sets up
 * a returning user by storing consent and then running AppInitializer.initTasks.
 */
package app.startup

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.common.ChangeCityTipsHelper
import app.common.LogConfig
import app.login2.UserInfoHelper
import app.privacy2.PrivacyAgreementPopup
import app.push.PushHandler
import com.dbflow5.config.FlowManager
import com.teldalix.diaozk.App
import com.teldalix.diaozk.MainActivity
import com.teldalix.diaozk.R
import com.teldalix.diaozk.feature.community.CommunityMainFragment
import com.teldalix.diaozk.feature.splash.SplashActivity
import com.teldalix.diaozk.feature.video.VideoMainFragment
import config.settle
import network.BaseUrlConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import server.Server
import storage.KvStorage
import java.net.ServerSocket
import java.net.URL
import java.time.Duration
import kotlin.concurrent.thread

/** Start-up: the privacy consent, the main tabs, a deep link and a push payload reaching their screens (through the
 * splash when the app is not running, straight to the router when it is). */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class StartUpTest {
    private lateinit var server: Server
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() {
        // Tokens are cleared at the start as well, so a test never inherits a signed-in state.
        server = Server.start(0)
        BaseUrlConfig.setBaseUrl(server.baseUrl())
        LogConfig.setTokens(null, null)
    }

    @After
    fun stopServer() {
        // A value the tasks posted to the static user LiveData is delivered, or its later posts never are.
        idle(0)
        server.stop()
        BaseUrlConfig.setBaseUrl(null)
        LogConfig.setTokens(null, null)
        // App registers its foreground city check once a process; Robolectric keeps the library's
        // listener list and the check's last time across tests, so both go back as they were.
        val lifecycle = Class.forName("com.blankj.utilcode.util.UtilsActivityLifecycleImpl")
        val listeners = lifecycle.getDeclaredField("mStatusListeners").apply { isAccessible = true }
        (listeners.get(lifecycle.getDeclaredField("INSTANCE").apply { isAccessible = true }.get(null)) as MutableList<*>).clear()
        ChangeCityTipsHelper::class.java.getDeclaredField("lastCheckTime").apply { isAccessible = true }.setLong(ChangeCityTipsHelper, 0L)
    }

    /**
     * Runs main-looper tasks due within the given span of looper time; idle(0) runs only what is
     * already due.
     */
    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** A returning user: consent stored, and the start-up tasks run as App.onCreate runs them. */
    private fun agreedBefore() {
        KvStorage.getDefault().putBoolean(PrivacyAgreementPopup.TAG, true)
        AppInitializer.initTasks()
    }

    @Test
    fun disagreeRunsNothingAndAgreeStoresConsentThenStartsTasksAndMain() {
        // A launcher intent with no stored consent: the splash must show the privacy popup as the
        // latest dialog.
        val splash = Robolectric.buildActivity(SplashActivity::class.java,
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get()
        val popup = ShadowDialog.getLatestDialog() as PrivacyAgreementPopup
        idle(100)
        // After 100 ms of looper time the scrollable content has been laid out with a height.
        assertTrue(popup.findViewById<View>(R.id.sv_content)!!.height > 0)

        // Deny opens an exit confirmation. Its negative button keeps the app open, with the popup
        // still up, no consent stored and nothing started.
        popup.findViewById<View>(R.id.stv_deny)!!.performClick()
        val exit = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(exit.isShowing)
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle(1000)
        assertTrue(popup.isShowing)
        assertFalse(PrivacyAgreementPopup.isAgreed())
        assertNull(shadowOf(splash).nextStartedActivity)
        // the database task of the chain did not run for this app
        assertNotSame(app, runCatching { FlowManager.getContext() }.getOrNull())

        // Agree stores consent, runs the start-up chain (the database now uses this app as its
        // context), dismisses the popup and starts MainActivity.
        popup.findViewById<View>(R.id.stv_agree)!!.performClick()
        idle(600)
        assertTrue(PrivacyAgreementPopup.isAgreed())
        assertSame(app, FlowManager.getContext())
        assertFalse(popup.isShowing)
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
        // the config task fetched v1/init/info from the backend
        val until = System.currentTimeMillis() + 10_000
        while (KvStorage.getDefault().getString("app_init_config", null) == null && System.currentTimeMillis() < until) {
            Thread.sleep(20)
        }
        assertNotNull(KvStorage.getDefault().getString("app_init_config", null))
    }

    @Test
    fun tabsSwitchFragmentsAndPublishWaitsForLogin() {
        agreedBefore()
        UserInfoHelper.logout()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val fragments = main.supportFragmentManager.fragments
        // Five tab views but four fragments: tab 2 (publish) starts an activity instead of showing
        // a fragment, as the clicks below confirm.
        assertEquals(4, fragments.size)
        assertEquals(5, main.tabItemViews.size)

        // Tab 3 shows the video fragment and hides the community one.
        main.tabItemViews[3].performClick()
        idle(100)
        assertEquals(3, main.currentTab)
        assertFalse(fragments.single { it is VideoMainFragment }.isHidden)
        assertTrue(fragments.single { it is CommunityMainFragment }.isHidden)

        // publish, logged out: the login screen, and the tab stays
        main.tabItemViews[2].performClick()
        // The login screen is started on the application context, while PublishActivity is started
        // on the activity below.
        assertEquals("com.teldalix.diaozk.feature.login.LoginActivity", shadowOf(app).nextStartedActivity.component?.className)
        assertEquals(3, main.currentTab)

        LogConfig.setTokens("token", "secret")
        Thread.sleep(600)
        main.tabItemViews[2].performClick()
        assertEquals("com.teldalix.diaozk.feature.publish.PublishActivity", shadowOf(main).nextStartedActivity.component?.className)
    }

    @Test
    fun deepLinkGoesThroughMainToItsScreen() {
        agreedBefore()
        // The params value is URL-encoded JSON holding id 1.
        val link = "diaozk://pond_detail?params=%7B%22id%22%3A%221%22%7D"
        val splash = Robolectric.buildActivity(SplashActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()
        // After 1100 ms of looper time the splash has forwarded to MainActivity, with the full
        // link in the SCHEME_ACTION_STRING extra.
        idle(1100)
        val toMain = shadowOf(splash).nextStartedActivity
        assertEquals(link, toMain.getStringExtra("SCHEME_ACTION_STRING"))

        // Building MainActivity from that intent routes the link, and the detail screen receives
        // the decoded params map.
        Robolectric.buildActivity(MainActivity::class.java, toMain).setup()

        val started = shadowOf(app).nextStartedActivity
        assertEquals("com.teldalix.diaozk.feature.fishing_pond.detail.DalbeTorDetailActivity", started.component?.className)
        @Suppress("UNCHECKED_CAST")
        assertEquals(hashMapOf("id" to "1"), started.getSerializableExtra("params") as HashMap<String, String>)
    }

    @Test
    fun pushPayloadStartsTheAppAndOpensItsScheme() {
        agreedBefore()
        // With no MainActivity running, a push payload launches SplashActivity, which then follows
        // the same splash-to-main path as a link.
        PushHandler.openFromPush(app, """{"scheme":"diaozk://tags?params=%7B%22id%22%3A%222%22%7D"}""")
        val launch = shadowOf(app).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, launch.component?.className)

        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        idle(1100)
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()

        val started = shadowOf(app).nextStartedActivity
        assertEquals("com.teldalix.diaozk.feature.community.tags.CommunityTagsActivity", started.component?.className)

        // With MainActivity running, the next payload goes straight to the router: no splash.
        PushHandler.openFromPush(app, """{"scheme":"diaozk://user?params=%7B%22id%22%3A%221%22%7D"}""")
        // The routed screen may be recorded on either the activity or the application shadow, so
        // both are checked.
        val next = shadowOf(main).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        assertEquals("com.teldalix.diaozk.feature.user_profile.UserProfileActivity", next.component?.className)
    }

    @Test
    fun aLinkWhileTheAppRunsIsRoutedAtOnce() {
        agreedBefore()
        // A VIEW intent brought to the front: the splash finishes at once, shows no privacy
        // dialog, and starts only the link's screen.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("diaozk://user?params=%7B%22id%22%3A%221%22%7D"))
            .addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()

        assertTrue(splash.isFinishing)
        assertNull(ShadowDialog.getLatestDialog())
        // the link's screen, and no MainActivity after it
        assertEquals("com.teldalix.diaozk.feature.user_profile.UserProfileActivity", shadowOf(app).nextStartedActivity.component?.className)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun theStoredLoginComesBackOnStart() {
        // The stored login is put in place before initTasks. The token state is restored during
        // that call, while the user LiveData value only arrives after idle(0) delivers the post.
        KvStorage.getDefault().putString("user_token_info", """{"id":"1","token":"t1","token_secret":"s1"}""")
        agreedBefore()
        assertTrue(UserInfoHelper.isLoggedIn())
        assertEquals("s1", LogConfig.getTokenSecret())
        idle(0)
        assertEquals("1", UserInfoHelper.userInfo.value?.id)
    }

    @Test
    fun theConfigFetchIsSentAgainWhenItsFirstConnectionFails() {
        // A base URL that closes the config fetch's first connection unanswered and answers the next with the
        // backend's v1/init/info; other start-up calls are closed unanswered too.
        val answer = URL(server.baseUrl() + "v1/init/info").readBytes()
        // Port 0 gives a free port. The accept loop ends when socket.close makes accept throw and
        // runCatching yields null.
        val socket = ServerSocket(0)
        var dropped = false
        thread(isDaemon = true) {
            while (true) (runCatching { socket.accept() }.getOrNull() ?: break).use { connection ->
                val request = connection.getInputStream().bufferedReader()
                val config = request.readLine().orEmpty().contains("/v1/init/info")
                // Reads past the request headers up to the blank line.
                while (request.readLine().orEmpty().isNotEmpty()) Unit
                if (!config) return@use
                // The first config connection is closed unanswered and marked; any later one is
                // answered.
                if (!dropped) { dropped = true; return@use }
                // A minimal HTTP/1.1 response with a Content-Length and Connection: close,
                // followed by the saved body.
                connection.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\nContent-Length: ${answer.size}\r\nConnection: close\r\n\r\n".toByteArray() + answer)
            }
        }
        BaseUrlConfig.setBaseUrl("http://127.0.0.1:${socket.localPort}/")
        agreedBefore()
        // Waits through settle until the config lands in KvStorage; the socket is closed only
        // afterwards.
        settle(0) { KvStorage.getDefault().getString("app_init_config", null) != null }
        socket.close()
        // dropped being true shows the stored config came from a request sent after the first
        // connection failed.
        assertTrue(dropped)
        assertNotNull(KvStorage.getDefault().getString("app_init_config", null))
    }
}
