/*
 * Shows the raw bridge payload as a short toast and sends nothing back through the callback.
 */
package app.jsbridge

import android.content.Context
import app.toast.ToastUtils
import com.smallbuer.jsbridge.core.CallBackFunction
import com.smallbuer.jsbridge.core.BridgeHandler

class ShowToastHandler : BridgeHandler() {
    override fun handle(context: Context, s: String, callBackFunction: CallBackFunction) {
        ToastUtils.showShort(s)
    }
}
