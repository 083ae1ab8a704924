/*
 * Parses the JS string into JsJumpConfig and acts on its type: it finishes the hosting Activity,
 * routes the scheme through DeepLinkRouter, or does both. The callback is never called for any
 * type.
 */
package app.jsbridge

import android.app.Activity
import android.content.Context
import app.router.DeepLinkRouter
import com.blankj.utilcode.util.LogUtils
import com.teldalix.diaozk.common.jsbridge.model.JsJumpConfig
import com.smallbuer.jsbridge.core.CallBackFunction
import json.JsonHelper
import com.smallbuer.jsbridge.core.BridgeHandler

/**
 * JSBridge 页面跳转处理
 * close 关闭当前页面，jump 按 scheme 跳转，jumpAndClose 跳转后关闭当前页面
 */
class PageJumpHandler : BridgeHandler() {
    override fun handle(
        context: Context,
        response: String,
        callBackFunction: CallBackFunction
    ) {
        response?.also {
            // Malformed JSON yields null, so the call ends with nothing done and nothing logged.
            runCatching {
                JsonHelper.fromJson(it, JsJumpConfig::class.java)
            }.getOrNull()?.also {
                // Each handled branch returns, so only a type that matches none of the three
                // exact, case-sensitive strings reaches the error log below, for example "Close"
                // or a null type.
                when (it.type) {
                    "close" -> {
                        (context as? Activity)?.finish()
                        return
                    }

                    "jump" -> {
                        DeepLinkRouter.handleScheme(it.scheme)
                        return
                    }

                    "jumpAndClose" -> {
                        // The scheme is handled before the Activity is finished; with a
                        // non-Activity context only the jump happens.
                        DeepLinkRouter.handleScheme(it.scheme)
                        (context as? Activity)?.finish()
                        return
                    }
                }
                // 未识别的 type
                LogUtils.e(this)
            }
        }
    }
}
