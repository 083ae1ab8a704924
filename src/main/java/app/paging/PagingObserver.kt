/*
 * Declares two hooks, taking a BRV view holder and a BRV adapter.
 */
package app.paging

import com.drake.brv.BindingAdapter

interface PagingObserver {
    fun addCallback(callback: BindingAdapter.BindingViewHolder)
    fun setRequestListener(listener: BindingAdapter)
}
