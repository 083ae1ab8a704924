/*
 * Sends like, unlike, favorite, unfavorite and follow or unfollow requests through RequestBuilder.
 * Each request uses method code 1 and carries a single identifying parameter. Each one then
 * suspends on asDataJsonObject in the caller's scope. The four content actions return nothing to
 * the caller. Only modifyFollowStatus forwards the parsed JSON object, through a callback.
 */
package app.repository

import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope
import network.RequestBuilder
import network.asDataJsonObject

//CoroutineScope协程内、挂起函数
//点赞、收藏、关注数据
object ActionRepository {
    suspend fun like(
        scope: CoroutineScope,
        actionParam: String
    ) {
        // The value from asDataJsonObject is not returned, so the caller cannot read the response
        // from this function.
        RequestBuilder.create("v1/data/like")
            .method(1)
            .addParam("action_param", actionParam)
            .buildRequestModel()
            .asDataJsonObject(scope)

    }

    suspend fun unLike(
        scope: CoroutineScope,
        actionParam: String
    ) {
        RequestBuilder.create("v1/data/unlike")
            .method(1)
            .addParam("action_param", actionParam)
            .buildRequestModel()
            .asDataJsonObject(scope)
    }

    suspend fun favorite(
        scope: CoroutineScope,
        actionParam: String
    ) {
        RequestBuilder.create("v1/data/fav")
            .method(1)
            .addParam("action_param", actionParam)
            .buildRequestModel()
            .asDataJsonObject(scope)
    }

    suspend fun unFavorite(
        scope: CoroutineScope,
        actionParam: String
    ) {
        RequestBuilder.create("v1/data/unfav")
            .method(1)
            .addParam("action_param", actionParam)
            .buildRequestModel()
            .asDataJsonObject(scope)
    }

    // 通过 callback 返回修改后的 关注 或 取消关注 结果
    suspend fun modifyFollowStatus(
        scope: CoroutineScope,
        followStatus: Int,
        userId: String,
        callback:((JsonObject)->Unit)
    ) {
        // Only a followStatus of exactly 1 selects follow; 0, 2 or any other value selects the
        // unfollow endpoint.
        val url = if (followStatus == 1) "v1/data/follow" else "v1/data/unfollow"
        // Unlike the other actions, this request calls auth(true, true) and sends the user id as
        // "id" rather than action_param.
        RequestBuilder.create(url)
            .method(1)
            .addParam("id", userId)
            .auth(true, true)
            .buildRequestModel()
            .asDataJsonObject(scope)
            .onSuccess {
                // The callback runs only inside onSuccess, so a failed request never invokes it.
                callback(it)
            }
    }
}
