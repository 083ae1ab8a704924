/*
 * Registers the native handlers that page scripts can call through JsBridge, each under the string
 * name the front end uses. Bridge logging is switched on first, only when LogConfig reports a
 * debug build.
 */
package web.bridge

import com.smallbuer.jsbridge.core.Bridge
import app.common.LogConfig
import app.jsbridge.CommentInputHandler
import app.jsbridge.EventDispatchHandler
import app.jsbridge.LogHandler
import app.jsbridge.NativeActionHandler
import app.jsbridge.OpenNavigationMapHandler
import app.jsbridge.OpenPageHandler
import app.jsbridge.PageJumpHandler
import app.jsbridge.RequestHandler
import app.jsbridge.ScreenInfoHandler
import app.jsbridge.ShowBigImageHandler
import app.jsbridge.ShowToastHandler
import app.jsbridge.StorageHandler

/**
 * Bridge 处理器注册
 *
 * 注册前端通过 JsBridge 可调用的原生方法。
 */
object BridgeHandlerRegistry {

    /**
     * Each handler is found by its JavaScript name, which need not match its class name. For
     * example, "jsShare" is served by LogHandler, "jsUmAnalytics" by NativeActionHandler and
     * "jsWebviewReload" by OpenPageHandler.
     */
    fun registerHandlers() {
        // A non-debug build registers the same handlers, just without bridge logging.
        if (LogConfig.isDebug()) {
            Bridge.openLog()
        }
        Bridge.registerHandler("jsRequest", RequestHandler())
        Bridge.registerHandler("jsCommonParams", ScreenInfoHandler())
        Bridge.registerHandler("jsToast", ShowToastHandler())
        Bridge.registerHandler("jsJump", PageJumpHandler())
        Bridge.registerHandler("jsNeedReload", EventDispatchHandler())
        Bridge.registerHandler("jsShare", LogHandler())
        Bridge.registerHandler("jsShowInMap", OpenNavigationMapHandler())
        Bridge.registerHandler("jsUmAnalytics", NativeActionHandler())
        Bridge.registerHandler("jsReadWriteData", StorageHandler())
        Bridge.registerHandler("jsShowBigImg", ShowBigImageHandler())
        Bridge.registerHandler("jsCommentInput", CommentInputHandler())
        Bridge.registerHandler("jsWebviewReload", OpenPageHandler())
    }
}
