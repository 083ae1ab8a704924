/*
 * Binds a search-history row by putting its model, read as a CharSequence, into rootAlias when the
 * row's binding is a SearchHistoryItemBinding.
 */
package com.teldalix.diaozk.feature.community.search.history

import com.drake.brv.BindingAdapter
import app.ui.binding.SearchHistoryItemBinding

/**
 * 描述：文本适配器绑定
 */
internal val HistoryTextBinder: BindingAdapter.BindingViewHolder.() -> Unit = {
    getBindingOrNull<SearchHistoryItemBinding>()?.apply {
        rootAlias.text = getModel<CharSequence>()
    }
}
