/*
 * Registers EventDispatchHandler for jsNeedReload, builds a BridgeWebView on a Host context and
 * sends the call through the bridge's JavaScript interface as a page would; after the main looper
 * runs, the Host's listener holds the data string.
 */
package app.jsbridge

import android.app.Application
import android.content.ContextWrapper
import android.os.Looper
import com.smallbuer.jsbridge.core.Bridge
import com.smallbuer.jsbridge.core.BridgeTiny
import com.smallbuer.jsbridge.core.BridgeWebView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** jsNeedReload: a page's bridge call hands the function name to the page's host. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventDispatchHandlerTest {
    /**
     * The host is both the WebView's context and the listener; the test expects the handler to
     * reach it through that context.
     */
    private class Host : ContextWrapper(RuntimeEnvironment.getApplication()), EventDispatchHandler.MessageListener {
        var message: String? = null
        override fun onMessage(message: String) {
            this.message = message
        }
    }

    @Test
    fun pageCallReachesTheHostListener() {
        Bridge.registerHandler("jsNeedReload", EventDispatchHandler())
        val host = Host()
        val webView = BridgeWebView(host)
        // What the page's WebViewJavascriptBridge.callHandler('jsNeedReload', 'FE.refreshList') sends.
        val page = shadowOf(webView).getJavascriptInterface(BridgeTiny.INTERFACE_NAME) as BridgeTiny.JsInterface
        // An empty callback id: the page expects no answer.
        page.send("jsNeedReload", "FE.refreshList", "")
        // The delivery is checked only after the queued main-looper work has run.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("FE.refreshList", host.message)
    }
}
