package app.pagination

import com.google.gson.JsonObject
import paging.PagingLoadType

/**
 * Loads one page of a list and reports it to the callback.
 */
interface PagingDataSource<T> {

    fun loadData(paginationState: PagingLoadType, callback: DataSourceCallback<T>)

    interface DataSourceCallback<T> {
        /**
         * [noMorePage] is true when the server named no next page; [rawData] is the answer's data
         * (the whole answer for an error envelope).
         */
        fun onLoaded(noMorePage: Boolean, rawData: JsonObject, result: Result<List<T>>)
    }
}
