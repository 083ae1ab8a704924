package com.teldalix.diaozk.feature.mine.setting

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.Switch
import app.common.LogConfig
import app.init.CoreInitializer
import app.login2.LoginRepository
import app.login2.UserInfoHelper
import app.startup.AppInitializer
import com.allen.library.SuperTextView
import com.teldalix.diaozk.App
import com.teldalix.diaozk.MainActivity
import com.teldalix.diaozk.R
import com.teldalix.diaozk.feature.mine.setting.account_security.AccountSecurityActivity
import kotlinx.coroutines.runBlocking
import network.BaseUrlConfig
import network.RequestBuilder
import network.asDataJsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import androidx.appcompat.app.AlertDialog
import server.Server
import java.time.Duration

/** Settings (J56): favourites switch, clear cache, log out (J50) and closing the account (J51), against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class SettingsActivityTest {
    private lateinit var server: Server

    @Before
    fun startServer() {
        server = Server.start(0)
        BaseUrlConfig.setBaseUrl(server.baseUrl())
        CoreInitializer().run(AppInitializer.TASK_CORE)
    }

    @After
    fun stopServer() {
        UserInfoHelper.logout()
        server.stop()
        BaseUrlConfig.setBaseUrl(null)
    }

    /** Runs the main looper [millis] of app time, and on until [done] (at most 10 s), letting the backend's answers land. */
    private fun settle(millis: Long = 1500, done: () -> Boolean = { true }) {
        var steps = 0
        val end = System.currentTimeMillis() + 10_000
        while ((steps++ < millis / 100 || !done()) && System.currentTimeMillis() < end) {
            Thread.sleep(30)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    private fun logIn(mobile: String) {
        val user = runBlocking {
            val repository = LoginRepository()
            repository.getQuickLoginVerificationCode(this, mobile).getOrThrow()
            repository.loginWithSmsCode(this, mobile, server.smsCode(mobile)).getOrThrow()
        }
        LogConfig.setTokens(user["token"].asString, user["token_secret"].asString)
    }

    private fun showFavsOnHome() = runBlocking {
        RequestBuilder.create("v1/common/setting").buildRequestModel().asDataJsonObject(this).getOrThrow()["show_favs_on_home"].asString
    }

    @Test
    fun favouritesSwitchSendsTwoOrOneCacheClearsAndLogOutClearsTheUser() {
        logIn("13800000001")
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val switch = settings.findViewById<SuperTextView>(R.id.stv_switch_user_favorites)!!.let { it.getChildAt(it.childCount - 1) as Switch }
        settle { switch.isChecked }
        assertTrue(switch.isChecked)
        switch.isChecked = false
        settle()
        assertEquals("1", showFavsOnHome())
        switch.isChecked = true
        settle()
        assertEquals("2", showFavsOnHome())

        settings.findViewById<View>(R.id.stv_clear_cache)!!.performClick()
        settle { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("缓存已清空", ShadowToast.getTextOfLatestToast())

        settings.findViewById<View>(R.id.btn_logout)!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle(300)
        assertFalse(UserInfoHelper.isLoggedIn())
        assertEquals(null, UserInfoHelper.readStoredUserInfo())
        assertTrue(settings.isFinishing)
    }

    @Test
    fun closingTheAccountDestroysItLogsOutAndReturnsToMain() {
        logIn("13900000041")
        val token = LogConfig.getToken()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val security = Robolectric.buildActivity(AccountSecurityActivity::class.java).setup().get()
        security.findViewById<View>(R.id.stv_close_account)!!.performClick()
        settle(500)
        security.findViewById<View>(R.id.btn_close)!!.performClick()
        settle { security.isFinishing }

        assertFalse(UserInfoHelper.isLoggedIn())
        assertTrue(security.isFinishing)
        assertFalse(main.isFinishing)
        LogConfig.setTokens(token, "")
        assertTrue(runBlocking { RequestBuilder.create("v1/user/home").buildRequestModel().asDataJsonObject(this) }.isFailure)
    }
}
