/*
 * View-type resolver for the list adapter that ignores the item and its index and always returns
 * the type given at construction.
 */
package com.teldalix.diaozk.feature.tide.port

class ConstantViewTypeResolverH(
    private val type: Int,
) : (Any, Int) -> Int {

    override fun invoke(p1: Any, p2: Int): Int {
        return resolveViewType(item = p1, index = p2)
    }

    private fun resolveViewType(item: Any, index: Int): Int {
        return type
    }

}
