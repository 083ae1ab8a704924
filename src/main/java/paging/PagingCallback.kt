package paging

/**
 * Told by [PagingHelper] when a page starts and ends loading and what its answer's data was.
 */
interface PagingCallback {
    fun onLoadStarted(paginationState: PagingLoadType)

    fun onLoadFinished(paginationState: PagingLoadType)

    /** [data] is the answer's data, or the whole answer when it is an error envelope. */
    fun onDataLoaded(data: Any?, paginationState: PagingLoadType)
}
