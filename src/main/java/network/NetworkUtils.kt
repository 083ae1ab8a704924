/*
 * Builds the User-Agent string and splits a URL into its part before the query and its query
 * parameters.
 */
package network

import android.net.Uri
import com.blankj.utilcode.util.AppUtils

object NetworkUtils {

    /**
     * The platform's http.agent, or "Android" when unset, then " diaozk/" and the app's version
     * name.
     */
    @JvmStatic
    fun getUserAgent(): String =
        (System.getProperty("http.agent") ?: "Android") + " diaozk/" + AppUtils.getAppVersionName()

    /**
     * The URL without its query.
     */
    @JvmStatic
    fun getBaseUrl(url: String): String = url.substringBefore('?')

    @JvmStatic
    fun getParamsFromUrl(url: String): HashMap<String, String> {
        val uri = Uri.parse(url)
        val params = HashMap<String, String>()
        // A repeated name keeps only its first value, and a missing value becomes an empty string.
        for (name in uri.queryParameterNames) params[name] = uri.getQueryParameter(name).orEmpty()
        return params
    }
}
