/*
 * Builds the login network requests with RequestBuilder and runs each in the caller's coroutine
 * scope, returning a Result instead of throwing. The verification-code and SMS-code calls return
 * the raw JsonObject. The token login returns an HttpResult, whose code LoginNavigator and
 * PhoneNumberAuthDelegate branch on. The class keeps no state, so one injected instance can serve
 * every caller.
 */
package app.login2

import com.google.gson.JsonObject
import com.teldalix.diaozk.common.network.HttpResult
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import network.RequestBuilder
import network.asHttpResult
import network.asResult

/**
 * 登录数据仓库
 *
 * 提供登录相关的数据操作接口
 */
class LoginRepository @Inject constructor() {

    /**
     * 发送快捷登录验证码
     *
     * @param scope 协程作用域
     * @param phoneNumber 手机号码
     * @return 网络请求结果
     */
    suspend fun getQuickLoginVerificationCode(
        scope: CoroutineScope,
        phoneNumber: String
    ): Result<JsonObject> {
        // Sends the phone number tagged with type quick_login; the response is handed back
        // unparsed.
        val requestModel = RequestBuilder.create("v1/common/sendcode")
            .method(1)
            .addParam("type", "quick_login")
            .addParam("mobile", phoneNumber)
            .setNeedLogin(true)
            .buildRequestModel()
        return requestModel.asResult(scope)
    }

    /**
     * 使用认证令牌登录
     *
     * @param scope 协程作用域
     * @param token 认证令牌
     * @return 网络请求结果
     */
    suspend fun loginWithAuthToken(
        scope: CoroutineScope,
        token: String
    ): Result<HttpResult> {
        val requestModel = RequestBuilder.create("v1/oauth/oneClickLogin")
            .method(2)
            .addParam("access_token", token)
            .setNeedLogin(true)
            .buildRequestModel()
        // asHttpResult rather than asResult, so callers get code, message and data instead of bare
        // JSON.
        return requestModel.asHttpResult(scope)
    }

    /**
     * 使用短信验证码登录
     *
     * @param scope 协程作用域
     * @param phoneNumber 手机号码
     * @param smsCode 短信验证码
     * @return 网络请求结果
     */
    suspend fun loginWithSmsCode(
        scope: CoroutineScope,
        phoneNumber: String,
        smsCode: String
    ): Result<JsonObject> {
        val requestModel = RequestBuilder.create("v1/oauth/mobile")
            .method(1)
            .addParam("mobile", phoneNumber)
            .addParam("code", smsCode)
            .setNeedLogin(true)
            .buildRequestModel()
        return requestModel.asResult(scope)
    }
}
