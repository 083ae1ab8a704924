/*
 * Base activity that fills in the scaffold's hooks: a CommonAppBarLayout whose back button calls
 * onBackPressed, a StateView whose retry button in the error state reruns loadData, and an
 * activity view binding. Each time a content view is set, it first applies a light status bar and
 * locks the screen to portrait.
 */
package com.teldalix.diaozk.base

import android.content.pm.ActivityInfo
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.teldalix.diaozk.R
import com.ixvatec.scaffold.base.BaseScaffoldActivity
import multistate.LoadState
import multistate.MultiStateView
import statusbar.StatusBarUtils
import ui.state.StateView
import viewbinding.ViewBindingUtil

abstract class BaseActivity<VB: ViewBinding>: BaseScaffoldActivity<VB, CommonAppBarLayout>() {

    /**
     * The status bar and the orientation are applied before super.setContentView attaches the
     * content, and subclasses can change either one by overriding its open method.
     */
    override fun setContentView(view: View?) {
        configureStatusBar()
        enforcePortrait()
        super.setContentView(view)
    }

    open fun enforcePortrait() {
        // Assigns only when the value differs, so no redundant orientation request is made.
        if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun onCreateAppBarView(): View? {
        return CommonAppBarLayout(this).apply {
            setBackClickListener {
                onBackPressed()
            }
        }
    }

    override fun onCreateMultiStateView(): MultiStateView? {
        return StateView().apply {
            bindClick(LoadState.ERROR, intArrayOf(R.id.tv_retry)) {
                loadData()
            }
        }
    }

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): VB {
        return ViewBindingUtil.inflateActivityBinding(this, inflater)
    }

    /**
     * 子类通常设置加载、刷新等操作
     */
    override fun loadData() {
    }

    open fun configureStatusBar() {
        StatusBarUtils.setLightStatusBar(this, isLight = true)
    }
}
