/*
 * Loads the first page of the v1/home/index feed from a local Server through PagingRequest, with
 * WeatherPageLoader as the page parser, and checks the order and content of the recommended
 * channel's cards. Each test points BaseUrlConfig at a freshly started server and clears it
 * afterwards; firstPage pumps the main looper until its callback fires or ten seconds pass.
 */
package app.feed

import android.app.Application
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.pagination.PagingDataSource
import app.paging.PagingRequest
import com.blankj.utilcode.util.Utils
import com.google.gson.JsonObject
import com.teldalix.diaozk.feature.community.model.FeedBannerModel
import com.teldalix.diaozk.feature.community.model.FeedContentModel
import com.teldalix.diaozk.feature.community.model.FeedLocalModel
import com.teldalix.diaozk.feature.community.selection.WeatherPageLoader
import network.BaseUrlConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import paging.PagingLoadType
import server.Server

/** The community feed (v1/home/index) read from the backend replacement into its card models. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommunityFeedTest {
    private lateinit var server: Server
    /**
     * An owner fixed at RESUMED for PagingRequest, so no activity or fragment is needed.
     */
    private val owner = object : LifecycleOwner {
        val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override val lifecycle: Lifecycle get() = registry
    }

    @Before
    fun startServer() {
        Utils.init(RuntimeEnvironment.getApplication())
        server = Server.start(0)
        BaseUrlConfig.setBaseUrl(server.baseUrl())
    }

    @After
    fun stopServer() {
        server.stop()
        BaseUrlConfig.setBaseUrl(null)
    }

    /** The first page of a channel, parsed as the selection feed parses it. */
    private fun firstPage(params: HashMap<String, String>): Result<List<Any>> {
        // Any as the item type lets one list carry the different card models.
        val request = PagingRequest(owner, "v1/home/index", params, "feeds", Any::class.java)
        // The selection feed's parser, so the items come back as the card models the test casts
        // to.
        request.dataExtractor.customParser = WeatherPageLoader
        var loaded: Result<List<Any>>? = null
        request.loadData(PagingLoadType.ON_LOAD_FIRST_PAGE_DATA, object : PagingDataSource.DataSourceCallback<Any> {
            override fun onLoaded(noMorePage: Boolean, rawData: JsonObject, result: Result<List<Any>>) {
                loaded = result
            }
        })
        // Each pass idles the main looper and sleeps 10 ms; if nothing arrives within ten seconds,
        // loaded stays null and the !! below throws NullPointerException.
        val deadline = System.currentTimeMillis() + 10_000
        while (loaded == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return loaded!!
    }

    @Test
    fun recommendedChannelGivesBannerLocalCardWikiGuideAndPosts() {
        // getOrThrow rethrows the error of a failed load.
        val items = firstPage(hashMapOf("type" to "recommend")).getOrThrow()

        // Expected layout: banner at 0, local card at 1, then content cards, first mini_card, then
        // guide, then posts.
        val banner = items[0] as FeedBannerModel
        assertTrue(banner.elements.isNotEmpty())
        assertTrue(banner.elements.all { it.scheme.isNotEmpty() })
        assertEquals("看看附近钓友的鱼获", (items[1] as FeedLocalModel).same_city_desc)
        // A ClassCastException here means an entry arrived in another position or as another
        // model.
        val cards = items.drop(2).map { it as FeedContentModel }
        assertEquals(listOf("mini_card", "guide"), cards.take(2).map { it.type })
        assertEquals(2, cards[0].elements.size)
        val posts = cards.drop(2)
        assertTrue(posts.isNotEmpty())
        // Every post must be of type content with a non-empty action_param and scheme.
        assertTrue(posts.all { it.type == "content" && it.action_param.isNotEmpty() && it.scheme.isNotEmpty() })
    }
}
