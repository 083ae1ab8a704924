/*
 * A fragment base whose onCreateView builds the binding, an optional app bar and a multi-state
 * view, and wraps them with PageLayoutBuilder into the returned view. onViewCreated then calls
 * onPageViewCreated. loadData runs once per created view, at the first moment the fragment is both
 * resumed and not hidden, which onResume and onHiddenChanged both check.
 */
package com.ixvatec.scaffold.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.page.PageContract
import app.page.PageLayoutBuilder
import multistate.LoadState
import multistate.MultiStateView

/**
 * Scaffold 页面 Fragment 基类：onCreateView 中创建 binding、AppBar 与多状态视图，
 * 视图创建后调用 onPageViewCreated，首次可见（resume 且未隐藏）时懒加载 loadData。
 */
abstract class BaseScafflodFragment<VB : ViewBinding, AppBarView : View> : Fragment(), PageContract<VB> {

    lateinit var binding: VB
    var appBarView: AppBarView? = null
    var multiStateView: MultiStateView? = null

    private var lazyInitCompleted = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = onCreateViewBinding(inflater, container, false)
        @Suppress("UNCHECKED_CAST")
        appBarView = onCreateAppBarView() as? AppBarView
        multiStateView = onCreateMultiStateView()
        // Cleared for each new view, so a recreated view loads its data again.
        lazyInitCompleted = false
        return PageLayoutBuilder.buildContentLayout(requireContext(), binding.root, appBarView, multiStateView)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onPageViewCreated(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        lazyInit()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // A fragment shown before it is resumed waits for onResume to load.
        if (!hidden && isResumed) lazyInit()
    }

    private fun lazyInit() {
        if (!lazyInitCompleted && !isHidden) {
            // Set before loadData, so a reentrant call cannot run it twice.
            lazyInitCompleted = true
            loadData()
        }
    }

    /**
     * 首次 loadData 是否已执行
     */
    fun isLazyInitCompleted(): Boolean = lazyInitCompleted

    fun showState(state: LoadState) {
        multiStateView?.showState(state)
    }
}
