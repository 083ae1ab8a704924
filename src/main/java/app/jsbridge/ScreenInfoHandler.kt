/*
 * Answers JS with a JSON object of layout metrics and ignores the incoming string.
 */
package app.jsbridge

import android.content.Context
import app.router.LocationConfig
import app.ui2.dpToPx
import com.smallbuer.jsbridge.core.CallBackFunction
import json.JsonHelper
import statusbar.StatusBarUtils
import com.smallbuer.jsbridge.core.BridgeHandler

/**
 * JSBridge 屏幕信息处理
 * 以 JSON 返回屏幕宽度、状态栏高度、导航栏高度和底部安全区高度
 */
class ScreenInfoHandler : BridgeHandler() {
    override fun handle(
        context: Context,
        s: String,
        callBackFunction: CallBackFunction
    ) {
        // Only statusBarHeight is read from the context. screenWidth comes from LocationConfig,
        // navigationBarHeight is a fixed 18 dp passed through dpToPx, and safeAreaBottomHeight is
        // always 0.
        callBackFunction.onCallBack(
            JsonHelper.toJson(
                mapOf(
                    "screenWidth" to LocationConfig.screenWidth,
                    "statusBarHeight" to StatusBarUtils.getStatusBarHeight(context),
                    "navigationBarHeight" to dpToPx(18f),
                    "safeAreaBottomHeight" to 0
                )
            )
        )
    }
}
