/*
 * Gives views a debounced click handler. Every public method ends in the bind that takes a block:
 * it builds one DebounceClickListener from the block and sets that same instance on each view
 * passed in.
 */
package app.router

import android.view.View
import ui.statelayout.DebounceClickListener

/**
 * 为一个或多个 View 设置防连点的点击：间隔内的再次点击被忽略
 */
object ClickBinder {

    /**
     * Only the block is passed, so the listener's other settings keep their defaults.
     */
    private fun listenerOf(block: (View) -> Unit): View.OnClickListener = DebounceClickListener(block = block)

    @JvmStatic
    fun bind(vararg views: View, block: (View) -> Unit) {
        // With no views passed, the listener is built and set on nothing.
        val listener = listenerOf(block)
        views.forEach { it.setOnClickListener(listener) }
    }

    @JvmStatic
    fun bind(vararg views: View, listener: View.OnClickListener) {
        // Wraps the plain OnClickListener in a block so it gets the same debouncing as a block.
        bind(*views) { listener.onClick(it) }
    }

    /**
     * The methods from here on are other names and argument shapes that forward straight to one of
     * the two bind methods.
     */
    @JvmStatic
    fun bindAll(views: Array<out View>, block: (View) -> Unit) = bind(*views, block = block)

    @JvmStatic
    fun bindAll(views: Array<out View>, listener: View.OnClickListener) = bind(*views, listener = listener)

    @JvmStatic
    fun bindClick(view: View, block: (View) -> Unit) = bind(view, block = block)

    @JvmStatic
    fun bindClick(views: Array<out View>, block: (View) -> Unit) = bind(*views, block = block)

    @JvmStatic
    fun bindClick(view: View, listener: View.OnClickListener) = bind(view, listener = listener)

    @JvmStatic
    fun bindClicks(vararg views: View, listener: View.OnClickListener) = bind(*views, listener = listener)

    @JvmStatic
    fun setOnClickListener(vararg views: View, block: (View) -> Unit) = bind(*views, block = block)

    @JvmStatic
    fun setOnClickListeners(views: Array<out View>, block: (View) -> Unit) = bind(*views, block = block)

    @JvmStatic
    fun applyClickListener(vararg views: View, listener: View.OnClickListener) = bind(*views, listener = listener)

    @JvmStatic
    fun setOnClick(view: View, block: (View) -> Unit) = bind(view, block = block)
}
