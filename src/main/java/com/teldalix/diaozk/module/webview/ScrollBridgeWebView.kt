/*
 * BridgeWebView that reports scroll offset changes and finger down or up touches to optional
 * listeners without changing the default handling. onScrollChanged forwards the new and old
 * offsets after the superclass has run. onTouchEvent reports only ACTION_DOWN and ACTION_UP, then
 * delegates, so its return value is always the superclass's.
 */
package com.teldalix.diaozk.module.webview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.smallbuer.jsbridge.core.BridgeWebView

class ScrollBridgeWebView(
    context: Context, attributeSet: AttributeSet? = null
) : BridgeWebView(context, attributeSet) {
    interface OnScrollChangedListener {
        fun onScrolled(l: Int, t: Int, oldL: Int, oldT: Int)
    }
    interface OnFingerActionListener {
        fun onFingerAction(action: Int)
    }

    var customScrollChangedListener: OnScrollChangedListener? = null
    private var fingerActionCallBack: OnFingerActionListener? = null

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // Called after the superclass, so the listener sees offsets the view has already applied.
        customScrollChangedListener?.onScrolled(l, t, oldl, oldt)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The raw action is compared, so MOVE, CANCEL and pointer events are not reported. A
        // gesture that ends in CANCEL sends no closing event to the listener.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                fingerActionCallBack?.onFingerAction(MotionEvent.ACTION_DOWN)
            }
            MotionEvent.ACTION_UP -> {
                fingerActionCallBack?.onFingerAction(MotionEvent.ACTION_UP)
            }
            else -> {}
        }
        return super.onTouchEvent(event)
    }

    fun setOnFingerActionCallBack(onFingerActionCallBack: OnFingerActionListener) {
        this.fingerActionCallBack = onFingerActionCallBack
    }
}
