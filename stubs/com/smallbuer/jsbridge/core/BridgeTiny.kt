// Stand-in for smallbuer JsBridge's com.smallbuer.jsbridge.core.BridgeTiny (com.smallbuer:jsbridge, served by no
// registry here): joins a BridgeWebView's page to the registered handlers.
// Page side (defined by the script injected after each page load):
//   WebViewJavascriptBridge.callHandler(name, data, function (answer) { ... })
// reaches JsInterface.send(name, data, callbackId) through the platform's addJavascriptInterface; the named
// handler runs on the main thread, and its CallBackFunction answers the page by evaluating
//   WebViewJavascriptBridge._handleResponse(callbackId, answer)
// in the same WebView.
package com.smallbuer.jsbridge.core

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import com.google.gson.JsonPrimitive

class BridgeTiny(private val webView: BridgeWebView) {
    private val mainHandler = Handler(Looper.getMainLooper())

    init {
        webView.addJavascriptInterface(JsInterface(), INTERFACE_NAME)
    }

    /** The object the page's script calls; its methods run on the WebView's JavaScript thread. */
    inner class JsInterface {
        @JavascriptInterface
        fun send(handlerName: String, data: String?, callbackId: String?) {
            mainHandler.post { dispatch(handlerName, data ?: "", callbackId) }
        }
    }

    private fun dispatch(handlerName: String, data: String, callbackId: String?) {
        Bridge.log("page calls $handlerName: $data")
        val handler = Bridge.handlers[handlerName]
        if (handler == null) {
            Bridge.log("no handler registered for $handlerName")
            return
        }
        handler.handle(pageContext(webView.context), data, object : CallBackFunction {
            override fun onCallBack(data: String?) {
                Bridge.log("$handlerName answers: $data")
                if (callbackId.isNullOrEmpty()) return
                val script = "WebViewJavascriptBridge._handleResponse(${quote(callbackId)}, ${quote(data)})"
                mainHandler.post { webView.evaluateJavascript(script, null) }
            }
        })
    }

    /** Defines WebViewJavascriptBridge in the page that has just loaded. */
    internal fun injectBridgeScript() {
        webView.evaluateJavascript(BRIDGE_SCRIPT, null)
    }

    private fun pageContext(context: Context): Context {
        var c = context
        while (c !is Activity && c is ContextWrapper && c.baseContext != null) c = c.baseContext
        return if (c is Activity) c else context
    }

    private fun quote(s: String?) = if (s == null) "null" else JsonPrimitive(s).toString()

    companion object {
        const val INTERFACE_NAME = "JsBridgeNative"

        private val BRIDGE_SCRIPT = """
            (function () {
              if (window.WebViewJavascriptBridge) return;
              var seq = 0, callbacks = {};
              window.WebViewJavascriptBridge = {
                callHandler: function (name, data, callback) {
                  var id = '';
                  if (typeof callback === 'function') { id = 'cb_' + (++seq); callbacks[id] = callback; }
                  if (data !== undefined && data !== null && typeof data !== 'string') data = JSON.stringify(data);
                  window.$INTERFACE_NAME.send(name, data === undefined ? null : data, id);
                },
                _handleResponse: function (id, answer) {
                  var callback = callbacks[id];
                  if (callback) { delete callbacks[id]; callback(answer); }
                }
              };
              document.dispatchEvent(new Event('WebViewJavascriptBridgeReady'));
            })();
        """.trimIndent()
    }
}
