// Stand-in for smallbuer JsBridge's com.smallbuer.jsbridge.core.BridgeHandler (com.smallbuer:jsbridge, served by
// no registry here): a native handler a page calls by name, given the page's Context, the data the page sent and
// the function that answers the page.
package com.smallbuer.jsbridge.core

import android.content.Context

abstract class BridgeHandler {
    abstract fun handle(context: Context, data: String, callBackFunction: CallBackFunction)
}
