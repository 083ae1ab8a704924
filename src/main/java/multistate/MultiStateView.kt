package multistate

import android.view.View
import androidx.annotation.LayoutRes

/**
 * 多状态视图：包裹页面内容，在加载、空、错误与内容之间切换
 */
interface MultiStateView {

    /**
     * 包裹后的状态视图，wrapContent 之前为 null
     */
    fun getView(): View?

    fun wrapContent(contentView: View): View

    fun showState(state: LoadState)

    fun setState(state: LoadState) {
        showState(state)
    }

    fun getState(): LoadState

    fun setStateListener(listener: StateListener)

    fun setStateLayoutRes(state: LoadState, @LayoutRes layoutRes: Int)

    /**
     * 状态显示时为其布局中的 ids 设置点击
     */
    fun bindClick(state: LoadState, ids: IntArray, listener: View.OnClickListener?)

    fun bindClick(state: LoadState, id: Int, listener: View.OnClickListener?) {
        bindClick(state, intArrayOf(id), listener)
    }
}
