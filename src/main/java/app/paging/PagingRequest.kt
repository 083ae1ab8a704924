/*
 * Loads one page of a list over the network in the LifecycleOwner's scope and reports it to a
 * PagingDataSource callback. Each loadData sends the stored params plus a page field holding
 * currentPage. It then stores the page number PageParser reads from the response as currentPage,
 * so the next call asks for that page. A first-page load resets currentPage to lastPage before
 * sending. Error codes, parse errors and transport failures all reach the callback as a failed
 * Result.
 */
package app.paging

import androidx.lifecycle.LifecycleOwner
import app.common.LogConfig
import app.pagination.PagingDataSource
import paging.PagingLoadType
import com.drake.net.utils.scopeNetLife
import com.google.gson.JsonObject
import com.teldalix.diaozk.common.DYException
import network.RequestBuilder
import network.asHttpResult

class PagingRequest<T>(
    private val lifecycleOwner: LifecycleOwner,
    private val pathUrl: String,
    params: HashMap<String, String>?,
    private val dataElementName: String,
    clazz: Class<T>,
) : PagingDataSource<T> {
    var currentPage: Int = 0//当前页码
    var lastPage = 0
    val params: HashMap<String, String> = params ?: HashMap()
    val dataExtractor = ListExtractor(dataElementName, clazz)

    /**
     * Both fields start at 0, so this is true before any response arrives and right after
     * resetToLastPage.
     */
    val isLastPage: Boolean
        get() = currentPage == lastPage

    override fun loadData(
        paginationState: PagingLoadType,
        callback: PagingDataSource.DataSourceCallback<T>,
    ) {
        // Rewinds the page before the request is built, so a first-page load sends lastPage's
        // value (0 unless lastPage was changed).
        if (paginationState == PagingLoadType.ON_LOAD_FIRST_PAGE_DATA) {
            resetToLastPage()
        }
        lifecycleOwner.scopeNetLife {
            // The page field is added after the caller's params, so it is sent with currentPage's
            // value as it stands when the request is built.
            val requestModel = RequestBuilder.create(pathUrl).method(1).params(params).addParam("page", currentPage.toString()).buildRequestModel()
            requestModel.asHttpResult(this).onSuccess { httpResult ->
                val rawData: JsonObject
                val listResult: Result<List<T>>
                if (httpResult.code < 0) {//code < 0 视为错误
                    listResult = Result.failure(DYException(httpResult.message))
                    rawData = httpResult.rawDataObject ?: JsonObject()//错误场景下把整个返回当作最原始的 data
                } else {
                    //data 为空而数组节点有内容时，把数组挂到 dataElementName 下
                    if (httpResult.data.size() == 0 && httpResult.dataJsonArray.size() > 0) {
                        httpResult.data.add(dataElementName, httpResult.dataJsonArray)
                    }
                    listResult = runCatching {
                        // Assigned before parseList runs, so if list parsing throws, currentPage
                        // has still advanced while the callback gets a failed Result.
                        currentPage = PageParser.parse(httpResult.data)
                        val list = dataExtractor.parseList(httpResult)
                        Result.success(list)
                    }.getOrElse { Result.failure(it) }
                    if (listResult.isFailure && LogConfig.isDebug()) {
                        listResult.exceptionOrNull()?.printStackTrace()
                    }
                    rawData = httpResult.data
                }
                // currentPage now holds the response's next_page (after an error response, still
                // the page just asked for). A next page of zero or less means there are no more
                // pages.
                callback.onLoaded(currentPage <= 0, rawData, listResult)
            }
                .onFailure { error ->
                    if (LogConfig.isDebug()) {
                        error.printStackTrace()
                    }
                    // A transport failure leaves currentPage as it was, so the end flag is judged
                    // on the page that was requested.
                    callback.onLoaded(
                        currentPage <= 0,
                        JsonObject(),
                        Result.failure<List<T>>(error)
                    )
                }
        }

    }

    fun resetToLastPage() {
        currentPage = lastPage
    }
}
