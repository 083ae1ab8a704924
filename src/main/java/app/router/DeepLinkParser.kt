/*
 * Turns a deep-link string into a Uri and a flat string map read from a JSON object in the
 * "params" value. Callers run toUriPair first, and parseParams then uses both the decoded string
 * and its Uri. The query parameter is preferred, and the raw text after "?params=" is the
 * fallback. Any failure yields an empty map instead of an exception.
 */
package app.router

import android.net.Uri
import app.common.LogConfig
import com.google.gson.JsonObject
import json.JsonHelper
import app.util.UrlUtils

object DeepLinkParser {

    /**
     * 安全地解析Scheme中的参数
     * @return 返回参数Map，即使解析失败也返回空Map（不会崩溃）
     */
    fun parseParams(decodeScheme: String, uri: Uri): HashMap<String, String> {
        val params = HashMap<String, String>()

        try {
            // 1. 尝试从uri的query中获取params参数
            // 2. 如果没找到，给一个空的JSON字符串作为默认值
            var paramsJson = uri.getQueryParameter("params") ?: JsonObject().toString()
            // The query parser splits the value at characters such as '&', so an object containing
            // them would come back cut short. Taking everything after "?params=" recovers it
            // whole.
            if ((!paramsJson.startsWith("{") || !paramsJson.endsWith("}"))
                && decodeScheme.contains("?params=")
            ) {
                // 从原始字符串中提取params部分
                paramsJson = decodeScheme.substringAfter("?params=")
            }

            // 4. 尝试解码URL编码
            var decodedJson = paramsJson
            // 支持多次解码（防止多层编码）
            for (i in 0 until 3) {
                // Up to three rounds of decoding are applied until the text starts with '{'. For
                // example, "%257B" becomes "%7B" and then "{".
                if (decodedJson.startsWith("{")) {
                    break // 如果已经是原始JSON字符串，不再解码
                }
                decodedJson = UrlUtils.urlDecode(decodedJson)
            }

            // 5. 转换为Map
            val parsedParams = JsonHelper.fromJson<Map<String, String>>(
                decodedJson,
                JsonHelper.getMapType(String::class.java, String::class.java)
            )
            // If parsing throws, nothing is added here, and the catch leaves the map empty.
            params.putAll(parsedParams)

        } catch (e: Exception) {
            // 不抛出异常，避免崩溃
            if (LogConfig.isDebug()) {
                e.printStackTrace()
            }
            // 返回空Map
        }

        return params
    }

    /**
     * 解码Scheme并解析为Uri
     * @param scheme 原始Scheme字符串
     * @return Pair<解码后的Scheme, Uri>
     */
    fun toUriPair(scheme: String): Pair<String, Uri> {
        // The whole string is decoded once before parsing, so encoded separators are already
        // literal when Uri reads them.
        val decodeScheme = UrlUtils.urlDecode(scheme)
        val uri = Uri.parse(decodeScheme)
        return decodeScheme to uri
    }
}
