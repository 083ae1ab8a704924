/*
 * Routed activity that shows an H5 page in AgentWeb inside a pull-to-refresh layout. The intent's
 * params map holds both the page's current state and the source for reloads. loadUrl strips
 * control keys before building the URL, then stores the path under "url" and merges the given
 * params back into the map. Pull-to-refresh, loadData and an empty callJs name all go through
 * reloadPage, which reads that map. onPageViewCreated creates agentWeb, so it must run before any
 * loadUrl.
 */
package com.teldalix.diaozk.module.webview

import android.animation.ArgbEvaluator
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import bridge.BridgeWebSettings
import web.bridge.WebViewConfigurer
import com.blankj.utilcode.util.LogUtils
import com.didi.drouter.annotation.Router
import com.just.agentweb.AgentWeb
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import app.ui.binding.TuangouFragmentBinding
import util.DensityUtils
import app.web.SmartRefreshWebLayout
import app.web.WebLoadStateController

@Router(path = "/app/webview")
class WebViewActivity : BaseWebViewActivity<TuangouFragmentBinding>(), OnRefreshListener {
    override fun getAgentWeb() = agentWeb
    private lateinit var agentWeb: AgentWeb
    /**
     * The cast is unchecked. If the extra is missing, the null cast throws on first access, and
     * that includes onCreateAppBarView.
     */
    private val params: HashMap<String, String> by lazy {
        (intent.getSerializableExtra("params") as HashMap<String, String>)
    }
    private lateinit var refreshLayout: SmartRefreshLayout // 包含着web view
    private var webViewContainer: ConstraintLayout? = null // 包含着web view
    private val argbEvaluator = ArgbEvaluator()
    private val refreshThresholdPx = DensityUtils.dp2px(120f)
    private var lastScrollY = -1

    override fun callJs(funcName: String) {
        if (TextUtils.isEmpty(funcName)) {
            reloadPage()
        } else {
            agentWeb.jsAccessEntrace.quickCallJs(funcName)
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        reloadPage()
        // Refresh is marked finished right after the load starts, not when the page finishes
        // loading.
        this.refreshLayout.finishRefresh(true)
    }

    override fun loadData() {
        super.loadData()
        reloadPage()
    }

    override fun onCreateAppBarView(): View? {
        var appBarView: View? = null
        // The app bar is built unless nav_hide is exactly "2"; a missing key leaves it shown.
        if (params["nav_hide"] != "2") {
            appBarView = super.onCreateAppBarView()
        }
        return appBarView
    }


    override fun onPageViewCreated(bundle: Bundle?) {
        super.onPageViewCreated(bundle)
        val agentWebLayout = SmartRefreshWebLayout(this)
        agentWebLayout.layout.setEnableLoadMore(false)
        webViewContainer = agentWebLayout.container
        refreshLayout = agentWebLayout.layout
        refreshLayout.setOnRefreshListener(this)

        // The AgentWeb view fills binding.container (-1 means match parent). go(null) opens no
        // page, so the first real page comes from loadUrl.
        agentWeb = AgentWeb.with(this)
            .setAgentWebParent(binding.container, FrameLayout.LayoutParams(-1, -1))
            .closeIndicator()
            .setAgentWebUIController(WebLoadStateController(multiStateView))
            .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
            .setAgentWebWebSettings(BridgeWebSettings())
            .setWebLayout(agentWebLayout)
            .interceptUnkownUrl()
            .createAgentWeb()
            .ready()
            .go(null)
        // 绑定 WebView 与标题栏、状态视图
        WebViewConfigurer.bindWebView(
            agentWebLayout.webView,
            appBarView,
            multiStateView
        )
    }

    override fun loadUrl(pathUrl: String, urlParams: Map<String, String>) {
        val webParams = HashMap<String, String>()
        webParams.putAll(urlParams)
        // These keys are removed only from the copy, so they never become query parameters.
        // Example: the map {url:"/a", id:"3"} builds a URL from "/a" carrying id=3.
        webParams.remove("need_login")
        webParams.remove("reload")
        webParams.remove("url")
        val url = WebUrls.buildUrl(pathUrl, webParams)
        agentWeb.webCreator.webView.clearHistory()
        agentWeb.urlLoader.loadUrl(url)
        LogUtils.e(url)
        // "url" is written first, and putAll then overwrites it if urlParams has its own "url"
        // key. On a reload both values are the same.
        getPageParams()["url"] = pathUrl
        getPageParams().putAll(urlParams)
    }

    fun getPageParams(): HashMap<String, String> {
        return params
    }

    fun reloadPage() {
        // With no stored path, an empty string is passed on to loadUrl and buildUrl.
        val url = getPageParams()["url"] ?: ""
        loadUrl(url, getPageParams())
    }
}
