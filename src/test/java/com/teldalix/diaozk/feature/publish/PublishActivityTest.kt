/*
 * Walks the publish flow under Robolectric with the real App and a Server started for each test.
 * Local helpers pace the main looper: settle advances it in 100 ms steps with short real sleeps,
 * and click waits out the debounce before tapping. toast, nextStarted, texts and findText read
 * what the screens show or start. The second test goes from an empty form through refusals, an
 * image, a saved and restored draft and a place choice to publishing. It then finds the post in
 * the same-city feed straight from the server.
 */
package com.teldalix.diaozk.feature.publish

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.LogConfig
import app.login2.LoginRepository
import app.startup.AppInitializer
import app.toast.ToastManager
import com.baidu.location.LocationClient
import com.google.gson.JsonParser
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.teldalix.diaozk.App
import com.teldalix.diaozk.MainActivity
import com.teldalix.diaozk.R
import com.teldalix.diaozk.feature.community.tags.CommunityTagsActivity
import kotlinx.coroutines.runBlocking
import network.BaseUrlConfig
import okhttp3.OkHttpClient
import okhttp3.Request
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
import storage.KvStorage
import java.io.File
import java.time.Duration

/** Publishing a post through the app's screens, from its start against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class PublishActivityTest {
    private lateinit var server: Server
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = Server.start(0)
        BaseUrlConfig.setBaseUrl(server.baseUrl())
        // Tokens are cleared so each test starts logged out; the first test relies on this to be
        // sent to login.
        LogConfig.setTokens(null, null)
        // Removing the draft keeps a draft saved by an earlier test from being restored into a
        // fresh form.
        KvStorage.getDefault().remove("publish_draft")
        AppInitializer.initTasks()
        ToastManager.init(app)
        // The phone stands at Yuyuantan park in Beijing.
        System.setProperty(LocationClient.LOCATION_PROPERTY, "116.32212,39.92180")
    }

    @After
    fun tearDown() {
        System.clearProperty(LocationClient.LOCATION_PROPERTY)
        server.stop()
        BaseUrlConfig.setBaseUrl(null)
        LogConfig.setTokens(null, null)
    }

    private fun settle(millis: Long = 500) {
        // Runs millis / 100 rounds, each sleeping 20 ms of real time and moving the looper 100 ms.
        // The default 500 gives 5 rounds, 100 gives one, and anything under 100 gives none.
        repeat((millis / 100).toInt()) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    /** Taps [view] more than half a second after the last tap, as the app's click debounce lets through. */
    private fun click(view: View) {
        Thread.sleep(510)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
    }

    private fun toast(): String? {
        // Idling first lets a toast posted to the main looper be shown before its text is read.
        shadowOf(Looper.getMainLooper()).idle()
        return ShadowToast.getTextOfLatestToast()
    }

    /**
     * Logs in by SMS. A code is requested, the code the server issued for the number is read back
     * and used, and the returned token pair goes into LogConfig.
     */
    private fun signIn() {
        val mobile = "13800000022"
        val user = runBlocking {
            val login = LoginRepository()
            login.getQuickLoginVerificationCode(this, mobile).getOrThrow()
            login.loginWithSmsCode(this, mobile, server.smsCode(mobile)).getOrThrow()
        }
        LogConfig.setTokens(user["token"].asString, user["token_secret"].asString)
    }

    private fun nextStarted(activity: Activity): Intent = shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity

    /**
     * TextView is matched before ViewGroup, so EditTexts and buttons give their text and other
     * views give nothing. Results come in depth-first order.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun publishTabAsksForLoginFirstAndTagPageButtonOpensPublish() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        click(main.findViewById<View>(R.id.tab_3)!!)
        // Before signIn no token is set, so the tab leads to the login screen; after it, the same
        // tab leads to PublishActivity.
        assertEquals("com.teldalix.diaozk.feature.login.LoginActivity", nextStarted(main).component!!.className)

        signIn()
        click(main.findViewById<View>(R.id.tab_3)!!)
        assertEquals(PublishActivity::class.java.name, nextStarted(main).component!!.className)

        // A tag page's publish button opens the same screen.
        val tagPage = Intent(app, CommunityTagsActivity::class.java).putExtra("params", hashMapOf("id" to "1"))
        val tags = Robolectric.buildActivity(CommunityTagsActivity::class.java, tagPage).setup().get()
        click(tags.findViewById<View>(R.id.tv_post)!!)
        assertEquals(PublishActivity::class.java.name, nextStarted(tags).component!!.className)
    }

    /**
     * A 360×640 dp screen at xhdpi, that is 720×1280 px, gives the layout checks below a fixed
     * size.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun postWithImagePlaceAndDraftReachesTheFeed() {
        signIn()
        // Camera, storage and location permissions are granted up front so the picker and place
        // steps are not stopped by a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        var screen = Robolectric.buildActivity(PublishActivity::class.java).setup()
        var publish = screen.get()
        assertEquals("填写标题会有更多赞哦", publish.findViewById<EditText>(R.id.et_title)!!.hint.toString())
        assertTrue(texts(publish.findViewById<View>(R.id.topic_view)!!).containsAll(listOf("路亚", "台钓", "海钓")))
        // The add-image tile and the place row say what they do.
        assertTrue(texts(publish.findViewById<View>(R.id.et_title_row)!!).containsAll(listOf("添加图片", "添加地点")))
        // The publish bar stands at the bottom of the screen, under the form.
        settle()
        val bar = publish.findViewById<View>(R.id.ctl_bottom_layout)!!
        // A top above 0 and a bottom equal to the parent's height put the bar at the bottom edge.
        // The title row must end at or above the bar's top.
        assertTrue(bar.top > 0 && bar.bottom == (bar.parent as View).height && publish.findViewById<View>(R.id.et_title_row)!!.bottom <= bar.top)

        // Without an image the post is refused (min_imgs 1).
        click(publish.findViewById<View>(R.id.tv_publish)!!)
        assertEquals("请添加配图, 不少于1张", toast())

        // An image from the picker, as PictureSelector hands back the user's choice.
        val file = File(publish.cacheDir, "catch.jpg")
        // A 400×400 JPEG written to the cache directory gives the picked media a real file with
        // the size declared below.
        file.outputStream().use { Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, it) }
        click(publish.findViewById<View>(R.id.ctl_add_image)!!)
        val picked = LocalMedia.create().apply {
            path = file.absolutePath; realPath = file.absolutePath; mimeType = "image/jpeg"; width = 400; height = 400
        }
        // The result listener is called after the add-image tap, with a list holding the one
        // picked image.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(picked))
        settle()

        // Blank title refused; then the text, left with the exit prompt's "save".
        click(publish.findViewById<View>(R.id.tv_publish)!!)
        assertEquals("请填写标题", toast())
        publish.findViewById<EditText>(R.id.et_title)!!.setText("玉渊潭的鲫鱼")
        publish.findViewById<EditText>(R.id.et_content)!!.setText("早上打窝，两条鲫鱼")
        // Pressing back with filled fields is expected to raise the exit prompt, whose save button
        // is found by its text. findText returns null and !! fails if the button is absent.
        publish.onBackPressed()
        settle()
        click(findText(publish.window.decorView, "立即保存")!!)
        settle()
        assertTrue(publish.isFinishing)

        // Back on the screen, the draft is restored.
        screen = Robolectric.buildActivity(PublishActivity::class.java).setup()
        publish = screen.get()
        assertEquals("玉渊潭的鲫鱼", publish.findViewById<EditText>(R.id.et_title)!!.text.toString())
        assertEquals(2, publish.findViewById<RecyclerView>(R.id.rv_img)!!.adapter!!.itemCount)

        // The place: the nearby list starts with "do not show the place"; the district row is chosen.
        click(publish.findViewById<View>(R.id.ll_select_address)!!)
        // The request is kept so the place screen's result can be fed back into the publish screen
        // with receiveResult.
        val pick = shadowOf(publish).nextStartedActivityForResult
        val poi = Robolectric.buildActivity(SelectPoiActivity::class.java, pick.intent).setup().get()
        settle()
        val rows = poi.findViewById<RecyclerView>(R.id.rv)!!
        // Empty texts in the row are skipped before comparing.
        assertEquals("不显示当前位置", texts(rows.getChildAt(0)).first { it.isNotEmpty() })
        click(rows.getChildAt(1))
        shadowOf(publish).receiveResult(pick.intent, shadowOf(poi).resultCode, shadowOf(poi).resultIntent)
        val place = publish.findViewById<TextView>(R.id.tv_location)!!.text.toString()

        click(publish.findViewById<View>(R.id.tv_publish)!!)
        val until = System.currentTimeMillis() + 20_000
        // Polls for up to 20 s of real time, one settle(100) round per pass: a 20 ms sleep and 100
        // ms of looper time.
        while (!publish.isFinishing && System.currentTimeMillis() < until) settle(100)
        assertTrue(publish.isFinishing)
        // A successful publish removes the saved draft.
        assertEquals(null, KvStorage.getDefault().getString("publish_draft", null))

        // The new post is in the same-city feed of the place's city code from region.db (Beijing), with its own image.
        val feed = OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "v1/home/index?type=same_city&city_code=110100&page=0").build())
            .execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
        val post = feed["data"].asJsonObject["feeds"].asJsonArray.map { it.asJsonObject }.first { it["title"].asString == "玉渊潭的鲫鱼" }
        assertEquals(place, post["place"].asString)
        // post.toString() is the failure message, so a failing check prints the whole post.
        assertTrue(post.toString(), !post["img"].asString.contains("files/img/post"))
    }

    private fun findText(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }
}
