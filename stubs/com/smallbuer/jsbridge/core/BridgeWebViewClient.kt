// Stand-in for smallbuer JsBridge's com.smallbuer.jsbridge.core.BridgeWebViewClient (com.smallbuer:jsbridge,
// served by no registry here): injects the bridge script after each page load and hands URLs its interceptor
// claims to that interceptor instead of loading them.
package com.smallbuer.jsbridge.core

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

open class BridgeWebViewClient(
    private val webView: BridgeWebView,
    private val bridgeTiny: BridgeTiny
) : WebViewClient() {
    private var urlLoadingInterceptor: IUrlLoadingInterceptor? = null

    interface IUrlLoadingInterceptor {
        fun shouldIntercept(url: String?): Boolean
        fun onIntercept(url: String)
    }

    fun setUrlLoadingInterceptor(interceptor: IUrlLoadingInterceptor?) {
        urlLoadingInterceptor = interceptor
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        bridgeTiny.injectBridgeScript()
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean =
        intercept(request?.url?.toString())

    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean = intercept(url)

    private fun intercept(url: String?): Boolean {
        val interceptor = urlLoadingInterceptor ?: return false
        if (url == null || !interceptor.shouldIntercept(url)) return false
        interceptor.onIntercept(url)
        return true
    }
}
