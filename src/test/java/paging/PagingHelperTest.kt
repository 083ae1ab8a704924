/*
 * Pages a pond's album through PagingHelper against an in-process server, with the page size set
 * to 2 through a system property. A SmartRefreshLayout subclass exposes the no-more-data flag and
 * triggers the pull-up listener directly. Because answers come back asynchronously, each step
 * waits by idling the main looper until the adapter's count or flag changes. The test covers the
 * first load, a pull-up to the next page, and a refresh that starts over.
 */
package paging

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.paging.PagingRequest
import com.blankj.utilcode.util.Utils
import com.google.gson.JsonObject
import com.scwang.smart.refresh.layout.SmartRefreshLayout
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

/** A spot's album as the album screen pages it: first page on load, the next on pull-up, none after the last. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PagingHelperTest {
    private lateinit var server: Server

    /**
     * The subclass gives the test access to the protected fields mFooterNoMoreData and
     * mLoadMoreListener.
     */
    private class TestRefreshLayout(context: Context) : SmartRefreshLayout(context) {
        val noMoreData: Boolean get() = mFooterNoMoreData

        /** What the user's pull-up past the list's end does. */
        fun pullUp() = mLoadMoreListener.onLoadMore(this)
    }

    @Before
    fun startServer() {
        Utils.init(RuntimeEnvironment.getApplication())
        // The property is set before Server.start and cleared in stopServer, so other tests get
        // the default page size.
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

    /**
     * Polls for up to 10 s, idling the main looper so that posted responses get delivered. On
     * timeout it returns silently, and the assertion after it reports the failure.
     */
    private fun waitUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun readsTwoPagesAndStopsAtTheLast() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        val refresh = TestRefreshLayout(activity).apply { addView(list) }
        activity.setContentView(refresh)
        val adapter = PagingAdapter().apply { addType<JsonObject>(android.R.layout.simple_list_item_1) }
        // Requests v1/pond/album for pond 1, reads the items from the "list" field and parses each
        // one as a JsonObject.
        val request = PagingRequest(activity, "v1/pond/album", hashMapOf("pond_id" to "1"), "list", JsonObject::class.java)
        val helper = PagingHelper.Builder<JsonObject>().setAdapter(adapter).bind(refresh, list, null).setRequest(request).build()

        helper.load()
        waitUntil { adapter.modelCount == 2 }
        assertEquals(2, adapter.modelCount)
        assertFalse(refresh.noMoreData)

        refresh.pullUp()
        // The second page adds one item, fewer than the page size of 2, so the album holds 3 items
        // and the footer should then show no more data.
        waitUntil { adapter.modelCount == 3 }
        assertEquals(3, adapter.modelCount)
        waitUntil { refresh.noMoreData }
        assertTrue(refresh.noMoreData)

        // Pull-to-refresh starts over at the first page.
        helper.refresh()
        // The refresh replaces the rows with page one's 2 items and resets the no-more-data flag.
        waitUntil { adapter.modelCount == 2 }
        assertEquals(2, adapter.modelCount)
        assertFalse(refresh.noMoreData)
    }
}
