package config

import android.os.Looper
import app.common.LogConfig
import app.init.CoreInitializer
import app.login2.LoginRepository
import app.login2.UserInfoHelper
import app.startup.AppInitializer
import kotlinx.coroutines.runBlocking
import network.BaseUrlConfig
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import server.Server
import java.time.Duration

/** The backend replacement in process for a test of the app's screens: the app's core set up, nobody logged in before or after. */
class Backend : ExternalResource() {
    lateinit var server: Server

    override fun before() {
        server = Server.start(0)
        BaseUrlConfig.setBaseUrl(server.baseUrl())
        CoreInitializer().run(AppInitializer.TASK_CORE)
        UserInfoHelper.logout()
    }

    override fun after() {
        UserInfoHelper.logout()
        shadowOf(Looper.getMainLooper()).idle()
        server.stop()
        BaseUrlConfig.setBaseUrl(null)
    }

    /** Logs [mobile] in through the app's SMS login, with the code the backend sent. */
    fun logIn(mobile: String) {
        val user = runBlocking {
            val repository = LoginRepository()
            repository.getQuickLoginVerificationCode(this, mobile).getOrThrow()
            repository.loginWithSmsCode(this, mobile, server.smsCode(mobile)).getOrThrow()
        }
        LogConfig.setTokens(user["token"].asString, user["token_secret"].asString)
    }
}

/** Runs the main looper [millis] of app time, and on until [done] (at most 10 s), letting the backend's answers land. */
fun settle(millis: Long = 1500, done: () -> Boolean = { true }) {
    var steps = 0
    val end = System.currentTimeMillis() + 10_000
    while ((steps++ < millis / 100 || !done()) && System.currentTimeMillis() < end) {
        Thread.sleep(30)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }
}
