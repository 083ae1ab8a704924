/*
 * Builds every page in one fixed order during onCreate. It inflates the subclass's view binding
 * and asks for an optional app bar and multi-state view. PageLayoutBuilder combines these into one
 * content layout, which is set as the content view before the page hooks run.
 */
package com.ixvatec.scaffold.base

import app.page.PageContract
import app.page.PageLayoutBuilder
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import multistate.MultiStateView
import androidx.viewbinding.ViewBinding

/**
 * Scaffold 页面 Activity 基类。
 */
abstract class BaseScaffoldActivity<VB : ViewBinding, AppBarView : View> : AppCompatActivity(), PageContract<VB> {

    lateinit var binding: VB
    var appBarView: AppBarView? = null
    var multiStateView: MultiStateView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = onCreateViewBinding(layoutInflater, null, false)
        appBarView = onCreateAppBarView() as? AppBarView
        multiStateView = onCreateMultiStateView()
        val contentLayout = PageLayoutBuilder.buildContentLayout(
            this,
            binding.root,
            appBarView,
            multiStateView
        )
        setContentView(contentLayout)
        // onPageViewCreated runs only after setContentView, so the binding's views are already
        // attached when subclasses touch them. loadData is always called last.
        onPageViewCreated(savedInstanceState)
        loadData()
    }
}
