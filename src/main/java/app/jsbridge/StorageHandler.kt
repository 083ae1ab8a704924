/*
 * Decodes the JS string into a String map and dispatches on its type to KvStorage.getDefault().
 * Only read replies to JS; write, unknown types and errors stay silent.
 */
package app.jsbridge

import android.content.Context
import app.common.LogConfig
import storage.KvStorage
import com.blankj.utilcode.util.LogUtils
import com.smallbuer.jsbridge.core.CallBackFunction
import json.JsonHelper
import com.smallbuer.jsbridge.core.BridgeHandler

/**
 * JSBridge 键值存储处理
 * JS 传来的对象按 Map 解析：type 为 read 时回传存储的值，为 write 时写入 strval；
 * 存储时 key 统一加上 js_ 前缀
 */
class StorageHandler : BridgeHandler() {
    private val keyPrefix = "js_"
    override fun handle(
        context: Context,
        s: String,
        callBackFunction: CallBackFunction
    ) {
        if (LogConfig.isDebug()) LogUtils.d(s)
        val result = runCatching {
            JsonHelper.getGson().fromJson<Map<String, String>>(
                s,
                JsonHelper.getMapType(String::class.java, String::class.java)
            )
        }.onSuccess {
            // This return exits handle itself because onSuccess is inline. For example,
            // {"type":"read","key":"token"} reads js_token and replies with its value, or with an
            // empty string if it is unset. A write without strval stores an empty string.
            if (!it.containsKey("key")) return
            val key = keyPrefix + it["key"]
            when (it["type"]) {
                "read" -> callBackFunction.onCallBack(KvStorage.getDefault().getString(key, ""))
                "write" -> KvStorage.getDefault().putString(key, it["strval"] ?: "")
            }
        }
        // A decode failure is only printed, and no reply is sent.
        result.exceptionOrNull()?.printStackTrace()
    }
}
