package app.feed

import android.app.Application
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.common.LogConfig
import app.login2.LoginRepository
import app.pagination.PagingDataSource
import app.paging.PagingRequest
import app.repository.ActionRepository
import com.blankj.utilcode.util.Utils
import com.google.gson.JsonObject
import com.teldalix.diaozk.feature.community.model.FeedBannerModel
import com.teldalix.diaozk.feature.community.model.FeedContentModel
import com.teldalix.diaozk.feature.community.model.FeedLocalModel
import com.teldalix.diaozk.feature.community.selection.WeatherPageLoader
import kotlinx.coroutines.runBlocking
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
        LogConfig.setTokens(null, null)
    }

    /** The first page of a channel, parsed as the selection feed parses it. */
    private fun firstPage(params: HashMap<String, String>): Pair<JsonObject, Result<List<Any>>> {
        val request = PagingRequest(owner, "v1/home/index", params, "feeds", Any::class.java)
        request.dataExtractor.customParser = WeatherPageLoader
        var loaded: Pair<JsonObject, Result<List<Any>>>? = null
        request.loadData(PagingLoadType.ON_LOAD_FIRST_PAGE_DATA, object : PagingDataSource.DataSourceCallback<Any> {
            override fun onLoaded(noMorePage: Boolean, rawData: JsonObject, result: Result<List<Any>>) {
                loaded = rawData to result
            }
        })
        val deadline = System.currentTimeMillis() + 10_000
        while (loaded == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return loaded!!
    }

    @Test
    fun recommendedChannelGivesBannerLocalCardWikiGuideAndPosts() {
        val (data, result) = firstPage(hashMapOf("type" to "recommend"))
        val items = result.getOrThrow()

        val banner = items[0] as FeedBannerModel
        assertTrue(banner.elements.isNotEmpty())
        assertTrue(banner.elements.all { it.scheme.isNotEmpty() })
        assertEquals("看看附近钓友的鱼获", (items[1] as FeedLocalModel).same_city_desc)
        val cards = items.drop(2).map { it as FeedContentModel }
        assertEquals(listOf("mini_card", "guide"), cards.take(2).map { it.type })
        assertEquals(2, cards[0].elements.size)
        val posts = cards.drop(2)
        assertTrue(posts.isNotEmpty())
        assertTrue(posts.all { it.type == "content" && it.action_param.isNotEmpty() && it.scheme.isNotEmpty() })

        // A filter chip from filter_tabs narrows the feed to the posts under its tag.
        val filter = data.getAsJsonArray("filter_tabs")[0].asJsonObject["filter"].asString
        val tagName = data.getAsJsonArray("filter_tabs")[0].asJsonObject["name"].asString
        val (_, filtered) = firstPage(hashMapOf("type" to "recommend", "filter" to filter))
        val tagged = filtered.getOrThrow().map { it as FeedContentModel }
        assertTrue(tagged.isNotEmpty() && tagged.size < posts.size)
        assertTrue(tagged.all { it.tag_name == tagName })
    }

    @Test
    fun likeAndUnlikeChangeTheCardsCount() {
        signIn("13800000004")
        fun post() = firstPage(hashMapOf("type" to "recommend")).second.getOrThrow()
            .filterIsInstance<FeedContentModel>().first { it.type == "content" }
        val before = post()

        runBlocking { ActionRepository.like(this, before.action_param) }
        val liked = post()
        assertEquals(2, liked.like_status)
        assertEquals(before.total_like + 1, liked.total_like)

        runBlocking { ActionRepository.unLike(this, before.action_param) }
        val unliked = post()
        assertEquals(before.like_status, unliked.like_status)
        assertEquals(before.total_like, unliked.total_like)
    }

    private fun signIn(mobile: String) {
        val user = runBlocking {
            val repository = LoginRepository()
            repository.getQuickLoginVerificationCode(this, mobile).getOrThrow()
            repository.loginWithSmsCode(this, mobile, server.smsCode(mobile)).getOrThrow()
        }
        LogConfig.setTokens(user["token"].asString, user["token_secret"].asString)
    }
}
