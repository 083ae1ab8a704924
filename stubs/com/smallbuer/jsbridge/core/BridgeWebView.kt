// Stand-in for smallbuer JsBridge's com.smallbuer.jsbridge.core.BridgeWebView (com.smallbuer:jsbridge, served by
// no registry here): the platform WebView with JavaScript on and a bridge of its own; bridgeWebViewClient is the
// BridgeWebViewClient last set on it.
package com.smallbuer.jsbridge.core

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import android.webkit.WebViewClient

@SuppressLint("SetJavaScriptEnabled")
open class BridgeWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    WebView(context, attrs) {

    lateinit var bridgeWebViewClient: BridgeWebViewClient
        private set

    init {
        settings.javaScriptEnabled = true
        webViewClient = BridgeWebViewClient(this, BridgeTiny(this))
    }

    override fun setWebViewClient(client: WebViewClient) {
        super.setWebViewClient(client)
        if (client is BridgeWebViewClient) bridgeWebViewClient = client
    }
}
