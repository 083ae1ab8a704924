/*
 * Passes a page's pause, resume and destroy to the WebView of the given AgentWeb; destroy comes
 * last.
 */
package web

import com.just.agentweb.AgentWeb

/**
 * 网页容器的 WebView 跟随页面生命周期暂停、恢复和销毁
 */
object AgentWebLifecycle {
    fun pause(agentWeb: AgentWeb) {
        agentWeb.webCreator.webView.onPause()
    }

    fun resume(agentWeb: AgentWeb) {
        agentWeb.webCreator.webView.onResume()
    }

    fun destroy(agentWeb: AgentWeb) {
        agentWeb.webCreator.webView.destroy()
    }
}
