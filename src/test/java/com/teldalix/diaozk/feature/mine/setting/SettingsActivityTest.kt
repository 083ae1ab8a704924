/*
 * Tests SettingsActivity and AccountSecurityActivity under Robolectric with the Backend rule.
 * Settings are checked on screen and, where they are stored, through direct requests; label reads
 * each SuperTextView's first child. The close-account test keeps a MainActivity alive. It checks
 * that only the security screen finishes and that the saved token stops working afterwards.
 */
package com.teldalix.diaozk.feature.mine.setting

import android.content.DialogInterface
import android.app.Activity
import android.view.View
import android.widget.Switch
import android.widget.TextView
import app.common.LogConfig
import app.login2.UserInfoHelper
import com.allen.library.SuperTextView
import com.teldalix.diaozk.App
import com.teldalix.diaozk.MainActivity
import com.teldalix.diaozk.R
import com.teldalix.diaozk.feature.mine.setting.account_security.AccountSecurityActivity
import com.teldalix.diaozk.module.webview.WebViewActivity
import config.Backend
import config.settle
import kotlinx.coroutines.runBlocking
import network.RequestBuilder
import network.asDataJsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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
import androidx.appcompat.app.AlertDialog

/** Settings: favourites switch, clear cache, the feedback, agreement and privacy pages, log out and closing the account, against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class SettingsActivityTest {
    @get:Rule
    val backend = Backend()

    /**
     * Reads show_favs_on_home from v1/common/setting as a string. getOrThrow fails the test if the
     * request fails.
     */
    private fun showFavsOnHome() = runBlocking {
        RequestBuilder.create("v1/common/setting").buildRequestModel().asDataJsonObject(this).getOrThrow()["show_favs_on_home"].asString
    }

    @Test
    fun favouritesSwitchSendsTwoOrOneCacheClearsPagesOpenAndLogOutClearsTheUser() {
        backend.logIn("13800000001")
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        // The switch is taken to be the SuperTextView's last child; the cast throws if that child
        // is not a Switch.
        val switch = settings.findViewById<SuperTextView>(R.id.stv_switch_user_favorites)!!.let { it.getChildAt(it.childCount - 1) as Switch }
        // Waits for the stored value to arrive. The switch is expected on at first, so turning it
        // off and then on sends 1 and then 2.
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

        for ((row, url) in listOf(R.id.stv_feed_back to "html/help/feedback", R.id.stv_agreement to "html/about/agreement", R.id.stv_privacy to "html/about/privacy")) {
            settings.findViewById<View>(row)!!.performClick()
            // A start may be recorded on the activity's shadow or on the application's, so both
            // are tried, in that order.
            val page = shadowOf(settings).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            assertEquals(WebViewActivity::class.java.name, page.component!!.className)
            // The params map must hold only the url key.
            assertEquals(hashMapOf("url" to url), page.getSerializableExtra("params"))
        }

        // Logout is confirmed through the dialog's positive button. Afterwards the user must be
        // neither logged in nor stored, and the settings screen must be finishing.
        settings.findViewById<View>(R.id.btn_logout)!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle(300)
        assertFalse(UserInfoHelper.isLoggedIn())
        assertEquals(null, UserInfoHelper.readStoredUserInfo())
        assertTrue(settings.isFinishing)
    }

    private fun Activity.label(row: Int) = (findViewById<SuperTextView>(row)!!.getChildAt(0) as TextView).text.toString()

    @Test
    fun settingsAndAccountRowsShowTheirLabels() {
        backend.logIn("13800000001")
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        assertEquals(listOf("账号与安全", "消息设置", "公开我的收藏", "清除缓存", "意见反馈", "用户协议", "隐私政策"),
            listOf(R.id.stv_account_security, R.id.stv_message, R.id.stv_switch_user_favorites, R.id.stv_clear_cache, R.id.stv_feed_back, R.id.stv_agreement, R.id.stv_privacy).map { settings.label(it) })
        assertEquals("注销账号", Robolectric.buildActivity(AccountSecurityActivity::class.java).setup().get().label(R.id.stv_close_account))
    }

    @Test
    fun theTitleIsWholeInTheMiddleOfTheAppBar() {
        // Built without logging in, since only the layout is checked.
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val title = settings.findViewById<TextView>(R.id.tv_title)!!
        val bar = title.parent as View
        assertEquals("设置", title.text.toString())
        assertTrue(title.left >= settings.findViewById<View>(R.id.iv_back)!!.right && title.right <= bar.width)
        assertTrue(title.height > 0 && title.top >= 0 && title.bottom <= bar.height)
        // The centre is checked to within 1 px. For a bar 112 px high, the title's top and bottom
        // must average 56, for example 28 and 84.
        assertEquals(bar.height / 2f, (title.top + title.bottom) / 2f, 1f)
    }

    @Test
    fun closingTheAccountDestroysItLogsOutAndReturnsToMain() {
        backend.logIn("13900000041")
        // The token is kept before closing so it can be replayed afterwards.
        val token = LogConfig.getToken()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val security = Robolectric.buildActivity(AccountSecurityActivity::class.java).setup().get()
        security.findViewById<View>(R.id.stv_close_account)!!.performClick()
        settle(500)
        // btn_close is looked up in the same activity, after the close-account row was clicked and
        // given time to respond.
        security.findViewById<View>(R.id.btn_close)!!.performClick()
        settle { security.isFinishing }

        assertFalse(UserInfoHelper.isLoggedIn())
        assertTrue(security.isFinishing)
        assertFalse(main.isFinishing)
        // The old token is restored with an empty secret. A failing v1/user/home request then
        // shows the backend no longer accepts it.
        LogConfig.setTokens(token, "")
        assertTrue(runBlocking { RequestBuilder.create("v1/user/home").buildRequestModel().asDataJsonObject(this) }.isFailure)
    }
}
