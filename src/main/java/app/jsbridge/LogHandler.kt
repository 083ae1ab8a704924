/*
 * Passes the raw JS string straight to DeepLinkRouter.handleScheme as a scheme, ignoring the
 * context and sending no reply to JS.
 */
package app.jsbridge

import android.content.Context
import app.router.DeepLinkRouter
import com.smallbuer.jsbridge.core.CallBackFunction
import com.smallbuer.jsbridge.core.BridgeHandler

/**
 * JSBridge 处理：把 JS 传来的 scheme 交给路由打开
 */
class LogHandler : BridgeHandler() {
    override fun handle(
        context: Context,
        s: String,
        callBackFunction: CallBackFunction
    ) {
        DeepLinkRouter.handleScheme(s)
    }
}
