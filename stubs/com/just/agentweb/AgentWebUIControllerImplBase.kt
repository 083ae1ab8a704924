// Stand-in for AgentWeb's com.just.agentweb.AgentWebUIControllerImplBase (io.github.justson:agentweb-core, served
// by no registry here): told when the main frame fails to load and when it is shown.
package com.just.agentweb

import android.webkit.WebView

open class AgentWebUIControllerImplBase {
    open fun onMainFrameError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {}

    open fun onShowMainFrame() {}
}
