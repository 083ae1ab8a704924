/*
 * White app bar view that inflates its layout, adds it as its only child and exposes the back
 * button, the title and the right-side views through setters and getters. When it is hosted in a
 * scaffold activity, it switches to a light status bar and pushes its content down by the status
 * bar height.
 */
package com.teldalix.diaozk.base

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.updateLayoutParams
import app.ui.binding.AppbarCommonBinding
import app.ui2.onClick
import com.teldalix.diaozk.R
import com.ixvatec.scaffold.base.BaseScaffoldActivity
import statusbar.StatusBarUtils

class CommonAppBarLayout(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), Configurable<CommonAppBarLayout> {

    val binding: AppbarCommonBinding

    init {
        setBackgroundColor(Color.WHITE)
        // Inflated with attachToRoot false so that the binding root can be added explicitly and
        // its FrameLayout params adjusted afterwards.
        val view = LayoutInflater.from(context).inflate(R.layout.appbar_common_layout, this, false)
        binding = AppbarCommonBinding.bind(view)
        addView(binding.root)
        if (context is BaseScaffoldActivity<*, *>) {
            StatusBarUtils.setLightStatusBar(context, isLight = true)
            // 为状态栏留出顶部空间
            binding.root.updateLayoutParams<FrameLayout.LayoutParams> {
                topMargin = StatusBarUtils.getStatusBarHeight(context)
            }
        }
    }

    fun setBackClickListener(block: () -> Unit) {
        binding.ivBack.onClick { block() }
    }

    fun setTitle(text: String) {
        binding.tvTitle.text = text
    }

    val rightContainer: LinearLayoutCompat
        get() = binding.rightContainer

    val rightText: TextView
        get() = binding.tvRightText

    val titleView: TextView
        get() = binding.tvTitle

    /**
     * Runs the block directly on this view, replacing the interface's cast-based default.
     */
    override fun setup(block: CommonAppBarLayout.() -> Unit) {
        block()
    }
}
