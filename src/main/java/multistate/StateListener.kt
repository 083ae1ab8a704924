/*
 * A fun interface, so a Kotlin lambda can serve as the listener.
 */
package multistate

import android.view.View

/**
 * 状态切换监听：view 为该状态显示的视图
 */
fun interface StateListener {
    fun onStateChanged(state: LoadState, view: View, payload: Any?)
}
