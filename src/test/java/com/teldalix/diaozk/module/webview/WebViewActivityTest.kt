/*
 * Tests WebViewActivity and its JS bridge against the in-process backend's pages. setUp registers
 * the bridge handlers, logs a user in through the SMS-code flow and stores that user's tokens.
 * open() goes through the deep-link router with JSON params, builds the activity from the intent
 * it started and keeps its controller in screen for lifecycle calls. pageCalls plays the page's
 * side by calling the bridge's JavaScript interface directly, and answerTo polls the JavaScript
 * the app evaluated until the callback with the given id appears.
 */
package com.teldalix.diaozk.module.webview

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.common.LogConfig
import app.init.CoreInitializer
import app.login2.LoginRepository
import app.router.DeepLinkRouter
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.Utils
import com.google.gson.JsonParser
import com.smallbuer.jsbridge.core.BridgeTiny
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMWeb
import com.smallbuer.jsbridge.core.BridgeWebView
import com.teldalix.diaozk.R
import com.teldalix.diaozk.base.CommonAppBarLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.coroutines.runBlocking
import network.BaseUrlConfig
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import server.Server
import statusbar.StatusBarUtils
import web.bridge.BridgeHandlerRegistry
import java.time.Duration

/** In-app web pages and their bridge calls, through WebViewActivity against the backend's H5 pages. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebViewActivityTest {
    private lateinit var server: Server
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        Utils.init(app)
        CoreInitializer().run("lib_core")
        BridgeHandlerRegistry.registerHandlers()
        server = Server.start(0)
        BaseUrlConfig.setBaseUrl(server.baseUrl())
        val mobile = "13800000021"
        // runBlocking makes login finish before any test runs; getOrThrow fails setUp on any
        // error, and server.smsCode supplies the code the backend issued for that number.
        val user = runBlocking {
            val login = LoginRepository()
            login.getQuickLoginVerificationCode(this, mobile).getOrThrow()
            login.loginWithSmsCode(this, mobile, server.smsCode(mobile)).getOrThrow()
        }
        // The login result is a JSON object carrying token and token_secret.
        LogConfig.setTokens(user["token"].asString, user["token_secret"].asString)
    }

    @After
    fun tearDown() {
        server.stop()
        BaseUrlConfig.setBaseUrl(null)
        // Clears the signed-in tokens so later tests start signed out.
        LogConfig.setTokens(null, null)
    }

    private lateinit var screen: ActivityController<WebViewActivity>

    private fun open(params: String): Pair<WebViewActivity, BridgeWebView> {
        // The JSON params are URI-encoded so they survive as a single query value.
        DeepLinkRouter.handleScheme("diaozk://webview?params=" + Uri.encode(params))
        val intent = shadowOf(app).nextStartedActivity
        screen = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup()
        return screen.get() to screen.get().findViewById<BridgeWebView>(R.id.bridge_webview)!!
    }

    /** Runs the main looper until the page got an answer for [callbackId]. */
    private fun answerTo(webView: BridgeWebView, callbackId: String): String {
        // Gives up after 10 s. Only the most recently evaluated script is checked in each round.
        val until = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            val js = shadowOf(webView).lastEvaluatedJavascript ?: ""
            // The bridge answers a call by evaluating _handleResponse with the callback id as its
            // first argument.
            if (js.contains("_handleResponse(\"$callbackId\"")) return js
            Thread.sleep(20)
        }
        throw AssertionError("no answer to $callbackId")
    }

    private fun pageCalls(webView: BridgeWebView, name: String, data: String, callbackId: String = "") {
        (shadowOf(webView).getJavascriptInterface(BridgeTiny.INTERFACE_NAME) as BridgeTiny.JsInterface).send(name, data, callbackId)
        // Idling lets the handler run and post its work.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun webviewLinkLoadsTheSignedPageSyncsTheTitleHandsOwnLinksOnAndRefreshes() {
        val (activity, webView) = open("""{"url":"webview/content/detail","id":"1","need_login":"1"}""")
        val url = shadowOf(webView).lastLoadedUrl
        // The signed URL keeps the id and adds the token, while need_login is used by the app and
        // left out.
        assertTrue(url, url.startsWith(server.baseUrl() + "webview/content/detail?") && url.contains("id=1&token="))
        assertTrue(url, !url.contains("need_login"))

        // The backend serves the page at that URL; once it has loaded, its title goes to the bar and FE.ready() is called.
        val html = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { it.body!!.string() }
        val title = Regex("<title>(.*?)</title>").find(html)!!.groupValues[1]
        assertEquals("周末水库收获满满", title)
        ReflectionHelpers.setField(shadowOf(webView), "originalUrl", title)
        shadowOf(webView).webViewClient.onPageFinished(webView, url)
        assertEquals(title, (activity.appBarView as CommonAppBarLayout).titleView.text.toString())
        // After the page finishes, the activity loads the FE.ready call as a javascript: URL,
        // which becomes the last loaded URL.
        assertEquals("javascript:if(typeof FE.ready == 'function') FE.ready()", shadowOf(webView).lastLoadedUrl)

        // The app's own links in the page go to the deep-link router instead of loading.
        @Suppress("DEPRECATION")
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "diaozk://tags?params=%7B%22id%22%3A%221%22%7D"))
        // The scheme's host picks the screen; the tags screen opens through the application.
        assertEquals("com.teldalix.diaozk.feature.community.tags.CommunityTagsActivity", shadowOf(app).nextStartedActivity.component!!.className)

        // Pulling down (the refresh layout's listener) loads the page again.
        activity.onRefresh(activity.findViewById<android.view.View>(R.id.rl_webview_container)!!.parent as SmartRefreshLayout)
        // Refreshing loads the same signed URL again.
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun navHideTwoLeavesOutTheAppBar() {
        val (activity, _) = open("""{"url":"html/about/privacy","nav_hide":"2"}""")
        // With nav_hide "2", the activity creates no app bar.
        assertNull(activity.appBarView)
    }

    @Test
    fun pageCommentGoesThroughTheInputPopupAndASignedRequest() {
        val (_, webView) = open("""{"url":"webview/content/detail","id":"1"}""")
        // cb_1 is the callback id whose answer answerTo waits for.
        pageCalls(webView, "jsCommentInput", """{"needLogin":true,"placeholder":"说点什么…","content":""}""", "cb_1")
        val popup = shadowOf(app).latestPopupWindow.contentView
        popup.findViewById<EditText>(R.id.et_content)!!.setText("好大的鲫鱼")
        // Advances the clock a second before sending, so any delayed work posted by the popup has
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        popup.findViewById<android.view.View>(R.id.stv_send)!!.performClick()
        val input = answerTo(webView, "cb_1")
        // The answer's JSON is escaped inside a JavaScript string, hence the escaped quotes in
        // isSend.
        assertTrue(input, input.contains("好大的鲫鱼") && input.contains("isSend\\\":true"))

        // What the page then does with the answer: jsRequest, which the app signs and sends to the backend.
        val data = """{\"obj_info\":\"content:1\",\"content\":\"好大的鲫鱼\"}"""
        pageCalls(webView, "jsRequest", """{"url":"v1/data/addComment","httpMethod":"POST","data":"$data","needLogin":true}""", "cb_2")
        val added = answerTo(webView, "cb_2")
        assertTrue(added, added.contains("评论成功"))
        pageCalls(webView, "jsRequest", """{"url":"v1/data/comments","httpMethod":"GET","data":"{\"obj_info\":\"content:1\",\"page\":\"0\"}"}""", "cb_3")
        // Reading the comments back and finding the text shows the comment was stored by the
        // backend.
        assertTrue(answerTo(webView, "cb_3").contains("好大的鲫鱼"))
    }

    @Test
    fun jumpOpensTheSchemeCloseClosesThePageAndAnUnknownTypeDoesNothing() {
        val (activity, webView) = open("""{"url":"html/help/feedback"}""")
        // Type "jump" hands the scheme to the deep-link router.
        pageCalls(webView, "jsJump", """{"type":"jump","scheme":"diaozk://feedback"}""")
        assertEquals("com.teldalix.diaozk.feature.mine.setting.feedback.FeedbackActivity", shadowOf(app).nextStartedActivity.component!!.className)
        pageCalls(webView, "jsJump", """{"type":"open","scheme":"diaozk://feedback"}""")
        // Type "open" is not handled: nothing starts and the page stays open.
        assertNull(shadowOf(app).nextStartedActivity)
        assertTrue(!activity.isFinishing)
        pageCalls(webView, "jsJump", """{"type":"close"}""")
        assertTrue(activity.isFinishing)
    }

    @Test
    fun functionThePageAsksForIsCalledAgainOnReturn() {
        val (_, webView) = open("""{"url":"webview/help/feedbacks"}""")
        val url = shadowOf(webView).lastLoadedUrl
        // Runs the page start and finish callbacks before the page registers its function.
        shadowOf(webView).webViewClient.onPageStarted(webView, url, null)
        shadowOf(webView).webViewClient.onPageFinished(webView, url)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // The data is the name of the function to call again.
        pageCalls(webView, "jsNeedReload", "FE.getNewMessage")
        // Pausing and resuming stands for a return to the page; the function is evaluated with
        // "()" appended.
        screen.pause().resume()
        assertEquals("FE.getNewMessage()", shadowOf(webView).lastEvaluatedJavascript)
    }

    @Test
    fun pageShareOpensTheSharePopupAndSendsThePageToWeChat() {
        val (_, webView) = open("""{"url":"webview/content/detail","id":"1"}""")
        val link = server.baseUrl() + "webview/content/detail?id=1"
        pageCalls(webView, "jsShare", "diaozk://share?params=" + Uri.encode("""{"link":"$link","title":"周末水库收获满满","desc":"老张钓鱼","thumb":""}"""))
        val items = shadowOf(app).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.rv_share)!!
        // Exact measure specs give the grid a definite size so its items are laid out.
        items.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        items.layout(0, 0, 1080, 600)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The first share item is expected to be WeChat.
        items.getChildAt(0).findViewById<View>(R.id.ll_share_item)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val shared = ShareAction.getShared().last()
        assertEquals(SHARE_MEDIA.WEIXIN, shared.platform)
        assertEquals("周末水库收获满满", (shared.medias.single() as UMWeb).title)
    }

    @Test
    fun commonParamsToastShowInMapAndReloadDoWhatThePageAsks() {
        val (activity, webView) = open("""{"url":"webview/content/detail","id":"1"}""")
        pageCalls(webView, "jsCommonParams", "", "cb_1")
        val answer = answerTo(webView, "cb_1")
        // The answer has the form _handleResponse("cb_1", "<json>"), so taking the text after ", "
        // and dropping the ")" leaves a quoted string. It is parsed once to unwrap the string and
        // again to get the object.
        val params = JsonParser.parseString(JsonParser.parseString(answer.substringAfter(", ").dropLast(1)).asString).asJsonObject
        assertEquals(ScreenUtils.getScreenWidth(), params["screenWidth"].asInt)
        assertEquals(StatusBarUtils.getStatusBarHeight(activity), params["statusBarHeight"].asInt)
        // Under Robolectric the bottom safe-area height is expected to be 0.
        assertEquals(0, params["safeAreaBottomHeight"].asInt)

        pageCalls(webView, "jsToast", "已收藏")
        assertEquals("已收藏", ShadowToast.getTextOfLatestToast())

        pageCalls(webView, "jsShowInMap", """{"lng":"120.38","lat":"36.07","name":"石老人钓场"}""")
        val map = shadowOf(activity).nextStartedActivity
        assertEquals("com.teldalix.diaozk.feature.fishing_pond.detail.FishPondNavigationMapActivity", map.component!!.className)
        // lng and lat are joined with a comma, longitude first.
        assertEquals("120.38,36.07", map.getStringExtra("lonLat"))
        assertEquals("石老人钓场", map.getStringExtra("pondName"))

        // params is a JSON string; the reload builds a new signed URL carrying id=2.
        pageCalls(webView, "jsWebviewReload", """{"url":"webview/content/detail","params":"{\"id\":\"2\"}"}""")
        val url = shadowOf(webView).lastLoadedUrl
        assertTrue(url, url.startsWith(server.baseUrl() + "webview/content/detail?") && url.contains("id=2"))
    }
}
