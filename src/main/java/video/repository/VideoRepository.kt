/*
 * Loads a page of video details and sends user actions on a video, running each request in a
 * coroutine scope bound to the given FragmentActivity. Loading the list builds a request from the
 * caller's parameters, reads the response's data object, parses it into VideoDetailData and
 * reports the outcome as a Result. The favorite, like and follow actions pass their scope on to
 * ActionRepository. Only the list load and the follow change report back to the caller.
 */
package video.repository

import androidx.fragment.app.FragmentActivity
import com.drake.net.utils.scopeDialog
import com.drake.net.utils.scopeNetLife
import com.teldalix.diaozk.feature.video.detail.VideoDetailData
import javax.inject.Inject
import com.google.gson.JsonObject
import network.RequestBuilder
import network.asDataJsonObject
import app.repository.ActionRepository
import coroutine.withIo
import json.JsonHelper

class VideoRepository @Inject constructor() {
    /**
     * The callback gets either the parsed data or the request's error, never both.
     */
    fun loadVideoList(
        activity: FragmentActivity,
        requestParams: HashMap<String, String>,
        page: Int,
        callback: (Result<VideoDetailData>) -> Unit
    ) {
        activity.scopeNetLife {
            // The caller's requestParams go in first and page is added as a string, so page 3 is
            // sent as "3".
            RequestBuilder
                .create("v1/content/detailVideos")
                .method(1)
                .params(requestParams)
                .addParam("page", page.toString())
                .buildRequestModel()
                .asDataJsonObject(this)
                .onSuccess {
                    // The response string is parsed into VideoDetailData inside
                    // withIo before the callback runs.
                    val videoDetailData = withIo {
                        JsonHelper.getGson()
                            .fromJson(
                                it,
                                VideoDetailData::class.java
                            )
                    }
                    // Runs only after the parse in withIo has returned.
                    callback(Result.success(videoDetailData))
                }
                .onFailure {
                    // A request failure is passed through unchanged as Result.failure.
                    callback(Result.failure(it))
                }
        }
    }

    /**
     * The caller gets no result or error from this action or from the three below.
     */
    fun favorite(activity: FragmentActivity, actionParam: String) {
        activity.scopeNetLife {
            ActionRepository.favorite(this, actionParam)
        }
    }

    fun unFavorite(activity: FragmentActivity, actionParam: String) {
        activity.scopeNetLife {
            ActionRepository.unFavorite(this, actionParam)
        }
    }

    fun like(activity: FragmentActivity, actionParam: String) {
        activity.scopeNetLife {
            ActionRepository.like(this, actionParam)
        }
    }

    fun unLike(activity: FragmentActivity, actionParam: String) {
        activity.scopeNetLife {
            ActionRepository.unLike(this, actionParam)
        }
    }

    fun modifyFollowStatus(
        activity: FragmentActivity,
        status: Int,
        userId: String,
        callback: (JsonObject) -> Unit
    ) {
        // Unlike the other actions, this one uses scopeDialog rather than scopeNetLife, and hands
        // the caller's callback straight to ActionRepository.
        activity.scopeDialog {
            ActionRepository.modifyFollowStatus(this, status, userId, callback)
        }
    }
}
