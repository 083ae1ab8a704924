package multistate

import android.view.View

fun interface StateListener {
    fun onStateChanged(state: LoadState, view: View, payload: Any?)
}
