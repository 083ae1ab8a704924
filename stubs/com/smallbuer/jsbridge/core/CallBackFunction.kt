// Stand-in for smallbuer JsBridge's com.smallbuer.jsbridge.core.CallBackFunction (com.smallbuer:jsbridge, served
// by no registry here): a handler's answer to the page call that reached it.
package com.smallbuer.jsbridge.core

interface CallBackFunction {
    fun onCallBack(data: String?)
}
