/*
 * Registers jsShowBigImg, jsReadWriteData and jsUmAnalytics handlers, builds a BridgeWebView in a
 * set-up Activity, and sends calls through the view's JavaScript interface as a page does; the
 * tests then check a started ImagePreviewActivity intent, values in KvStorage, JavaScript
 * evaluated back into the view, and events recorded by MobclickAgent.
 */
package app.jsbridge

import android.app.Activity
import android.app.Application
import android.os.Looper
import com.blankj.utilcode.util.Utils
import com.smallbuer.jsbridge.core.Bridge
import com.smallbuer.jsbridge.core.BridgeTiny
import com.smallbuer.jsbridge.core.BridgeWebView
import com.teldalix.diaozk.feature.fishing_pond.album.preview.ImagePreviewActivity
import com.umeng.analytics.MobclickAgent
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
import storage.KvStorage

/** A page's bridge calls reaching the app's handlers: image preview, storage, analytics. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PageBridgeCallsTest {
    private lateinit var webView: BridgeWebView

    @Before
    fun setUp() {
        Utils.init(RuntimeEnvironment.getApplication())
        Bridge.registerHandler("jsShowBigImg", ShowBigImageHandler())
        Bridge.registerHandler("jsReadWriteData", StorageHandler())
        Bridge.registerHandler("jsUmAnalytics", NativeActionHandler())
        webView = BridgeWebView(Robolectric.buildActivity(Activity::class.java).setup().get())
    }

    /**
     * An empty callbackId means no reply is expected; idling the main looper lets the handler's
     * work run before the checks.
     */
    private fun pageCalls(name: String, data: String, callbackId: String = "") {
        val page = shadowOf(webView).getJavascriptInterface(BridgeTiny.INTERFACE_NAME) as BridgeTiny.JsInterface
        page.send(name, data, callbackId)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun showBigImgOpensThePreviewAtTheTappedImage() {
        // Index 1 of a two-image list: the preview opens at b.jpg with both urls.
        pageCalls("jsShowBigImg", """{"index":1,"imgList":["http://127.0.0.1/a.jpg","http://127.0.0.1/b.jpg"]}""")
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ImagePreviewActivity::class.java.name, intent.component?.className)
        assertEquals(1, intent.getIntExtra("index", 0))
        assertEquals(2, intent.getStringArrayListExtra("url_list")!!.size)
    }

    @Test
    fun showBigImgWithAnIndexPastTheListOpensNothing() {
        // Clears intents left by earlier starts, so null below means this call started nothing.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        // Index 2 equals the list size, one past the last image, so no preview starts.
        pageCalls("jsShowBigImg", """{"index":2,"imgList":["http://127.0.0.1/a.jpg","http://127.0.0.1/b.jpg"]}""")
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    @Test
    fun readWriteDataKeepsPageValuesUnderTheJsPrefix() {
        // The page's key city is stored under js_city.
        pageCalls("jsReadWriteData", """{"type":"write","key":"city","strval":"Qingdao"}""")
        assertEquals("Qingdao", KvStorage.getDefault().getString("js_city", ""))
        // A read with callback id cb_1 answers by evaluating JavaScript in the view that carries
        // both the id and the stored value.
        pageCalls("jsReadWriteData", """{"type":"read","key":"city"}""", "cb_1")
        // Idles again so any answer the handler posted to the main looper runs before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        val answer = shadowOf(webView).lastEvaluatedJavascript
        assertTrue(answer, answer.contains("\"cb_1\"") && answer.contains("\"Qingdao\""))
    }

    @Test
    fun umAnalyticsLogsThePageEvent() {
        // The raw data string is the event name to record.
        pageCalls("jsUmAnalytics", "h5_activity_click")
        assertTrue(MobclickAgent.getRecordedEvents().contains("h5_activity_click"))
    }
}
