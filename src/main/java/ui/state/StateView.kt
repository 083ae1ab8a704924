/*
 * Wraps a content view in a StateLayout that switches between content, empty, loading and error
 * layouts, implementing MultiStateView. wrapContent must run first, because it creates the
 * stateLayout that the other methods use; before that, the safe calls do nothing and getState
 * reports CONTENT. Click listeners from bindClick are stored and applied again each time showState
 * shows their state. State changes are forwarded through notifyStateChanged to the listener,
 * either at once or on the lifecycle scope captured in setStateListener.
 */
package ui.state

import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.drake.statelayout.StateLayout
import com.teldalix.diaozk.R
import ui.statelayout.LayoutStatus
import ui.statelayout.StateCallback
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import multistate.LoadState
import multistate.MultiStateView
import multistate.StateListener

/**
 * 状 态 视 图
 *
 */

class StateView : MultiStateView {

    /**
     * 状态布局核心
     */
    private var stateLayout: StateLayout? = null
    /**
     * 状态监听
     */
    private var listener: StateListener? = null
    /**
     * 协程作用域
     */
    private var scope: LifecycleCoroutineScope? = null
    /**
     * 绑定需要监听点击事件的列表
     */
    private val clickBindings: MutableList<Triple<LoadState, Int, View.OnClickListener?>> = mutableListOf()

    /**
     * Null until wrapContent has run.
     */
    override fun getView(): View? = stateLayout

    override fun wrapContent(contentView: View): View {
        val context = contentView.context
        val layout = StateLayout(context).apply {
            stateLayout = this
            addView(contentView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            setContent(contentView)
            // The custom handler adds each state view on its first show and afterwards only
            // toggles visibility.
            setStateChangedHandler(ViewStateHandler())
            //加载空状态
            setStateLayoutRes(LoadState.EMPTY, R.layout.state_layout_empty)
            //加载中状态
            setStateLayoutRes(LoadState.LOADING, R.layout.state_layout_loading)
            //加载错误状态
            setStateLayoutRes(LoadState.ERROR, R.layout.state_layout_error)
            //转发状态
            onLoading {
                notifyStateChanged(LoadState.LOADING, this, it)
            }
            onEmpty {
                notifyStateChanged(LoadState.EMPTY, this, it)
            }
            onError {
                notifyStateChanged(LoadState.ERROR, this, it)
            }
            onContent {
                notifyStateChanged(LoadState.CONTENT, this, it)
            }
        }
        return layout
    }

    /**
     * @param state  视图当前状态
     */
    override fun showState(state: LoadState) {
        stateLayout?.removeStateViews()
        when (state) {
            LoadState.CONTENT -> stateLayout?.showContent()
            LoadState.EMPTY -> stateLayout?.showEmpty()
            LoadState.LOADING -> stateLayout?.showLoading(refresh = false)
            LoadState.ERROR -> stateLayout?.showError()
            else -> {
            }
        }
        //绑定所有点击事件
        clickBindings.forEach { (_state, id, op) ->
            if (state == _state) {
                // The lookup runs after the show, so the state view is already attached. Ids that
                // are not found are skipped, and a null listener clears the click.
                stateLayout?.findViewById<View>(id)?.setOnClickListener(op)
            }
        }
    }

    override fun setStateListener(listener: StateListener) {
        // The scope is resolved only once it is found. If the layout has no view-tree lifecycle
        // owner yet, scope stays null and the next call tries again.
        if (scope == null) {
            scope = stateLayout?.findViewTreeLifecycleOwner()?.lifecycleScope
        }
        this.listener = listener
    }

    /**
     * CONTENT and any other state are ignored.
     */
    override fun setStateLayoutRes(state: LoadState, layoutRes: Int) {
        when (state) {
            LoadState.LOADING -> stateLayout?.setLoadingLayout(layoutRes)
            LoadState.EMPTY -> stateLayout?.setEmptyLayout(layoutRes)
            LoadState.ERROR -> stateLayout?.setErrorLayout(layoutRes)
            else -> {
            }
        }
    }

    /**
     * A null status, before wrapContent has run, and any unlisted status both map to CONTENT.
     */
    override fun getState(): LoadState = when (stateLayout?.status) {
        LayoutStatus.LOADING -> LoadState.LOADING
        LayoutStatus.EMPTY -> LoadState.EMPTY
        LayoutStatus.ERROR -> LoadState.ERROR
        else -> LoadState.CONTENT
    }

    override fun bindClick(state: LoadState, ids: IntArray, listener: View.OnClickListener?) {
        /**
         * 点击缓存进集合，这样show的时候可以直接设置点击，als状态显示的时候去寻找点击事件去了找不到
         * 重复的先移除再添加
         */
        ids.forEach { id ->
            clickBindings.removeAll { it.first == state && it.second == id }
            // The key is the pair of state and id. Binding ERROR with the same id twice keeps one
            // entry, and the later listener wins. The new listener is applied on the next
            // showState, not immediately.
            clickBindings.add(Triple(state, id, listener))
        }
    }

    /**
     * 通知状态观察者
     *
     * @param state   当前的状态
     * @param view    当前状态对应的视图
     * @param payload 负载信息
     */
    fun notifyStateChanged(state: LoadState, view: View, payload: Any?) {
        // Without a scope the listener runs synchronously. With a scope it runs 50 ms later in a
        // coroutine tied to that lifecycle, and listener is read when the coroutine fires, so a
        // listener set in between receives the call.
        if (scope == null) {
            listener?.onStateChanged(state, view, payload)
        } else {
            //通知view 初始化
            scope?.launch {
                //添加 50ms 延迟
                delay(50)
                listener?.onStateChanged(state, view, payload)
            }
        }
    }

    fun setStateLayout(state: LoadState, @LayoutRes layoutRes: Int) {
        // CONTENT has no replaceable layout, so it is skipped.
        if (state != LoadState.CONTENT) {
            //先显示内容，再替换布局
            showState(LoadState.CONTENT)
            setStateLayoutRes(state, layoutRes)
        }
    }

    class ViewStateHandler : StateCallback {
        override fun showCallback(container: StateLayout, state: View, status: LayoutStatus, payload: Any?) {
            // A view with no parent is added on its first show; one that is already attached is
            // only made visible again.
            if (state.parent == null) {
                container.addView(state)
            } else {
                state.visibility = View.VISIBLE
            }
        }

        override fun hideCallback(container: StateLayout, state: View, status: LayoutStatus, payload: Any?) {
            //不是内容，都隐藏掉
            if (status != LayoutStatus.CONTENT) {
                state.visibility = View.GONE
            }
        }
    }

}
