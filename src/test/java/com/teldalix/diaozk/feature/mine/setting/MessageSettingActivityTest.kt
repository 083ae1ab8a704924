/*
 * Tests MessageSettingActivity under Robolectric with a plain Application, so the setup is done by
 * hand. It initialises the utilities and toasts, starts a Server and makes it the base URL, and
 * logs in a user by SMS code, putting the tokens into LogConfig. @After stops the server and
 * clears the base URL and tokens. The test waits for both rows' switches to load, turns push off,
 * then reopens the screen and reads the state back.
 */
package com.teldalix.diaozk.feature.mine.setting

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import android.widget.TextView
import app.common.LogConfig
import app.login2.LoginRepository
import app.toast.ToastManager
import com.allen.library.SuperTextView
import com.blankj.utilcode.util.Utils
import com.teldalix.diaozk.R
import kotlinx.coroutines.runBlocking
import network.BaseUrlConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.Server

/** Message settings: the push and notice rows, labelled, their switches read from and sent to the backend replacement as "2" on, "1" off. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MessageSettingActivityTest {
    private lateinit var server: Server

    @Before
    fun startServer() {
        Utils.init(RuntimeEnvironment.getApplication())
        ToastManager.init(RuntimeEnvironment.getApplication())
        server = Server.start(0)
        BaseUrlConfig.setBaseUrl(server.baseUrl())
        val mobile = "13800000191"
        val user = runBlocking {
            val repository = LoginRepository()
            repository.getQuickLoginVerificationCode(this, mobile).getOrThrow()
            repository.loginWithSmsCode(this, mobile, server.smsCode(mobile)).getOrThrow()
        }
        LogConfig.setTokens(user["token"].asString, user["token_secret"].asString)
    }

    @After
    fun stopServer() {
        server.stop()
        BaseUrlConfig.setBaseUrl(null)
        LogConfig.setTokens(null, null)
    }

    /**
     * Each round idles the main looper and sleeps 10 ms, until done is true or 10 000 ms have
     * passed. Because it is a do-while, it idles at least once even when done is already true.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        } while (!done() && System.currentTimeMillis() < deadline)
    }

    /**
     * Searches depth first for the first Switch. A leaf that is not a Switch throws
     * ClassCastException, and a group without one makes firstNotNullOf throw. runCatching turns
     * both into null so the search moves on; loadedSwitches treats a throw at the top as "not
     * loaded yet".
     */
    private fun View.switch(): Switch = if (this is Switch) this else
        (0 until (this as ViewGroup).childCount).firstNotNullOf { runCatching { getChildAt(it)!!.switch() }.getOrNull() }

    private fun open() = Robolectric.buildActivity(MessageSettingActivity::class.java).setup().get()

    /** The switches a SuperTextView builds once the settings have loaded. */
    private fun loadedSwitches(activity: MessageSettingActivity): List<Switch> {
        val views = listOf(R.id.stv_switch_push, R.id.stv_switch_message).map { activity.findViewById<SuperTextView>(it)!! }
        idleUntil { views.all { runCatching { it.switch() }.isSuccess } }
        return views.map { it.switch() }
    }

    @Test
    fun rowsAreLabelledAndTurningPushOffIsStoredAndReadBackOff() {
        val activity = open()
        assertEquals(listOf("推送通知", "消息通知"), listOf(R.id.stv_switch_push, R.id.stv_switch_message).map { (activity.findViewById<SuperTextView>(it)!!.getChildAt(0) as TextView).text.toString() })
        val (push, notice) = loadedSwitches(activity)
        assertEquals(listOf(true, true), listOf(push.isChecked, notice.isChecked))

        push.isChecked = false
        // Each idleUntil { true } is a single round, so this gives about 100 × 10 ms = 1 s of real
        // time, with the looper idled every round, for the change to be sent.
        repeat(100) { idleUntil { true } }

        val (pushAgain, noticeAgain) = loadedSwitches(open())
        assertEquals(listOf(false, true), listOf(pushAgain.isChecked, noticeAgain.isChecked))
    }
}
