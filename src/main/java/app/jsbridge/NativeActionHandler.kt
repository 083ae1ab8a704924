/*
 * Forwards the raw string a web page sends over the bridge to AnalyticsHelper.logEvent and never
 * answers through the callback.
 */
package app.jsbridge

import android.content.Context
import app.common.AnalyticsHelper
import com.smallbuer.jsbridge.core.CallBackFunction
import com.smallbuer.jsbridge.core.BridgeHandler

class NativeActionHandler : BridgeHandler() {
    override fun handle(context: Context, s: String, callBackFunction: CallBackFunction) {
        AnalyticsHelper.logEvent(s);
    }
}
