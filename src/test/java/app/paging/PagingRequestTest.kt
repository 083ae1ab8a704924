package app.paging

import android.app.Application
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.common.LogConfig
import app.pagination.PagingDataSource
import com.blankj.utilcode.util.Utils
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import paging.PagingLoadType
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder

/** A paged list of the app (a spot's album, the likes list) read from an HTTP server on this machine. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PagingRequestTest {
    private lateinit var server: HttpServer
    private val queries = mutableListOf<Map<String, String>>()
    private val owner = object : LifecycleOwner {
        val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override val lifecycle: Lifecycle get() = registry
    }

    @Before
    fun startServer() {
        Utils.init(RuntimeEnvironment.getApplication())
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/v1/") { exchange ->
            val query = exchange.requestURI.rawQuery.orEmpty().split("&").filter { it.isNotEmpty() }
                .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
            synchronized(queries) { queries += query }
            val body = when {
                exchange.requestURI.path == "/v1/user/likes" && query["token"] != "t1" ->
                    """{"code":-1006,"message":"请先登录"}"""
                query["page"] == "0" -> """{"code":1,"data":{"list":[{"url":"a.jpg"},{"url":"b.jpg"}],"next_page":1}}"""
                else -> """{"code":1,"data":{"list":[{"url":"c.jpg"}],"next_page":0}}"""
            }.toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        System.setProperty("diaozk.baseUrl", "http://127.0.0.1:${server.address.port}/")
    }

    @After
    fun stopServer() {
        server.stop(0)
        System.clearProperty("diaozk.baseUrl")
        LogConfig.setTokens(null, null)
    }

    private class Loaded(val noMorePage: Boolean, val rawData: JsonObject, val result: Result<List<JsonObject>>)

    private fun PagingRequest<JsonObject>.load(type: PagingLoadType): Loaded {
        var loaded: Loaded? = null
        loadData(type, object : PagingDataSource.DataSourceCallback<JsonObject> {
            override fun onLoaded(noMorePage: Boolean, rawData: JsonObject, result: Result<List<JsonObject>>) {
                loaded = Loaded(noMorePage, rawData, result)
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
    fun readsTwoPagesAndStopsAtTheLast() {
        val request = PagingRequest(owner, "v1/pond/album", hashMapOf("pond_id" to "7"), "list", JsonObject::class.java)

        val first = request.load(PagingLoadType.ON_LOAD_FIRST_PAGE_DATA)
        assertEquals(listOf("a.jpg", "b.jpg"), first.result.getOrThrow().map { it["url"].asString })
        assertFalse(first.noMorePage)
        assertFalse(request.isLastPage)

        val second = request.load(PagingLoadType.ON_LOAD_NEXT_PAGE_DATA)
        assertEquals(listOf("c.jpg"), second.result.getOrThrow().map { it["url"].asString })
        assertTrue(second.noMorePage)
        assertTrue(request.isLastPage)

        assertEquals(listOf("0", "1"), queries.map { it["page"] })
        assertEquals(listOf("7", "7"), queries.map { it["pond_id"] })

        // Loading the list again starts over at its first page.
        request.load(PagingLoadType.ON_LOAD_FIRST_PAGE_DATA)
        assertEquals("0", queries.last()["page"])
    }

    @Test
    fun anErrorEnvelopeFailsTheListWithTheServerMessageUntilTheUserSignsIn() {
        val request = PagingRequest(owner, "v1/user/likes", null, "list", JsonObject::class.java)

        val refused = request.load(PagingLoadType.ON_LOAD_FIRST_PAGE_DATA)
        assertEquals("请先登录", refused.result.exceptionOrNull()!!.message)
        assertEquals(-1006, refused.rawData["code"].asInt)

        LogConfig.setTokens("t1", "s1")
        val loaded = request.load(PagingLoadType.ON_LOAD_FIRST_PAGE_DATA)
        assertEquals(2, loaded.result.getOrThrow().size)
        assertEquals("s1", queries.last()["token_secret"])
    }
}
