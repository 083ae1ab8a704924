package com.teldalix.diaozk.feature.community.tags

import android.app.Application
import android.content.Intent
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.init.CoreInitializer
import app.startup.AppInitializer
import com.blankj.utilcode.util.Utils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.teldalix.diaozk.R
import com.teldalix.diaozk.feature.publish.PublishActivity
import multistate.LoadState
import multistate.MultiStateView
import network.BaseUrlConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import java.time.Duration

/**
 * The tag page (deep link tags), a screen built on BaseActivity: its header and app bar from
 * v1/content/tagContents, one list per filter tab paging v1/content/tagcontents, the error state
 * with its retry, and the publish button.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommunityTagsActivityTest {
    private var server: Server? = null

    @Before
    fun setUp() {
        Utils.init(RuntimeEnvironment.getApplication())
        CoreInitializer().run(AppInitializer.TASK_CORE)
    }

    @After
    fun stopServer() {
        server?.stop()
        System.clearProperty("server.page_size")
        BaseUrlConfig.setBaseUrl(null)
    }

    private fun startServer() = Server.start(0).also { server = it; BaseUrlConfig.setBaseUrl(it.baseUrl()) }

    private fun open(id: String) = Robolectric.buildActivity(
        CommunityTagsActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), CommunityTagsActivity::class.java).putExtra("params", hashMapOf("id" to id))
    ).setup().get()

    private fun waitUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    private fun MultiStateView.await(state: LoadState) {
        waitUntil { this.state == state }
        assertEquals(state, this.state)
    }

    /** What the user's pull-up past the list's end does: the load-more listener the screen gave its refresh layout. */
    private fun SmartRefreshLayout.pullUp() =
        (SmartRefreshLayout::class.java.getDeclaredField("mLoadMoreListener").apply { isAccessible = true }.get(this) as OnLoadMoreListener).onLoadMore(this)

    private val SmartRefreshLayout.noMoreData
        get() = SmartRefreshLayout::class.java.getDeclaredField("mFooterNoMoreData").apply { isAccessible = true }.getBoolean(this)

    private fun CommunityTagsActivity.tagFragments() =
        supportFragmentManager.fragments.filterIsInstance<CommunityTagFragment>()

    @Test
    fun errorStateRetryLoadsTheTagPageAndItsPublishButtonOpensPublishing() {
        // Nothing listens on port 1, so the first load fails.
        BaseUrlConfig.setBaseUrl("http://127.0.0.1:1/")
        val activity = open("1")
        val state = activity.multiStateView!!
        state.await(LoadState.ERROR)
        val retry = state.view!!.findViewById<TextView>(R.id.tv_retry)!!
        assertTrue(retry.isShown)

        startServer()
        retry.performClick()
        state.await(LoadState.CONTENT)
        assertFalse(retry.isShown)
        assertEquals("路亚", activity.binding.tvTitle.text.toString())
        assertEquals("路亚", activity.binding.tvHeaderTitle.text.toString())
        assertEquals("用拟饵钓掠食性鱼的钓法", activity.binding.tvDesc.text.toString())
        assertEquals(Color.WHITE, activity.binding.tvDesc.currentTextColor)
        assertTrue(activity.binding.llTips.childCount > 0)
        // One list per filter tab (最新, 最热), each showing the tag's post.
        val pages = activity.tagFragments()
        assertEquals(2, pages.size)
        waitUntil { pages[0].binding.rvList.adapter?.itemCount == 1 }
        assertEquals(1, pages[0].binding.rvList.adapter?.itemCount)

        activity.binding.tvPost.performClick()
        assertEquals(PublishActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun anErrorEnvelopeShowsTheErrorState() {
        startServer()
        // No tag 99: the server answers code -1 with its message.
        open("99").multiStateView!!.await(LoadState.ERROR)
    }

    @Test
    fun aTagListReadsTwoPagesAndStopsAtTheLast() {
        System.setProperty("server.page_size", "1")
        startServer()
        // Tag 2 (台钓) holds two posts: one a page.
        val activity = open("2")
        activity.multiStateView!!.await(LoadState.CONTENT)
        val page = activity.tagFragments()[0]
        val list = page.binding.rvList
        waitUntil { list.adapter?.itemCount == 1 }
        assertEquals(1, list.adapter?.itemCount)

        assertFalse(page.binding.refresh.noMoreData)
        // The user's pull-up past the end asks for the next page.
        page.binding.refresh.pullUp()
        waitUntil { list.adapter?.itemCount == 2 }
        assertEquals(2, list.adapter?.itemCount)
        // The server named no page after it: the list says there is no more.
        waitUntil { page.binding.refresh.noMoreData }
        assertTrue(page.binding.refresh.noMoreData)
    }
}
