package web.bridge

import android.graphics.Bitmap
import android.webkit.WebView

import com.teldalix.diaozk.base.CommonAppBarLayout
import com.smallbuer.jsbridge.core.BridgeTiny
import com.smallbuer.jsbridge.core.BridgeWebView
import com.smallbuer.jsbridge.core.BridgeWebViewClient
import app.router.DeepLinkRouter
import multistate.LoadState
import multistate.MultiStateView

/**
 * WebView 绑定配置。
 *
 * 绑定 WebView 与 JsBridge，并同步通用导航栏标题。
 */
object WebViewConfigurer {

    /**
     * A null layout or multiStateView is skipped by the client.
     */
    fun bindWebView(
        webView: BridgeWebView,
        layout: CommonAppBarLayout? = null,
        multiStateView: MultiStateView? = null
    ) {
        val bridge = BridgeTiny(webView)
        webView.webViewClient = TitleSyncWebViewClient(
            view = webView,
            bridge = bridge,
            layout = layout,
            multiStateView = multiStateView
        )
        webView.bridgeWebViewClient.setUrlLoadingInterceptor(UrlInterceptor())
    }

    private class TitleSyncWebViewClient(
        view: BridgeWebView,
        bridge: BridgeTiny,
        private val layout: CommonAppBarLayout?,
        private val multiStateView: MultiStateView?
    ) : BridgeWebViewClient(view, bridge) {

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            if (layout != null) {
                // The bar changes only when the URL is non-empty and the title is non-empty.
                // Otherwise it keeps its previous text.
                if (url.isNotEmpty() && !(if (view.title != null) view.title!!.isEmpty() else true)) {
                    if (url.drop(1) == view.title!!.drop(1)) {
                        layout.setTitle("")
                    } else {
                        layout.setTitle(if (view.title != null) view.title!! else "")
                    }
                }
            }
            // The typeof guard skips the call on pages that define no FE.ready.
            view.loadUrl("javascript:if(typeof FE.ready == 'function') FE.ready()")
            multiStateView?.showState(LoadState.CONTENT)
        }

        override fun onPageStarted(view: WebView?, url: String?, bitmap: Bitmap?) {
            super.onPageStarted(view, url, bitmap)
            multiStateView?.showState(LoadState.LOADING)
        }
    }

    private class UrlInterceptor : BridgeWebViewClient.IUrlLoadingInterceptor {
        override fun shouldIntercept(url: String?): Boolean {
            // A null URL is never intercepted.
            return url != null && url.startsWith("diaozk://")
        }

        override fun onIntercept(url: String) {
            DeepLinkRouter.handleScheme(url)
        }
    }
}
