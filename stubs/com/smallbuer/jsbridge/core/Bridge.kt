// Stand-in for smallbuer JsBridge's com.smallbuer.jsbridge.core.Bridge (com.smallbuer:jsbridge, served by no
// registry here): the app-wide table of handlers that pages call by name.
package com.smallbuer.jsbridge.core

import android.util.Log

object Bridge {
    internal val handlers = mutableMapOf<String, BridgeHandler>()
    internal var logEnabled = false

    /** Logs each page call and answer under the tag "JsBridge". */
    fun openLog() {
        logEnabled = true
    }

    fun registerHandler(handlerName: String, handler: BridgeHandler) {
        handlers[handlerName] = handler
    }

    internal fun log(message: String) {
        if (logEnabled) Log.d("JsBridge", message)
    }
}
