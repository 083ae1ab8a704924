// Stand-in for com.drake.statelayout.StateLayout (StateLayout is served by no registry here): a
// FrameLayout that shows its content or its loading, empty or error view, inflated from a layout
// id; it works with the library pieces the app already holds in ui.statelayout (LayoutStatus,
// StateCallback, StateLayoutConfig, StatusInfo).
package com.drake.statelayout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import ui.statelayout.LayoutStatus
import ui.statelayout.StateCallback
import ui.statelayout.StateLayoutConfig
import ui.statelayout.StatusInfo

/**
 * Holds one StatusInfo per status; the content entry comes from the first child on inflation. The
 * loading, empty and error views are inflated only on first show, from the layout set here or else
 * the StateLayoutConfig default. show then calls the state callback's hide for every other known
 * status and its show for the target, and runs the block set here or else the config's.
 */
open class StateLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    var status: LayoutStatus = LayoutStatus.CONTENT
        private set

    private val statusViews = LinkedHashMap<LayoutStatus, StatusInfo>()
    private var stateChangedHandler: StateCallback = StateLayoutConfig.stateCallback
    private var loadingLayout = -1
    private var emptyLayout = -1
    private var errorLayout = -1
    private var onLoading: (View.(Any?) -> Unit)? = null
    private var onEmpty: (View.(Any?) -> Unit)? = null
    private var onError: (View.(Any?) -> Unit)? = null
    private var onContent: (View.(Any?) -> Unit)? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (childCount > 0 && statusViews[LayoutStatus.CONTENT] == null) setContent(getChildAt(0))
    }

    fun setContent(view: View) {
        statusViews[LayoutStatus.CONTENT] = StatusInfo(view, null)
    }

    fun setStateChangedHandler(handler: StateCallback) {
        stateChangedHandler = handler
    }

    fun setLoadingLayout(@LayoutRes layout: Int) {
        if (loadingLayout != layout) removeStatus(LayoutStatus.LOADING)
        loadingLayout = layout
    }

    fun setEmptyLayout(@LayoutRes layout: Int) {
        if (emptyLayout != layout) removeStatus(LayoutStatus.EMPTY)
        emptyLayout = layout
    }

    fun setErrorLayout(@LayoutRes layout: Int) {
        if (errorLayout != layout) removeStatus(LayoutStatus.ERROR)
        errorLayout = layout
    }

    /** The block gets the shown loading view as receiver and the tag given to showLoading. */
    fun onLoading(block: View.(tag: Any?) -> Unit): StateLayout {
        onLoading = block
        return this
    }

    fun onEmpty(block: View.(tag: Any?) -> Unit): StateLayout {
        onEmpty = block
        return this
    }

    fun onError(block: View.(tag: Any?) -> Unit): StateLayout {
        onError = block
        return this
    }

    fun onContent(block: View.(tag: Any?) -> Unit): StateLayout {
        onContent = block
        return this
    }

    /** [refresh] would also start a refresh block; the app registers none, so it only shows the view. */
    fun showLoading(tag: Any? = null, refresh: Boolean = true) {
        show(LayoutStatus.LOADING, tag)
    }

    fun showEmpty(tag: Any? = null) = show(LayoutStatus.EMPTY, tag)

    fun showError(tag: Any? = null) = show(LayoutStatus.ERROR, tag)

    fun showContent(tag: Any? = null) = show(LayoutStatus.CONTENT, tag)

    /** Drops the inflated loading, empty and error views; the next show inflates them afresh. */
    fun removeStateViews() {
        LayoutStatus.values().filter { it != LayoutStatus.CONTENT }.forEach { removeStatus(it) }
    }

    private fun removeStatus(status: LayoutStatus) {
        statusViews.remove(status)?.let { removeView(it.view) }
    }

    private fun show(status: LayoutStatus, tag: Any?) {
        val target = statusView(status, tag)
        statusViews.filterKeys { it != status }.forEach { (other, info) ->
            stateChangedHandler.hideCallback(this, info.view, other, info.tag)
        }
        stateChangedHandler.showCallback(this, target.view, status, tag)
        this.status = status
        val block = when (status) {
            LayoutStatus.LOADING -> onLoading ?: StateLayoutConfig.loadingBlock
            LayoutStatus.EMPTY -> onEmpty ?: StateLayoutConfig.emptyBlock
            LayoutStatus.ERROR -> onError ?: StateLayoutConfig.errorBlock
            LayoutStatus.CONTENT -> onContent ?: StateLayoutConfig.contentBlock
        }
        block?.invoke(target.view, tag)
    }

    private fun statusView(status: LayoutStatus, tag: Any?): StatusInfo {
        statusViews[status]?.let {
            it.tag = tag
            return it
        }
        val layout = when (status) {
            LayoutStatus.LOADING -> if (loadingLayout != -1) loadingLayout else StateLayoutConfig.loadingLayout
            LayoutStatus.EMPTY -> if (emptyLayout != -1) emptyLayout else StateLayoutConfig.emptyLayout
            LayoutStatus.ERROR -> if (errorLayout != -1) errorLayout else StateLayoutConfig.errorLayout
            LayoutStatus.CONTENT -> throw IllegalStateException("StateLayout has no content: call setContent(view)")
        }
        check(layout != -1) { "StateLayout has no layout for $status" }
        val info = StatusInfo(LayoutInflater.from(context).inflate(layout, this, false), tag)
        statusViews[status] = info
        return info
    }
}
