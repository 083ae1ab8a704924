/*
 * Sends a video's comment requests: it posts a top-level comment, replies to a comment or to a
 * reply, likes or unlikes, and loads pages of comments and replies. Each method builds its request
 * with RequestBuilder inside a coroutine scope launched on the injected FragmentActivity. The
 * three posting methods and the reply-list loader run in scopeDialog and read the response's data
 * object. On success they parse that object with Gson inside withIo and pass the model to the
 * caller's callback. When the request fails, that callback is never called.
 */
package videocomment

import androidx.fragment.app.FragmentActivity

import com.drake.net.utils.scopeDialog
import com.drake.net.utils.scopeNetLife
import com.teldalix.diaozk.feature.video.comment.model.VideoCommentData.ReplyItemModel
import com.teldalix.diaozk.feature.video.comment.model.VideoCommentData.VideoCommentModel
import com.teldalix.diaozk.feature.video.comment.model.VideoCommentData.VideoCommentReplyModel
import com.teldalix.diaozk.feature.video.comment.model.VideoCommentData.VideoCommentListModel

import javax.inject.Inject

import app.comment.CommentInfo

import coroutine.withIo

import app.toast.ToastUtils

import json.JsonHelper

import network.RequestBuilder
import network.asDataJsonObject
import network.asHttpResult
import network.asResult

class VideoCommentRepository @Inject constructor(
    private val activity: FragmentActivity
) {

    /**
     * 回复回复
     */
    fun addReplyComment(
        model: ReplyItemModel,
        content: String,
        callback: (ReplyItemModel) -> Unit
    ) {
        // Replying to a reply sends reply_id and reply_uid as well as comment_id, which sets it
        // apart from the overload that replies to a comment. Because showToast(false) is set and a
        // failed response skips the callback, the caller gets nothing back on failure.
        activity.scopeDialog {
            RequestBuilder
                .create("v1/data/addComment")
                .method(2)
                .addParam("content", content)
                .addParam("obj_info", model.obj_info)
                .addParam("reply_id", model.reply_id)
                .addParam("reply_uid", model.reply_uid)
                .addParam("comment_id", model.comment_id)
                .showToast(false)
                .buildRequestModel()
                .asDataJsonObject(this)
                .let { response ->
                    if (response.isSuccess) {
                        // Parse the response body in a child coroutine
                        withIo {
                            // getOrThrow runs only after isSuccess was checked, so it returns the
                            // data object here. The callback runs after withIo returns, in the
                            // outer scope.
                            JsonHelper.getGson().fromJson(
                                response.getOrThrow(),
                                ReplyItemModel::class.java,
                            )
                        }.let { callback(it) }
                    }
                }
        }
    }

    /***
     * 回复评论
     */
    fun addReplyComment(
        model: VideoCommentModel,
        content: String,
        callback: (ReplyItemModel) -> Unit
    ) {
        // Same endpoint as the other overloads. Leaving out reply_id and reply_uid makes this a
        // direct reply to the comment named by comment_id.
        activity.scopeDialog {
            RequestBuilder
                .create("v1/data/addComment")
                .method(2)
                .addParam("content", content)
                .addParam("obj_info", model.obj_info)
                .addParam("comment_id", model.comment_id)
                .showToast(false)
                .buildRequestModel()
                .asDataJsonObject(this)
                .let { response ->
                    if (response.isSuccess) {
                        // The response is parsed as ReplyItemModel, the same type the
                        // reply-to-reply overload returns.
                        withIo {
                            JsonHelper.getGson().fromJson(
                                response.getOrThrow(),
                                ReplyItemModel::class.java,
                            )
                        }.let { callback(it) }
                    }
                }
        }

    }

    /**
     * 评论
     */
    fun addReplyComment(
        content: String,
        objInfo: String,
        callback: (VideoCommentModel) -> Unit
    ) {
        // Only content and obj_info are sent, so this posts a new top-level comment.
        activity.scopeDialog {
            RequestBuilder
                .create("v1/data/addComment")
                .method(2)
                .addParam("content", content)
                .addParam("obj_info", objInfo)
                .showToast(false)
                .buildRequestModel()
                .asDataJsonObject(this)
                .let { response ->
                    if (response.isSuccess) {
                        // Unlike the reply overloads, the body is parsed as VideoCommentModel.
                        withIo {
                            JsonHelper.getGson().fromJson(
                                response.getOrThrow(),
                                VideoCommentModel::class.java,
                            )
                        }.let { callback(it) }
                    }
                }
        }
    }

    /**
     * 点赞或取消点赞
     */
    fun modifyLikeStatus(status: Int, actionParam: String) {
        // Only status 1 selects the like endpoint, and every other value unlikes. For example,
        // status 0 or 2 both call unlikeComment.
        val api = when (status) {
            1 -> "v1/data/likeComment"
            else -> "v1/data/unlikeComment"
        }
        // The asHttpResult value is dropped and there is no callback, so the caller never learns
        // whether the toggle succeeded.
        activity.scopeNetLife {
            RequestBuilder
                .create(api)
                .method(1)
                .addParam("action_param", actionParam)
                .buildRequestModel()
                .asHttpResult(this)
        }
    }

    /**
     * 回复列表
     */
    fun requestReplyComments(model: CommentInfo, callback: (VideoCommentReplyModel) -> Unit) {
        // The page number comes from the CommentInfo and is sent as a string, so each call loads
        // one page of replies for comment_id.
        activity.scopeDialog {
            RequestBuilder
                .create("v1/data/commentReplys")
                .method(1)
                .addParam("obj_info", model.obj_info)
                .addParam("comment_id", model.comment_id)
                .addParam("page", model.page.toString())
                .buildRequestModel()
                .asDataJsonObject(this)
                .let { response ->
                    if (response.isSuccess) {
                        withIo {
                            JsonHelper.getGson().fromJson(
                                response.getOrThrow(),
                                VideoCommentReplyModel::class.java,
                            )
                        }.let(callback)
                    }
                    // Failure is checked on its own, so a failed load shows a short toast and
                    // skips the callback.
                    if (response.isFailure) {
                        ToastUtils.showShort("加载失败")
                    }
                }
        }
    }

    /**
     * 评论列表
     */
    fun requestComments(objInfo: String, page: Int, callback: (Result<VideoCommentListModel>) -> Unit) {
        // asResult handles parsing, and the callback gets the Result whether the request succeeded
        // or failed, so the caller must check it.
        activity.scopeNetLife {
            RequestBuilder
                .create("v1/data/comments")
                .method(1)
                .addParam("obj_info", objInfo)
                .addParam("page", page.toString())
                .buildRequestModel()
                .asResult<VideoCommentListModel>(this)
                .let(callback)
        }
    }
}
