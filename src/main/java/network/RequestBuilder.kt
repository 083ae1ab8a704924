package network

import app.common.LogConfig
import app.storage.PondCityCache
import com.blankj.utilcode.util.AppUtils
import java.net.URLEncoder

/**
 * Builds a [RequestModel] for a path under [BaseUrlConfig.baseUrl] (or an absolute URL). The
 * signed-in user's token and token_secret and the common parameters go with every request unless
 * [auth] turns them off.
 */
class RequestBuilder private constructor(private val path: String) {
    private var method = 1
    private val params = LinkedHashMap<String, String>()
    private var needLogin = false
    private var toast = true
    private var retry = 0
    private var withToken = true
    private var withCommonParams = true

    /**
     * 1 is GET; any other value is sent as POST.
     */
    fun method(method: Int) = apply { this.method = method }

    fun params(params: Map<String, Any?>?) = apply {
        params?.forEach { (key, value) -> addParam(key, value) }
    }

    /**
     * A null value is left out.
     */
    fun addParam(key: String, value: Any?) = apply {
        if (value != null) params[key] = value.toString()
    }

    fun page(page: Int) = addParam("page", page)

    fun retry(count: Int) = apply { retry = count }

    /**
     * [token] sends the user's token and token_secret, [commonParams] the channel, the app version,
     * the selected city (city_code) and the located position (location), unless the request names its own.
     */
    fun auth(token: Boolean, commonParams: Boolean) = apply {
        withToken = token
        withCommonParams = commonParams
    }

    fun setNeedLogin(needLogin: Boolean) = apply { this.needLogin = needLogin }

    /**
     * Shows the server's message (or a network error) as a toast when the answer comes.
     */
    fun showToast(show: Boolean) = apply { toast = show }

    fun buildRequestModel(): RequestModel {
        val all = LinkedHashMap(params)
        if (withToken && !LogConfig.getToken().isNullOrEmpty()) {
            all["token"] = LogConfig.getToken()!!
            all["token_secret"] = LogConfig.getTokenSecret().orEmpty()
        }
        if (withCommonParams) {
            all["channel"] = LogConfig.getChannel()
            all["version"] = AppUtils.getAppVersionName().orEmpty()
            PondCityCache.getSelectedCity()?.cityCode?.let { all.putIfAbsent("city_code", it) }
            LogConfig.getCurrentLocation().takeIf { it.isNotEmpty() }?.let { all.putIfAbsent("location", it) }
        }
        var url = if (path.startsWith("http://") || path.startsWith("https://")) path
        else BaseUrlConfig.baseUrl() + path.trimStart('/')
        if (method == 1 && all.isNotEmpty()) {
            url += (if (url.contains('?')) "&" else "?") + all.entries.joinToString("&") {
                URLEncoder.encode(it.key, "UTF-8") + "=" + URLEncoder.encode(it.value, "UTF-8")
            }
        }
        return RequestModel(url, method, all, toast, retry)
    }

    companion object {
        @JvmStatic
        fun create(path: String) = RequestBuilder(path)
    }
}
