/*
 * Lets JS run an HTTP request through the app's network stack. handle parses JsRequestParams,
 * enforces the login requirement and decodes data into a String map. It then launches doRequest in
 * a coroutine scope tied to the hosting FragmentActivity. doRequest awaits the result and replies
 * with the serialized body or a fixed fail payload.
 */
package app.jsbridge

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.common.LogConfig
import app.login2.UserInfoHelper
import com.blankj.utilcode.util.LogUtils
import com.drake.net.utils.scopeDialog
import com.drake.net.utils.scopeNetLife
import com.teldalix.diaozk.common.jsbridge.model.JsRequestParams
import com.teldalix.diaozk.common.network.HttpResult
import com.smallbuer.jsbridge.core.CallBackFunction
import json.JsonHelper
import kotlinx.coroutines.CoroutineScope
import network.RequestBuilder
import network.asHttpResult
import com.smallbuer.jsbridge.core.BridgeHandler

/**
 * JSBridge 网络请求处理
 * 按 JS 传来的 URL、请求方式和参数在 App 中发起请求，结果以 JSON 回传给 JS
 */
class RequestHandler : BridgeHandler() {
    override fun handle(
        context: Context,
        response: String,
        callBackFunction: CallBackFunction
    ) {
        if (LogConfig.isDebug()) LogUtils.d(response)
        response?.also {
            runCatching {
                JsonHelper.fromJson(it, JsRequestParams::class.java)
            }.getOrNull()?.also { requestConfig ->
                if (requestConfig.needLogin) {
                    // When login is required but missing, this opens login and returns without
                    // replying to JS; the request is not retried afterward.
                    if (!UserInfoHelper.isLoggedIn()) {
                        UserInfoHelper.navigateToLogin()
                        return
                    }
                }
                val requestParams = hashMapOf<String, String>()
                runCatching {
                    requestParams.putAll(
                        JsonHelper.fromJson<Map<String, String>>(
                            requestConfig.data,
                            JsonHelper.getMapType(
                                String::class.java,
                                String::class.java
                            )
                        )
                    )
                }.onFailure {
                    // Null or blank data counts as no parameters, and the request goes ahead with
                    // an empty map. Any other undecodable data replies fail and stops.
                    if (!requestConfig.data.isNullOrBlank()) {
                        if (LogConfig.isDebug()) LogUtils.e(it)
                        callBackFunction.onCallBack("{\"fail\": \"fail\"}")
                        return
                    }
                }

                (context as? FragmentActivity)?.also { activity ->
                    if (requestConfig.showLoading) {
                        // Nothing is sent, and no reply is made, unless the context is a
                        // FragmentActivity. With showLoading set, a non-cancelable dialog is shown
                        // while the request runs.
                        activity.scopeDialog(cancelable = false) {
                            doRequest(this, requestConfig, requestParams, callBackFunction)
                        }
                    } else {
                        activity.scopeNetLife {
                            doRequest(this, requestConfig, requestParams, callBackFunction)
                        }
                    }
                }

            }
        }
    }

    /**
     * Method matching is exact, so "get" or a null httpMethod builds a type-2 request.
     */
    private suspend fun doRequest(
        scope: CoroutineScope, requestConfig: JsRequestParams,
        requestParams: Map<String, String>, callBackFunction: CallBackFunction
    ) {
        // GET 传 1，其余请求方式都传 2
        val requestModel = RequestBuilder.create(requestConfig.url)
            .method(if ("GET" == requestConfig.httpMethod) 1 else 2)
            .params(requestParams).buildRequestModel()

        val asResponse = requestModel.asHttpResult(scope)
        // A success with a null body sends no reply. A failure sends the same fail payload as bad
        // data, so JS cannot tell the two apart.
        if (asResponse.isSuccess) {
            asResponse.getOrNull()?.also {
                callBackFunction.onCallBack(JsonHelper.toJson(it))
            }
        }
        asResponse.exceptionOrNull()?.also {
            callBackFunction.onCallBack("{\"fail\": \"fail\"}")
        }
    }
}
