/*
 * Forwards the raw JS string to the context when the context implements MessageListener; any other
 * context drops it. The callback is never invoked, so JS gets no reply.
 */
package app.jsbridge

import android.content.Context
import com.smallbuer.jsbridge.core.CallBackFunction
import com.smallbuer.jsbridge.core.BridgeHandler

/**
 * JSBridge 事件分发处理
 * 把 JS 传来的消息原样交给实现了 [MessageListener] 的 context
 */
class EventDispatchHandler : BridgeHandler() {
    override fun handle(
        context: Context,
        s: String,
        callBackFunction: CallBackFunction
    ) {
        (context as? MessageListener)?.onMessage(s)
    }

    interface MessageListener {
        fun onMessage(message: String)
    }
}
