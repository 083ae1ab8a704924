package com.teldalix.diaozk.feature.video

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.common.LogConfig
import app.init.CoreInitializer
import app.startup.AppInitializer
import com.teldalix.diaozk.App
import com.teldalix.diaozk.MainActivity
import com.teldalix.diaozk.R
import com.teldalix.diaozk.feature.video.list.VideoBannerModel
import com.teldalix.diaozk.feature.video.list.VideoItemModel
import com.teldalix.diaozk.feature.video.list.VideoListFragment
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
import java.time.Duration

/** The video tab: the hot list with its banners and pages, and a video opening the detail. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class VideoTabTest {
    private lateinit var server: Server

    @Before
    fun startServer() {
        LogConfig.setTokens(null, null)
        // The start-up task the app runs once consent is given: the router and the image pipeline.
        CoreInitializer().run(AppInitializer.TASK_CORE)
        System.setProperty("server.page_size", "2")
        server = Server.start(0)
        BaseUrlConfig.setBaseUrl(server.baseUrl())
    }

    @After
    fun stopServer() {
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

    @Test
    fun hotListPagesAndAVideoOpensTheDetail() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.tab_4)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val video = activity.supportFragmentManager.fragments.filterIsInstance<VideoMainFragment>().single()
        val hot = video.childFragmentManager.fragments.filterIsInstance<VideoListFragment>()
            .first { it.arguments?.getString("type") == "hot" }
        val list = hot.requireView().findViewById<RecyclerView>(R.id.rv_list)!!
        val adapter = list.adapter as com.drake.brv.BindingAdapter
        settle { (adapter.models?.size ?: 0) >= 3 }
        // The first page: one banner row, then two videos, the hottest first (views plus ten per like).
        val banner = adapter.models!![0] as VideoBannerModel
        assertEquals(2, banner.banners.size)
        assertEquals(3, adapter.models!!.size)
        // Scrolled to its end: the next page.
        list.scrollBy(0, 10_000)
        settle { adapter.models!!.size >= 4 }
        val videos = adapter.models!!.drop(1).map { it as VideoItemModel }
        assertEquals(listOf("调漂四目钓二目", "米诺的三种收线节奏", "礁石矶钓实拍"), videos.map { it.title })

        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.video_item_layout)!!.performClick()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("com.teldalix.diaozk.feature.video.detail.VideoDetailActivity", intent.component!!.className)
        assertEquals("2", (intent.getSerializableExtra("params") as Map<*, *>)["id"])
    }
}
