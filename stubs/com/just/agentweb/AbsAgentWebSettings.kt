// Stand-in for AgentWeb's com.just.agentweb.{IAgentWebSettings, AbsAgentWebSettings} (io.github.justson:
// agentweb-core, served by no registry here): the settings object AgentWeb applies to its WebView. The app's
// settings classes (bridge.AppWebSettings, BridgeWebSettings) extend AbsAgentWebSettings.
package com.just.agentweb

import android.annotation.SuppressLint
import android.webkit.WebSettings
import android.webkit.WebView

interface IAgentWebSettings {
    fun toSetting(webView: WebView): IAgentWebSettings
}

abstract class AbsAgentWebSettings : IAgentWebSettings {
    lateinit var webSettings: WebSettings
        private set

    /** Turns on JavaScript and DOM storage, which the H5 pages and their bridge need. */
    @SuppressLint("SetJavaScriptEnabled")
    override fun toSetting(webView: WebView): IAgentWebSettings {
        webSettings = webView.settings
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        return this
    }
}
