/*
 * Base for activities that host an AgentWeb page. It forwards pause, resume and destroy to
 * AgentWebLifecycle, turns bridge page-open requests into loadUrl, and holds JS callbacks until
 * the activity resumes. onMessage stores a function name and raises pendingJsCall. onResume calls
 * callJs with that name only once the multi-state view has reached CONTENT. onComplete passes an
 * empty name to callJs, which subclasses can treat as a special case. Subclasses supply the
 * AgentWeb instance, callJs and loadUrl.
 */
package com.teldalix.diaozk.module.webview

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import com.just.agentweb.AgentWeb
import com.teldalix.diaozk.base.BaseActivity
import app.common.TaskCallback
import app.jsbridge.EventDispatchHandler
import app.jsbridge.OpenPageHandler
import multistate.LoadState
import multistate.StateListener
import web.AgentWebLifecycle

abstract class BaseWebViewActivity<VB : ViewBinding>: BaseActivity<VB>(),
    EventDispatchHandler.MessageListener, OpenPageHandler.PageOpenListener, TaskCallback {

    /**
     * pendingJsCall is set to true by onMessage; on resume, once the page content is shown,
     * the JS function named by pendingFuncName is called
     **/
    var pendingJsCall = false
    /**
     * Once set to true, nothing here sets it back to false.
     */
    private var pageContentReady = false // 页面内容加载完成状态
    var pendingFuncName = ""

    abstract fun getAgentWeb(): AgentWeb

    override fun onPageViewCreated(bundle: Bundle?) {
        // If multiStateView is null, no listener is registered, pageContentReady stays false, and
        // pending calls never run from onResume.
        multiStateView?.setStateListener(object : StateListener {
            override fun onStateChanged(state: LoadState, stateView: View, extra: Any?) {
                if (state == LoadState.CONTENT) {
                    pageContentReady = true  // 只有内容真正显示了，才设为 true
                }
            }
        })
    }

    override fun onPageRequest(pathUrl: String, params: Map<String, String>) {
        loadUrl(pathUrl, params)
    }

    override fun onComplete() {
        // The empty name is left for the subclass to handle; WebViewActivity reloads the page for
        // it.
        callJs("")
    }

    /**
     * 记录待执行的回调函数名，在 onResume 且页面内容已显示时执行
     * @param funcName
     */
    override fun onMessage(funcName: String) {
        pendingJsCall = true
        // Only the latest name is kept; a second message before resume replaces the first.
        pendingFuncName = funcName
    }

    override fun onDestroy() {
        AgentWebLifecycle.destroy(getAgentWeb())
        super.onDestroy()
    }

    override fun onPause() {
        AgentWebLifecycle.pause(getAgentWeb())
        super.onPause()
    }

    override fun onResume() {
        AgentWebLifecycle.resume(getAgentWeb())
        super.onResume()
        // This runs after super.onResume and AgentWeb's resume, so the page is active when the JS
        // call is made.
        if (pendingJsCall && pageContentReady) {
            callJs(pendingFuncName)
        }
    }

    abstract fun callJs(funcName: String)
    abstract fun loadUrl(pathUrl: String, params: Map<String, String>)
}
