/*
 * Fetches the notice count from the v1/notice/noticeNum endpoint and publishes it as a LoadResult
 * through a read-only StateFlow that starts as Loading. Each refreshNoticeNum call launches the
 * request in a new lifecycle-bound scope and returns that scope. The scope parses the JSON body
 * into NoticeNum and emits Success, or emits Error with the exception.
 */
package app.mine

import app.common.LoadResult
import androidx.lifecycle.scopeLife
import com.drake.net.scope.AndroidScope
import com.teldalix.diaozk.feature.mine.NoticeNum
import com.google.gson.JsonObject
import com.blankj.utilcode.util.GsonUtils
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import network.RequestBuilder
import network.asResult
import androidx.lifecycle.ViewModel

class MineViewModel : ViewModel(){
  private val _noticeNum = MutableStateFlow<LoadResult<NoticeNum>>(LoadResult.Loading)
  val noticeNum: StateFlow<LoadResult<NoticeNum>> = _noticeNum.asStateFlow()

  @Suppress("UNCHECKED_CAST")
  fun refreshNoticeNum(): AndroidScope {
    val block: suspend CoroutineScope.() -> Unit = {
      val result = RequestBuilder.create("v1/notice/noticeNum").page(1).buildRequestModel().asResult<JsonObject>(this)

      if (result.isSuccess) {
        // A successful result with a null body emits nothing, so the flow keeps whatever value it
        // held before.
        result.getOrNull()?.let {
          val noticeNum = GsonUtils.getGson().fromJson(it, NoticeNum::class.java)
          _noticeNum.emit(LoadResult.Success(noticeNum))
        }
      }
      result.exceptionOrNull()?.let {
        _noticeNum.emit(LoadResult.Error(it))
      }
    }
    return scopeLife(block = block)
  }
}
