/*
 * Runs the publish flow against an in-process test server and checks the image selector's add
 * tile. Before each test the utility library gets the application context, a server starts and the
 * base URL is pointed at it. After each test the server stops and the base URL and login tokens
 * are cleared, so nothing carries over to the next test. The upload test logs in by SMS code first
 * and stores the tokens through LogConfig before any upload or post call is made.
 */
package com.teldalix.diaozk.feature.publish

import android.app.Application
import android.graphics.Bitmap
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.common.LogConfig
import app.login2.LoginRepository
import app.repository.FileUploadRepository
import com.blankj.utilcode.util.Utils
import com.luck.picture.lib.entity.LocalMedia
import com.teldalix.diaozk.common.network.HttpResult
import com.teldalix.diaozk.common.repository.RequestRepository
import imageselector.ImageSelectorAdapter
import kotlinx.coroutines.runBlocking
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
import server.Server
import java.io.File

/** Publishing: images uploaded as type post, then v1/content/addPost with their ids in imgs. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PublishTest {
    private lateinit var server: Server

    @Before
    fun startServer() {
        Utils.init(RuntimeEnvironment.getApplication())
        // Port 0 lets the server take any free port, and baseUrl() reports the address it chose.
        server = Server.start(0)
        BaseUrlConfig.setBaseUrl(server.baseUrl())
    }

    @After
    fun stopServer() {
        server.stop()
        BaseUrlConfig.setBaseUrl(null)
        LogConfig.setTokens(null, null)
    }

    @Test
    fun imagesAreUploadedThenThePostIsSent() {
        val mobile = "13800000020"
        runBlocking {
            val login = LoginRepository()
            // A code has to be requested before the server can hand back the SMS code that the
            // login uses.
            login.getQuickLoginVerificationCode(this, mobile).getOrThrow()
            val user = login.loginWithSmsCode(this, mobile, server.smsCode(mobile)).getOrThrow()
            LogConfig.setTokens(user["token"].asString, user["token_secret"].asString)
        }
        // A started activity is needed because RequestRepository takes it, and its cache directory
        // holds the test image.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val image = File(activity.cacheDir, "fish.jpg")
        // A 40×30 bitmap compressed to JPEG gives a real image file for the upload to read.
        image.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // The map must stay mutable: the test later reads "imgs" from this same map, which shows
        // that uploadAndPost writes into the params it is given.
        val params = hashMapOf("title" to "鲫鱼", "content" to "早上的收获", "tags" to "", "place" to "")
        var result: Result<HttpResult>? = null

        RequestRepository(activity, FileUploadRepository())
            .uploadAndPost("v1/content/addPost", params, listOf(image.absolutePath), "post") { result = it }
        // The callback lands on the main looper, which Robolectric runs only when idled. The loop
        // idles it every 20 ms until a result arrives or 20 s pass, and if time runs out, result
        // stays null and the !! below fails.
        val until = System.currentTimeMillis() + 20_000
        while (result == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertTrue(result!!.getOrThrow().code > 0)
        // imgs carries "fileId|width|height" of the one uploaded image
        assertEquals(3, params["imgs"]!!.split("|").size)
    }

    @Test
    fun theAddTileShowsOnlyBelowTheImageLimit() {
        val adapter = ImageSelectorAdapter(ImageSelectorAdapter.TYPE_PUBLISH, 3)
        adapter.setMediaList(List(2) { LocalMedia.generateHttpAsLocalMedia("/sdcard/$it.jpg") })
        // Two images under a limit of 3 give three models: the two images and the add tile.
        assertEquals(3, adapter.modelCount)
        adapter.setMediaList(List(3) { LocalMedia.generateHttpAsLocalMedia("/sdcard/$it.jpg") })
        // At the limit no model is a String, so the add tile, which is a String model, is gone.
        assertEquals(listOf(false, false, false), adapter.models!!.map { it is String })
    }
}
