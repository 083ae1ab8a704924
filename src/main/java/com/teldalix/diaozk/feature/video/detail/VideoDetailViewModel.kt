/*
 * Holds the paged list of video items for the detail screen and loads pages through the
 * repository. A successful load either replaces or extends the list. It then emits, through a
 * state flow, whether it was a refresh and the range of positions it added. A failure emits its
 * exception instead.
 */
package com.teldalix.diaozk.feature.video.detail

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import video.repository.VideoRepository
import app.lifecycle.ComponentScope
import app.common.LoadResult
import javax.inject.Inject

@ComponentScope
class VideoDetailViewModel @Inject constructor(val repository: VideoRepository) : ViewModel() {
    // 开始页
    val startPage = 0

    // 下一页
    var nextPage = startPage
        private set

    /**
     * Not read or written anywhere in this class.
     */
    var pageIndex = 0
    private val videoItems = mutableListOf<VideoItemBean>()
    val videoItemsView: List<VideoItemBean> = videoItems

    val stateLiveData = MutableStateFlow<LoadResult<Triple<Boolean, Int, Int>>>(LoadResult.Loading)

    fun loadVideos(activity: FragmentActivity, requestParams: HashMap<String, String>, refresh: Boolean) {
        // A refresh always requests startPage; otherwise the page number from the last successful
        // response is used.
        repository.loadVideoList(activity, requestParams, if (refresh) startPage else nextPage) {
            if (it.isSuccess) {
                val data = it.getOrThrow()
                nextPage = data.next_page
                // Clearing only after a successful response keeps the old items visible while a
                // refresh is in flight or if it fails.
                if (refresh) videoItems.clear()
                val startPosition = videoItems.size
                videoItems.addAll(data.feeds)
                val endPosition = videoItems.size
                // Example: with 10 items held and 5 new feeds on a non-refresh load, the triple is
                // (false, 10, 15), giving the range to insert.
                stateLiveData.tryEmit(LoadResult.Success(Triple(refresh, startPosition, endPosition)))
            } else {
                stateLiveData.tryEmit(LoadResult.Error(it.exceptionOrNull()!!))
            }
        }
    }

}
