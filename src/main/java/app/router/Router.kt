package app.router

import com.didi.drouter.api.DRouter

/**
 * Opens the app's own web pages in WebViewActivity (/app/webview).
 */
object Router {
    val instance: Router
        get() = this

    /**
     * [path] is relative to the backend's base URL (as "html/about/privacy"); WebViewActivity
     * builds the signed URL from it.
     */
    fun open(path: String) {
        navigateTo("webview", hashMapOf("url" to path))
    }

    /**
     * Opens the page of a webview deep link; [params] are its parameters (url, nav_hide, ...).
     */
    fun navigateTo(scheme: String, params: HashMap<String, String>) {
        DRouter.build("/app/webview").putExtra("params", params).start()
    }
}
