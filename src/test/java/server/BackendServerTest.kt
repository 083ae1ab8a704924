/*
 * Starts the backend in-process for each test, points BaseUrlConfig at it, and calls it with raw
 * OkHttp GET and form POST requests whose replies are parsed as JSON objects. Signed-in calls go
 * through login: it requests a quick-login code, reads the code back from the server with smsCode,
 * and exchanges it for a token. The token is then sent as a parameter of each call. Each test
 * checks one backend rule: calls without a token, a wrong SMS code, a repeated like, and where a
 * new post shows in the feed.
 */
package server

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import network.BaseUrlConfig
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test

/**
 * The backend replacement, started in-process on a free port, reached over plain HTTP (OkHttp) at
 * the app's base URL setting: the app's own request builder is not in the build yet.
 */
class BackendServerTest {
    private lateinit var server: Server
    private val client = OkHttpClient()

    @Before
    fun start() {
        server = Server.start(0)
        BaseUrlConfig.setBaseUrl(server.baseUrl())
    }

    @After
    fun stop() {
        server.stop()
        // Reset here so later tests in the same JVM do not keep this server's address.
        BaseUrlConfig.setBaseUrl(null)
    }

    private fun get(path: String, vararg params: Pair<String, String>): JsonObject {
        // Query parameters go through the HttpUrl builder, so they are percent-encoded; the
        // Chinese search keyword needs this.
        val url = (BaseUrlConfig.baseUrl() + path).toHttpUrl().newBuilder()
            .apply { params.forEach { addQueryParameter(it.first, it.second) } }.build()
        return call(Request.Builder().url(url).build())
    }

    private fun post(path: String, vararg params: Pair<String, String>): JsonObject {
        val body = FormBody.Builder().apply { params.forEach { add(it.first, it.second) } }.build()
        // Form parameters are sent as an url-encoded body, not in the query string.
        return call(Request.Builder().url(BaseUrlConfig.baseUrl() + path).post(body).build())
    }

    /**
     * Every reply is read as a JSON object. body!! assumes execute() returned a body, and use
     * closes the response even when parsing throws. A reply that is not a JSON object fails the
     * test here.
     */
    private fun call(request: Request): JsonObject =
        client.newCall(request).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }

    private fun login(mobile: String): String {
        // Code 1 is the success value these replies carry, as the addPost check also expects.
        assertEquals(1, get("v1/common/sendcode", "type" to "quick_login", "mobile" to mobile)["code"].asInt)
        // The server hands back the code it would have texted, so the real code can be exchanged
        // for a token.
        val user = get("v1/oauth/mobile", "mobile" to mobile, "code" to server.smsCode(mobile))
        return user["data"].asJsonObject["token"].asString
    }

    @Test
    fun loginOnlyCallWithoutTokenIsRefusedAsNotLoggedIn() {
        // The same refusal code is expected for a GET and a form POST, so the token check does not
        // depend on the method.
        assertEquals(-1006, get("v1/user/home")["code"].asInt)
        assertEquals(-1006, post("v1/content/addPost", "content" to "x")["code"].asInt)
    }

    @Test
    fun wrongSmsCodeLogsNobodyIn() {
        get("v1/common/sendcode", "type" to "quick_login", "mobile" to "13900000001")
        // Picks a code that cannot match the real one: if the real code is 000000 the test sends
        // 111111, otherwise it sends 000000.
        val wrong = if (server.smsCode("13900000001") == "000000") "111111" else "000000"
        assertEquals(-1, get("v1/oauth/mobile", "mobile" to "13900000001", "code" to wrong)["code"].asInt)
    }

    @Test
    fun aRepeatedLikeCountsOnceAndShowsAsLikedForItsUser() {
        val token = login("13900000003")
        // The like count is read without a token, before any like, from the first search hit; the
        // test assumes that hit is content 2.
        val likes = get("v1/search/content", "keyword" to "翘嘴")["data"].asJsonObject["contents"].asJsonArray[0].asJsonObject["total_like"].asInt
        get("v1/data/like", "token" to token, "action_param" to "content:2")
        // The like is sent twice, and the second reply's total is still likes + 1. For example, 7
        // before gives 8 after both calls, so the repeat adds nothing.
        assertEquals(likes + 1, get("v1/data/like", "token" to token, "action_param" to "content:2")["data"].asJsonObject["total"].asInt)

        val item = get("v1/search/content", "token" to token, "keyword" to "翘嘴")["data"].asJsonObject["contents"].asJsonArray[0].asJsonObject
        // With the token, the search reports like_status 2 for the item this user liked, along
        // with the one-higher total.
        assertEquals(2, item["like_status"].asInt)
        assertEquals(likes + 1, item["total_like"].asInt)
    }

    @Test
    fun postMadeAfterSmsLoginShowsFirstInTheNextFeedPage() {
        val token = login("13900000002")
        val posted = post("v1/content/addPost", "token" to token, "title" to "夜钓鲈鱼", "content" to "月下连杆", "tags" to "1")
        assertEquals(1, posted["code"].asInt)

        // Entries of other types are filtered out, so the new post must head the content entries
        // of page 0.
        val feeds = get("v1/home/index", "type" to "recommend", "page" to "0")["data"].asJsonObject["feeds"]
            .asJsonArray.map { it.asJsonObject }.filter { it["type"].asString == "content" }
        assertEquals("夜钓鲈鱼", feeds[0]["title"].asString)
        val mine = get("v1/user/contents", "token" to token, "page" to "0")["data"].asJsonObject
        // The fresh account has exactly one post, and the test expects next_page 0 for this
        // single-item page.
        assertEquals(1, mine["feeds"].asJsonArray.size())
        assertEquals(0, mine["next_page"].asInt)
    }
}
