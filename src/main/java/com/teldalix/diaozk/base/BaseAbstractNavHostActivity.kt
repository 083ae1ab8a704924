/*
 * Sets up a navigation host screen: once the page view exists, it finds the NavHostFragment in the
 * layout, inflates the graph that the subclass names, optionally replaces its start destination,
 * and installs the graph with the start arguments. The app bar and the multi-state view are turned
 * off by returning null.
 */
package com.teldalix.diaozk.base

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBinding
import com.teldalix.diaozk.R
import multistate.MultiStateView

abstract class BaseAbstractNavHostActivity<VB : ViewBinding> : BaseActivity<VB>() {

    abstract fun getNavGraphId(): Int

    /**
     * 不为 0 时，将导航图的起始目的地设为此值
     */
    open val startDestinationId: Int
        get() = 0     // 默认不设置

    /**
     * 传给导航图的参数，默认为 intent 的 extras
     */
    open val startArguments: Bundle?
        get() = intent.extras

    /**
     * 导航容器不使用 appbar 与多状态视图
     */
    override fun onCreateAppBarView(): View? = null
    override fun onCreateMultiStateView(): MultiStateView? = null

    override fun onPageViewCreated(savedInstanceState: Bundle?) {
        // 设置导航图
        val navHostFragment = supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController = navHostFragment.navController
        val navGraph = navController.navInflater.inflate(getNavGraphId())
        // Zero means no override, so the graph keeps the start destination declared in its
        // resource.
        if (startDestinationId != 0) {
            navGraph.setStartDestination(startDestinationId)
        }
        navController.setGraph(navGraph, startArguments)
    }
}
