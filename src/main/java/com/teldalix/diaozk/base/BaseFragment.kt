/*
 * Fragment version of the base activity: it gives the scaffold a CommonAppBarLayout built on the
 * host activity, whose back button forwards to that activity's onBackPressed, a StateView whose
 * error-state retry button goes through onClickRetry, and a fragment view binding inflated into
 * the given container.
 */
package com.teldalix.diaozk.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.teldalix.diaozk.R
import com.ixvatec.scaffold.base.BaseScafflodFragment
import multistate.LoadState
import multistate.MultiStateView
import ui.state.StateView
import viewbinding.ViewBindingUtil

abstract class BaseFragment<VB: ViewBinding>: BaseScafflodFragment<VB, CommonAppBarLayout>()  {

    override fun onCreateAppBarView(): View? {
        return CommonAppBarLayout(requireActivity()).apply {
            setBackClickListener {
                requireActivity().onBackPressed()
            }
        }
    }

    override fun onCreateMultiStateView(): MultiStateView? {
        return StateView().apply {
            bindClick(LoadState.ERROR, intArrayOf(R.id.tv_retry)) {
                onClickRetry()
            }
        }
    }

    /**
     * 加载态的重试按钮
     */
    open fun onClickRetry() {
        // Subclasses can override this to change retry behaviour; by default it reruns loadData,
        // which is empty here.
        loadData()
    }

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): VB {
        return ViewBindingUtil.inflateFragmentBinding(this, inflater, container, attachToRoot)
    }

    /**
     * 子类通常设置加载、刷新等操作
     */
    override fun loadData() { }

}
