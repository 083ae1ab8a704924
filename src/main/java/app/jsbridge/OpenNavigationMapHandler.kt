/*
 * Parses the bridge payload as a JSON map of strings and opens the pond navigation map screen when
 * it holds both lng and lat. Parse failures are swallowed, and no reply is ever sent.
 */
package app.jsbridge

import android.content.Context
import com.teldalix.diaozk.feature.fishing_pond.detail.FishPondNavigationMapActivity
import com.smallbuer.jsbridge.core.CallBackFunction
import com.blankj.utilcode.util.GsonUtils
import com.smallbuer.jsbridge.core.BridgeHandler

class OpenNavigationMapHandler : BridgeHandler() {
    override fun handle(context: Context, s: String, callBackFunction: CallBackFunction) {
        runCatching {
            GsonUtils.fromJson<Map<String, String>>(
                s,
                GsonUtils.getMapType(String::class.java, String::class.java)
            )
        }.onSuccess {
            if (it.containsKey("lng") && it.containsKey("lat")) {
                val name = it["name"]
                // Example: lng 120.1 and lat 30.2 give "120.1,30.2". A missing name becomes an
                // empty string.
                FishPondNavigationMapActivity.launch(
                    name ?: "",
                    "",
                    "${it["lng"]},${it["lat"]}"
                )
            }
        }
    }


}
