/*
 * Holds process-wide settings for state layouts. These are layout resource ids for loading, empty
 * and error (each starting at -1), ids stored by setStateViewIdsOf, a click interval, the show and
 * hide callback, and optional per-state blocks taking a container and payload. The setter and
 * configure methods only store values and nothing in this object reads them, so changes apply
 * wherever they are read later.
 */
package ui.statelayout

import android.view.View

@Suppress("MemberVisibilityCanBePrivate", "UNCHECKED_CAST")
object StateLayoutConfig {
    @JvmStatic
    var loadingLayout = -1

    @JvmStatic
    var emptyLayout = -1

    @JvmStatic
    var errorLayout = -1

    var stateViewIds: IntArray? = null

    @JvmStatic
    internal var stateCallback: StateCallback = StateCallback.DefaultStateCallback

    internal var loadingBlock: ((container: View, payload: Any?) -> Unit)? = null

    internal var emptyBlock: ((container: View, payload: Any?) -> Unit)? = null

    internal var errorBlock: ((container: View, payload: Any?) -> Unit)? = null

    internal var contentBlock: ((container: View, payload: Any?) -> Unit)? = null

    @JvmStatic
    var clickIntervalMillis = 500L

    @JvmStatic
    fun setStateViewIdsOf(vararg ids: Int) {
        this.stateViewIds = ids
    }

    @JvmStatic
    fun configureLoading(block: (container: View, payload: Any?) -> Unit) {
        this.loadingBlock = block
    }

    @JvmStatic
    fun configureEmpty(block: (container: View, payload: Any?) -> Unit) {
        this.emptyBlock = block
    }

    @JvmStatic
    fun configureError(block: (container: View, payload: Any?) -> Unit) {
        this.errorBlock = block
    }

    @JvmStatic
    fun configureContent(block: (container: View, payload: Any?) -> Unit) {
        this.contentBlock = block
    }

}
