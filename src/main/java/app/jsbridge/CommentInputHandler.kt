/*
 * Parses the JS string into JsCommentInputConfig and opens a CommentInputPopup built from it. Its
 * submitListener is wired to the JS callback. When needLogin is set, the popup is opened inside
 * UserInfoHelper.runAfterLogin instead of directly. A string that fails to parse ends the call
 * without any reply to JS.
 */
package app.jsbridge

import android.content.Context
import com.teldalix.diaozk.common.comment.CommentInputPopup
import com.teldalix.diaozk.common.jsbridge.model.JsCommentInputConfig
import com.smallbuer.jsbridge.core.CallBackFunction
import json.JsonHelper
import app.login2.UserInfoHelper
import com.smallbuer.jsbridge.core.BridgeHandler

/**
 * JSBridge 评论输入处理
 * 解析 JS 传来的配置后显示评论输入弹窗，提交内容以 JSON 回传给 JS；配置要求登录时先登录再弹窗
 */
class CommentInputHandler : BridgeHandler() {
    override fun handle(
        context: Context,
        response: String,
        callBackFunction: CallBackFunction
    ) {
        response?.also {
            // A parse exception becomes null here, so malformed JSON does nothing.
            runCatching {
                JsonHelper.fromJson(it, JsCommentInputConfig::class.java)
            }.getOrNull()?.also { config ->
                if (config.needLogin) {
                    UserInfoHelper.runAfterLogin {
                        showPopup(context, config, callBackFunction)
                    }
                } else {
                    showPopup(context, config, callBackFunction)
                }
            }
        }
    }

    private fun showPopup(
        context: Context,
        config: JsCommentInputConfig,
        callBackFunction: CallBackFunction
    ) {
        CommentInputPopup(context, config).apply {
            // This runs for each submission the popup reports, serializing whatever it passes with
            // JsonHelper and sending it back through the same callback.
            submitListener = {
                callBackFunction.onCallBack(JsonHelper.toJson(it))
            }
        }.showPopupWindow()
    }

}
