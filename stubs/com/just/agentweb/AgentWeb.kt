// Stand-in for AgentWeb's com.just.agentweb.AgentWeb and its builder chain (io.github.justson:agentweb-core,
// served by no registry here): puts the WebView of the given web layout into a parent view, applies the settings
// object, reports main-frame errors and shows to the UI controller, leaves unknown URL schemes unloaded when asked,
// and loads URLs and calls page functions on the platform WebView.
package com.just.agentweb

import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.google.gson.JsonPrimitive

class AgentWeb private constructor(webView: WebView) {
    val urlLoader = IUrlLoader(webView)
    val webCreator = WebCreator(webView)
    val jsAccessEntrace = JsAccessEntrace(webView)

    enum class SecurityType { DEFAULT_CHECK, STRICT_CHECK }

    class IUrlLoader internal constructor(private val webView: WebView) {
        fun loadUrl(url: String) = webView.loadUrl(url)
    }

    class WebCreator internal constructor(val webView: WebView)

    class JsAccessEntrace internal constructor(private val webView: WebView) {
        /** Calls the page function [method] with [params] as string arguments. */
        fun quickCallJs(method: String, vararg params: String) {
            // A caller may pass a whole call ("FE.getNewMessage()") rather than a function's name.
            val call = if (params.isEmpty() && method.endsWith(")")) method else "$method(${params.joinToString(",") { JsonPrimitive(it).toString() }})"
            webView.evaluateJavascript(call, null)
        }
    }

    class AgentBuilder internal constructor(private val activity: Activity) {
        private var parent: ViewGroup? = null
        private var layoutParams: ViewGroup.LayoutParams? = null
        private var uiController: AgentWebUIControllerImplBase? = null
        private var settings: IAgentWebSettings? = null
        private var webLayout: IWebLayout<*, *>? = null
        private var interceptUnknownUrl = false

        fun setAgentWebParent(parent: ViewGroup, layoutParams: ViewGroup.LayoutParams) = apply {
            this.parent = parent
            this.layoutParams = layoutParams
        }

        /** No progress bar is drawn over the page. */
        fun closeIndicator() = this

        fun setAgentWebUIController(controller: AgentWebUIControllerImplBase) = apply { uiController = controller }

        /** Kept for the caller; JavaScript interfaces are safe on every API level this app runs on. */
        fun setSecurityType(@Suppress("UNUSED_PARAMETER") type: SecurityType) = this

        fun setAgentWebWebSettings(settings: IAgentWebSettings) = apply { this.settings = settings }

        fun setWebLayout(webLayout: IWebLayout<*, *>) = apply { this.webLayout = webLayout }

        /** URLs whose scheme a WebView cannot load (other apps' schemes) are not loaded. */
        fun interceptUnkownUrl() = apply { interceptUnknownUrl = true }

        fun createAgentWeb(): PreAgentWeb {
            val layout = webLayout
            val webView = layout?.webView ?: WebView(activity)
            parent?.addView(layout?.layout ?: webView, layoutParams)
            webView.webViewClient = AgentWebClient(uiController, interceptUnknownUrl)
            return PreAgentWeb(AgentWeb(webView), webView, settings)
        }
    }

    class PreAgentWeb internal constructor(
        private val agentWeb: AgentWeb,
        private val webView: WebView,
        private val settings: IAgentWebSettings?
    ) {
        private var ready = false

        fun ready(): PreAgentWeb {
            if (!ready) settings?.toSetting(webView)
            ready = true
            return this
        }

        /** Loads [url] unless it is null or empty. */
        fun go(url: String?): AgentWeb {
            ready()
            if (!url.isNullOrEmpty()) agentWeb.urlLoader.loadUrl(url)
            return agentWeb
        }
    }

    private class AgentWebClient(
        private val uiController: AgentWebUIControllerImplBase?,
        private val interceptUnknownUrl: Boolean
    ) : WebViewClient() {
        private var mainFrameFailed = false

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            mainFrameFailed = false
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            if (request?.isForMainFrame != true) return
            mainFrameFailed = true
            uiController?.onMainFrameError(view, error?.errorCode ?: 0, error?.description?.toString(), request.url?.toString())
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            if (!mainFrameFailed) uiController?.onShowMainFrame()
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val scheme = request?.url?.scheme ?: return false
            return interceptUnknownUrl && scheme !in loadableSchemes
        }

        @Deprecated("Deprecated in Java")
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            val scheme = url?.let { Uri.parse(it).scheme } ?: return false
            return interceptUnknownUrl && scheme !in loadableSchemes
        }
    }

    companion object {
        private val loadableSchemes = setOf("http", "https", "file", "about", "javascript", "data")

        @JvmStatic
        fun with(activity: Activity) = AgentBuilder(activity)
    }
}
