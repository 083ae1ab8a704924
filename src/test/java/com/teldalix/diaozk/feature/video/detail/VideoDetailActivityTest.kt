package com.teldalix.diaozk.feature.video.detail

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.common.LogConfig
import app.init.CoreInitializer
import app.init.VideoPlayerInitializer
import app.login2.LoginRepository
import app.startup.AppInitializer
import com.bumptech.glide.Glide
import com.teldalix.diaozk.App
import com.teldalix.diaozk.R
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
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import server.Server
import xyz.doikki.videoplayer.player.VideoView
import java.time.Duration
import kotlin.concurrent.thread

/** The video detail: the linked video first, the next page, the end at the last video, and like, favourite and follow behind the login. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class VideoDetailActivityTest {
    private lateinit var server: Server
    private val played = mutableListOf<DataSource>()

    @Before
    fun startServer() {
        LogConfig.setTokens(null, null)
        CoreInitializer().run(AppInitializer.TASK_CORE)
        VideoPlayerInitializer().run(AppInitializer.TASK_VIDEO_PLAYER)
        System.setProperty("server.page_size", "2")
        server = Server.start(0)
        BaseUrlConfig.setBaseUrl(server.baseUrl())
        // The platform player under Robolectric knows a clip only once it is described: each is a minute.
        ShadowMediaPlayer.setMediaInfoProvider { played += it; ShadowMediaPlayer.MediaInfo(60_000, 0) }
    }

    @After
    fun stopServer() {
        LogConfig.setTokens(null, null)
        server.stop()
        System.clearProperty("server.page_size")
        BaseUrlConfig.setBaseUrl(null)
    }

    /** Runs the main thread for app time while background answers land: until [until] holds, or a short while. */
    private fun settle(until: (() -> Boolean)? = null) {
        val deadline = System.currentTimeMillis() + if (until == null) 1_000 else 10_000
        do {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        } while (until?.invoke() != true && System.currentTimeMillis() < deadline)
    }

    private fun open(id: String): VideoDetailActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity::class.java)
            .putExtra("params", hashMapOf("id" to id))
        return Robolectric.buildActivity(VideoDetailActivity::class.java, intent).setup().get()
    }

    /** The page view of the video at [position]. */
    private fun page(pager: ViewPager2, position: Int): View =
        (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(position)!!.itemView

    @Test
    fun theLinkedVideoPlaysFirstAndTheLastPageAsksForTheNextUntilThereIsNone() {
        val activity = open("3")
        val pager = activity.findViewById<ViewPager2>(R.id.view_pager)!!
        settle { pager.adapter!!.itemCount == 2 }
        settle()
        assertEquals("礁石矶钓实拍", page(pager, 0).findViewById<TextView>(R.id.tv_title)!!.text.toString())
        // The one player sits in the selected page.
        assertTrue(page(pager, 0).findViewById<ViewGroup>(R.id.container)!!.getChildAt(0) is VideoView)
        // The time text is the played position over the clip's minute.
        assertTrue(Regex("00:0\\d/01:00").matches(page(pager, 0).findViewById<TextView>(R.id.tv_time)!!.text))

        // The next page's clip was fetched ahead into Glide's disk cache: the player plays that file.
        var cached = listOf<DataSource>()
        thread { cached = (1..3).map { DataSource.toDataSource(Glide.with(activity.applicationContext).downloadOnly()
            .load(server.baseUrl() + "files/video/$it.mp4").submit().get().absolutePath) } }.join()
        pager.currentItem = 1
        settle { pager.adapter!!.itemCount == 3 }
        assertEquals(3, pager.adapter!!.itemCount)
        settle()
        assertTrue(page(pager, 1).findViewById<ViewGroup>(R.id.container)!!.getChildAt(0) is VideoView)
        assertTrue(played.last() in cached)

        // That page was the last (next_page 0): the last video asks for no page again.
        pager.currentItem = 2
        settle()
        assertEquals(3, pager.adapter!!.itemCount)
    }

    @Test
    fun recreatingTheScreenReloadsItsFirstPageWithoutDoublingIt() {
        val controller = Robolectric.buildActivity(VideoDetailActivity::class.java, Intent(RuntimeEnvironment.getApplication(),
            VideoDetailActivity::class.java).putExtra("params", hashMapOf("id" to "3"))).setup()
        settle { controller.get().findViewById<ViewPager2>(R.id.view_pager)!!.adapter!!.itemCount == 2 }
        // Recreated with its ViewModel kept, the screen loads its first page afresh.
        controller.recreate()
        settle()
        assertEquals(2, controller.get().findViewById<ViewPager2>(R.id.view_pager)!!.adapter!!.itemCount)
    }

    @Test
    fun likeFavouriteAndFollowAskForTheLoginThenCountAndStay() {
        val activity = open("1")
        val pager = activity.findViewById<ViewPager2>(R.id.view_pager)!!
        settle { pager.adapter!!.itemCount > 0 }
        val view = page(pager, 0)
        val like = view.findViewById<View>(R.id.action_like)!!
        val follow = view.findViewById<TextView>(R.id.stv_follow)!!

        // Logged out: the like opens the login and changes nothing.
        like.performClick()
        assertEquals("com.teldalix.diaozk.feature.login.LoginActivity",
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
        assertEquals("1", like.findViewById<TextView>(R.id.tv_tab_name)!!.text.toString())

        signIn("13800000031")
        settle()
        like.performClick()
        view.findViewById<View>(R.id.action_favorite)!!.performClick()
        assertEquals("2", like.findViewById<TextView>(R.id.tv_tab_name)!!.text.toString())
        follow.performClick()
        settle { follow.text == "已关注" }
        assertEquals("已关注", follow.text.toString())
        settle()

        // What the server holds now: the video liked, favourited, its author followed.
        val video = videos()["feeds"].asJsonArray[0].asJsonObject
        assertEquals(listOf(2, 2, 2, 2, 1), listOf("like_status", "total_like", "fav_status", "follow_status", "total_fav").map { video[it].asInt })

        // A second tap takes the like back, on the screen and on the server.
        like.performClick()
        assertEquals("1", like.findViewById<TextView>(R.id.tv_tab_name)!!.text.toString())
        settle()
        assertEquals(listOf(1, 1), listOf("like_status", "total_like").map { videos()["feeds"].asJsonArray[0].asJsonObject[it].asInt })
    }

    private fun videos() = OkHttpClient().newCall(Request.Builder()
        .url(server.baseUrl() + "v1/content/detailVideos?id=1&token=" + LogConfig.getToken()).build()).execute()
        .use { com.google.gson.JsonParser.parseString(it.body!!.string()).asJsonObject["data"].asJsonObject }

    private fun signIn(mobile: String) {
        val user = runBlocking {
            val repository = LoginRepository()
            repository.getQuickLoginVerificationCode(this, mobile).getOrThrow()
            repository.loginWithSmsCode(this, mobile, server.smsCode(mobile)).getOrThrow()
        }
        LogConfig.setTokens(user["token"].asString, user["token_secret"].asString)
    }
}
