/*
 * Extension functions on RequestModel send a request through the Net library and wrap each stage
 * in a Result. asResponse sends GET or POST as requestType() says, and asHttpResult resends failed
 * sends, parses the Response into an HttpResult on the IO dispatcher and toasts errors or
 * messages. asDataJsonObject also fails on a negative code and hands the data to asResult. Toasts
 * appear only while isToastEnabled() is true.
 */
package network

import android.text.TextUtils
import com.drake.net.Get
import com.drake.net.Post
import com.drake.net.request.BaseRequest
import com.drake.net.utils.withIO
import com.teldalix.diaozk.common.DYException
import com.teldalix.diaozk.common.network.HttpResult
import com.google.gson.JsonObject
import app.toast.showShort
import json.JsonHelper
import kotlinx.coroutines.CoroutineScope
import okhttp3.Response

/**
 * 自定义请求扩展
 */
suspend fun RequestModel.asDataJsonObject(
    scope: CoroutineScope,
    requestBlock: (BaseRequest.() -> Unit)? = null
): Result<JsonObject> {
    val httpResult = asHttpResult(scope, requestBlock)
    if (httpResult.isFailure) return Result.failure(httpResult.exceptionOrNull()!!)
    val result = httpResult.getOrThrow()
    // A negative code fails even after a clean parse, so code -1 with message "x" gives
    // DYException("x"), while code 0 succeeds.
    if (result.code < 0) return Result.failure(DYException(result.message))
    return Result.success(result.data)
}

/**
 * The answer's data read as [T] through Gson; fails like [asDataJsonObject].
 */
suspend inline fun <reified T> RequestModel.asResult(scope: CoroutineScope): Result<T> =
    asDataJsonObject(scope).mapCatching { JsonHelper.getGson().fromJson(it, T::class.java) }

suspend fun RequestModel.asHttpResult(
    scope: CoroutineScope,
    requestBlock: (BaseRequest.() -> Unit)? = null
): Result<HttpResult> {
    var response = asResponse(scope, requestBlock)
    // A network failure is sent again up to retry() times.
    repeat(retry()) { if (response.isFailure) response = asResponse(scope, requestBlock) }
    if (response.isFailure) {
        // The toast comes once, after the last attempt, not on each failed send.
        this.showErrorToast(response.exceptionOrNull())
        return Result.failure(response.exceptionOrNull()!!)
    }
    var result: Result<HttpResult> = runCatching {
        // Parsing runs through withIO, and runCatching also catches exceptions thrown by parse.
        withIO { HttpResult().apply { parse(response.getOrThrow()) } }
    }
    if (result.isFailure) {
        // The parse exception is swapped for one with a fixed message.
        val exception = DYException("数据解析异常")
        this.showErrorToast(exception)
        result = Result.failure(exception)
    } else {
        // A successful parse toasts the server message; an empty message shows nothing.
        this.showErrorToast(result.getOrThrow().message)
    }
    return result
}

suspend fun RequestModel.asResponse(
    scope: CoroutineScope,
    requestBlock: (BaseRequest.() -> Unit)? = null
): Result<Response> {
    // 1 为 GET，其余按 POST 发送
    if (requestType() != 1) {
        // Only POST adds params(). requestBlock runs last, so it can replace the User-Agent
        // header.
        val deferred = scope.Post<Response>(url()) {
            // UserAgent
            setHeader("User-Agent", userAgent())
            // 全部放入 body
            val map = this@asResponse.params()
            for ((key, value) in map) {
                param(key, value)
            }
            requestBlock?.invoke(this)
        }
        // Errors from await become a failed Result instead of being thrown.
        return runCatching { deferred.await() }
    }
    val deferred = scope.Get<Response>(url()) {
        // UserAgent
        setHeader("User-Agent", userAgent())
        requestBlock?.invoke(this)
    }
    return runCatching { deferred.await() }
}

/**
 * null 不显示消息
 */
fun RequestModel.showErrorToast(any: Any?) {
    if (!isToastEnabled()) return
    if (any is Throwable) {
        // Throwables get a generic text, never their own message.
        showShort("服务或网络异常")
    } else if (any is String) {
        if (!TextUtils.isEmpty(any)) showShort(any)
    }
}

/**
 * 未知 null 不显示消息
 */
fun Result<HttpResult>?.showResultToast() {
    if (this == null) return
    if (this.isSuccess) {
        // The message shows even when the code is negative.
        showShort(this.getOrThrow().message)
    } else {
        this.let {
            val message = it.exceptionOrNull()?.message ?: "服务或网络异常"
            showShort(message)
        }
    }
}
