package multistate

import android.view.View
import androidx.annotation.LayoutRes

/**
 * A view that wraps a page's content and switches it between the [LoadState]s.
 */
interface MultiStateView {
    fun getView(): View?

    /** Wraps the content and returns the view to show in its place. */
    fun wrapContent(contentView: View): View

    fun showState(state: LoadState)

    fun getState(): LoadState

    fun setStateListener(listener: StateListener)

    fun setStateLayoutRes(state: LoadState, @LayoutRes layoutRes: Int)

    /** Clicks on the views [ids] of the [state]'s layout go to [listener]. */
    fun bindClick(state: LoadState, ids: IntArray, listener: View.OnClickListener?)
}
