package com.teldalix.diaozk.feature.mine.setting.feedback

import android.os.Looper
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import app.common.LogConfig
import app.init.CoreInitializer
import app.login2.LoginRepository
import app.login2.UserInfoHelper
import app.router.DeepLinkRouter
import app.startup.AppInitializer
import com.teldalix.diaozk.App
import com.teldalix.diaozk.R
import kotlinx.coroutines.runBlocking
import network.BaseUrlConfig
import network.RequestBuilder
import network.asDataJsonObject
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
import java.time.Duration

/** Feedback (J57): the deep link opens the conversation page, a message typed in the input bar goes to v1/help/feedback. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class FeedbackActivityTest {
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

    @Test
    fun aTypedMessageIsSentAndTheInputCleared() {
        val mobile = "13800000003"
        val user = runBlocking {
            val repository = LoginRepository()
            repository.getQuickLoginVerificationCode(this, mobile).getOrThrow()
            repository.loginWithSmsCode(this, mobile, server.smsCode(mobile)).getOrThrow()
        }
        LogConfig.setTokens(user["token"].asString, user["token_secret"].asString)
        DeepLinkRouter.handleScheme("diaozk://feedback")
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java, intent).setup().get()
        settle()

        val input = activity.findViewById<EditText>(R.id.et_input)!!
        input.setText("   ")
        input.onEditorAction(EditorInfo.IME_ACTION_SEND)
        input.setText("鱼竿断了怎么办")
        input.onEditorAction(EditorInfo.IME_ACTION_SEND)
        settle { input.text.isEmpty() }

        assertEquals("", input.text.toString())
        val list = runBlocking { RequestBuilder.create("v1/help/feedbacks").page(0).buildRequestModel().asDataJsonObject(this) }.getOrThrow()["list"].asJsonArray
        assertEquals(listOf("鱼竿断了怎么办"), list.map { it.asJsonObject["content"].asString })
    }
}
