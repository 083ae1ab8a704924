/*
 * Hook for showing and hiding state views in a StateLayout; the companion object is a default that
 * uses these bodies.
 */
package ui.statelayout

import android.view.View
import com.drake.statelayout.StateLayout

interface StateCallback {
    companion object DefaultStateCallback : StateCallback

    fun showCallback(
        container: StateLayout,
        state: View,
        status: LayoutStatus,
        extra: Any?
    ) {
        // The view is added only on its first show; later shows just make it visible again.
        if (container.indexOfChild(state) != -1) {
            state.visibility = View.VISIBLE
        } else {
            container.addView(state)
        }
    }

    fun hideCallback(
        container: StateLayout,
        state: View,
        status: LayoutStatus,
        extra: Any?
    ) {
        state.visibility = View.GONE
    }
}
