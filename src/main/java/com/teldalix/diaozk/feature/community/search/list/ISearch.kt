package com.teldalix.diaozk.feature.community.search.list

/**
 * A search result page: receives the keyword of each new search.
 */
interface ISearch<T> {
    fun doSearch(text: T)
}
