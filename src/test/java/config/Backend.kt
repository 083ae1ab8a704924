package config

import android.Manifest
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import app.common.LogConfig
import app.init.CoreInitializer
import app.login2.LoginRepository
import app.login2.UserInfoHelper
import app.startup.AppInitializer
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DoubleUtils
import kotlinx.coroutines.runBlocking
import network.BaseUrlConfig
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.Server
import java.io.File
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

/**
 * With the camera and storage permissions granted, taps [picker], which opens PictureSelector, and picks a 400x400 JPEG
 * written in [dir], as the picker hands back the user's choice. The picker's double-tap guard keeps a static time of
 * the host clock, which each test starts anew: it is cleared before and after, so no other test's tap blocks this one.
 */
fun pickImage(picker: View, dir: File) {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    val guard = DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }
    guard.setLong(null, -1000)
    picker.performClick()
    guard.setLong(null, -1000)
    val file = File(dir, "picked.jpg")
    file.outputStream().use { Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, it) }
    SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(LocalMedia.create().apply {
        path = file.absolutePath; realPath = file.absolutePath; mimeType = "image/jpeg"; width = 400; height = 400
    }))
}
