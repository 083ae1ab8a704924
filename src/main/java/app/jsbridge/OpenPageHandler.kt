/*
 * Reads a url and optional params from the bridge JSON and hands them to the hosting Context, but
 * only if that Context implements PageOpenListener. Any parse error turns into null, so nothing
 * happens, and no callback reply is sent.
 */
package app.jsbridge

import android.content.Context
import com.smallbuer.jsbridge.core.CallBackFunction
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.JsonObject
import com.smallbuer.jsbridge.core.BridgeHandler

class OpenPageHandler : BridgeHandler() {

    override fun handle(context: Context, s: String, callBackFunction: CallBackFunction) {
        runCatching {
            val jsonObject = GsonUtils.getGson().fromJson(s, JsonObject::class.java)
            val url = if (jsonObject.has("url")) {
                jsonObject.get("url").asString
            } else {
                ""
            }
            // params must be a string that itself holds JSON, such as "{\"id\":\"7\"}". A nested
            // object makes asString throw, and the whole request is dropped.
            val params = if (jsonObject.has("params")) {
                GsonUtils.getGson().fromJson<Map<String, String>>(
                    jsonObject.get("params").asString,
                    GsonUtils.getMapType(String::class.java, String::class.java)
                )
            } else {
                hashMapOf()
            }
            url to params
        }.getOrNull()?.let { pair ->
            if (pair.first.isNotEmpty() && context is PageOpenListener) {
                context.onPageRequest(pair.first, pair.second)
            }
        }
    }

    interface PageOpenListener {
        fun onPageRequest(url: String, params: Map<String, String>)
    }

}
