package paging

import com.drake.brv.BindingAdapter

/**
 * The list adapter of a paged list whose item types the screen adds itself.
 */
open class PagingAdapter : BindingAdapter()
