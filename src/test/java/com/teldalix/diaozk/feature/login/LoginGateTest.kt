/*
 * Checks that gated actions go through LoginActivity against a local Server: the publish tab, a
 * direct login request and a deep link marked need_login. Each test starts logged out, with the
 * app pointed at the server. The login screen is built from the intent the gate started; then
 * either an SMS code is requested and typed key by key, or a carrier token stands in for one-click
 * login. tearDown clears the carrier token and the session and detaches the base URL.
 */
package com.teldalix.diaozk.feature.login

import android.os.Looper
import android.view.KeyEvent
import android.widget.CheckBox
import android.widget.EditText
import app.common.LogConfig
import app.init.CoreInitializer
import app.startup.AppInitializer
import app.login2.UserInfoHelper
import app.router.DeepLinkRouter
import carrier.auth.CarrierAuthService
import com.teldalix.diaozk.App
import com.teldalix.diaozk.MainActivity
import com.teldalix.diaozk.R
import com.teldalix.diaozk.feature.login.widget.VerifyCodeView
import com.teldalix.diaozk.feature.mine.setting.feedback.FeedbackActivity
import com.teldalix.diaozk.feature.publish.PublishActivity
import network.BaseUrlConfig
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
import org.robolectric.shadows.ShadowToast
import server.Server
import java.time.Duration

/** Login gates: a gated action opens LoginActivity and runs once the login there succeeds. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class LoginGateTest {
    private lateinit var server: Server
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() {
        // Port 0 lets the system pick a free port, and the app's base URL is pointed at it.
        server = Server.start(0)
        BaseUrlConfig.setBaseUrl(server.baseUrl())
        CoreInitializer().run(AppInitializer.TASK_CORE)
        // Starting logged out makes every gate open the login screen.
        UserInfoHelper.logout()
    }

    @After
    fun stopServer() {
        // Cleared after each test, so a token set for one-click login does not reach the next
        // test.
        CarrierAuthService.setToken(null)
        UserInfoHelper.logout()
        server.stop()
        BaseUrlConfig.setBaseUrl(null)
    }

    /** Runs the main looper [millis] of app time, and on until [done] (at most 10 s), letting the backend's answers land. */
    private fun settle(millis: Long = 1500, done: () -> Boolean = { true }) {
        var steps = 0
        val end = System.currentTimeMillis() + 10_000
        // Runs at least millis / 100 steps of 100 ms looper time before done() is consulted at
        // all, then continues until done() holds, with 10 s of real time as a hard limit either
        // way. The default 1500 gives 15 steps; settle(0) checks done() straight away.
        while ((steps++ < millis / 100 || !done()) && System.currentTimeMillis() < end) {
            // The real sleep lets network threads progress between looper slices.
            Thread.sleep(30)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    /** The login screen the gate asked for, opened as the router started it. */
    private fun openedLogin(): LoginActivity {
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, intent.component!!.className)
        // The settle lets the screen's first requests and layout work finish before the test uses
        // it.
        return Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get().also { settle() }
    }

    @Test
    fun publishTabLogsInWithAnSmsCodeThenOpensPublish() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        // Tab 2 is the gated publish tab.
        main.tabItemViews[2].performClick()
        val login = openedLogin()

        val mobile = "13900000031"
        val codeView = askCode(login, mobile)
        val countdown = login.findViewById<android.widget.TextView>(R.id.tv_countdown)!!
        // The countdown has started, and its text takes no clicks while it runs.
        assertTrue(countdown.text.endsWith("s后可重新发送") && !countdown.hasOnClickListeners())
        // smsCode returns the code the server issued to that number.
        type(codeView, server.smsCode(mobile))
        settle { login.isFinishing && UserInfoHelper.userInfo.value != null }

        assertTrue(UserInfoHelper.isLoggedIn())
        assertTrue(login.isFinishing)
        // Drains every started intent until the queue returns null; Publish must be the only one.
        val started = generateSequence { shadowOf(app).nextStartedActivity }.map { it.component?.className }.toList()
        assertEquals(listOf(PublishActivity::class.java.name), started)
        // The nickname ends with the number's last four digits, 0031.
        assertEquals("钓友0031", UserInfoHelper.userInfo.value!!.nickname)
    }

    /** Types [mobile] on the login screen, agrees and asks for its SMS code: the code entry that opens. */
    private fun askCode(login: LoginActivity, mobile: String): VerifyCodeView {
        // The clear button stays hidden while the field is empty.
        assertEquals(android.view.View.GONE, login.findViewById<android.view.View>(R.id.img_clear_phone)!!.visibility)
        // The code button looks different once a number enables it.
        val button = login.findViewById<android.view.View>(R.id.tv_get_verify_code)!!
        // The background's drawable state is captured before a number is typed.
        val disabled = button.background.current
        login.findViewById<EditText>(R.id.et_mobile_number)!!.setText(mobile)
        // A reference comparison: a different current drawable shows the enabled state is drawn.
        assertTrue(button.isEnabled && button.background.current !== disabled)
        // The privacy box is checked before the code is requested.
        login.findViewById<CheckBox>(R.id.cb_agree_privacy)!!.isChecked = true
        login.findViewById<android.view.View>(R.id.tv_get_verify_code)!!.performClick()
        // The code entry appears only after the server answers the request.
        settle { login.findViewById<VerifyCodeView>(R.id.view_verify_code) != null }
        return login.findViewById(R.id.view_verify_code)!!
    }

    private fun type(codeView: VerifyCodeView, code: String) =
        code.forEach { codeView.onKeyDown(KeyEvent.KEYCODE_0 + (it - '0'), KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0 + (it - '0'))) }

    @Test
    fun aWrongSmsCodeShowsTheServersMessage() {
        UserInfoHelper.navigateToLogin()
        val login = openedLogin()
        assertEquals("请输入手机号", login.findViewById<EditText>(R.id.et_mobile_number)!!.hint.toString())
        val mobile = "13900000033"
        val codeView = askCode(login, mobile)
        assertEquals("输入验证码", login.findViewById<android.widget.TextView>(R.id.tv_sms_name)!!.text.toString())
        // Types a code certain to differ from the issued one: 1111 if the server issued 0000, else
        // 0000.
        type(codeView, if (server.smsCode(mobile) == "0000") "1111" else "0000")
        settle { ShadowToast.getTextOfLatestToast() == "验证码错误" }

        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast())
        // A failed code neither logs in nor closes the screen.
        assertTrue(!UserInfoHelper.isLoggedIn() && !login.isFinishing)
    }

    @Test
    fun aNumberTypedWithATrailingSpaceIsSentAndLoggedInTrimmed() {
        UserInfoHelper.navigateToLogin()
        val login = openedLogin()
        // The typed number carries a trailing space.
        val codeView = askCode(login, "13900000034 ")
        // The SMS screen holds the trimmed number the code went to (the backend trims what it gets, so the login passes either way).
        assertEquals("验证码已发送到您的手机 13900000034, 输入验证码登录。", login.findViewById<android.widget.TextView>(R.id.tv_sms_desc)!!.text.toString())
        type(codeView, server.smsCode("13900000034"))
        settle { login.isFinishing && UserInfoHelper.userInfo.value != null }

        assertTrue(UserInfoHelper.isLoggedIn() && login.isFinishing)
    }

    @Test
    fun oneClickLoginReplaysTheDeepLinkThatNeededLogin() {
        // With a carrier token set, the login screen logs in by one click, without an SMS code.
        CarrierAuthService.setToken("13900000032")
        // need_login makes the router open login first and replay the link once logged in.
        DeepLinkRouter.handleScheme("diaozk://feedback?params=" + android.net.Uri.encode("{\"need_login\":\"1\"}"))
        val login = openedLogin()

        // A non-empty stored token shows the session was saved.
        assertTrue(LogConfig.getToken()!!.isNotEmpty())
        assertTrue(login.isFinishing)
        // The replayed deep link opens feedback.
        assertEquals(FeedbackActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun oneClickLoginOfAnUnboundNumberGoesOnToBindingThePhone() {
        // A token the server does not match to a bound number.
        CarrierAuthService.setToken("unknown-number")
        UserInfoHelper.navigateToLogin()
        val login = openedLogin()
        // The bind-phone step is recognized by its send-code button appearing on the login screen.
        settle { login.findViewById<android.view.View>(R.id.tv_send_code) != null }

        assertTrue(login.findViewById<android.view.View>(R.id.tv_send_code) != null)
        assertTrue(!UserInfoHelper.isLoggedIn() && !login.isFinishing)
    }
}
