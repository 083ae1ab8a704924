package com.teldalix.diaozk.feature.community.search.list

import multistate.LoadState

/**
 * A search result page's load state, so a new search waits while the page is loading.
 */
interface IPageState {
    val pageState: LoadState
}
