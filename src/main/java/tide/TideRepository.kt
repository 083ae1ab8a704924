/*
 * Builds tide-point favourite requests with RequestBuilder and turns each into a
 * Result<JsonObject> through asResult on the caller's scope. All three use method(1). Only
 * modifyCollectionStatus sets setNeedLogin(true) and takes its path from the caller.
 */
package tide

import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import com.google.gson.JsonObject
import network.RequestBuilder
import network.asResult

class TideRepository @Inject constructor() {
    /**
     * Members of TideQueries are reachable through TideRepository's companion without creating an
     * instance.
     */
    companion object : TideQueries()

    suspend fun queryCollectionStatus(scope: CoroutineScope, pointId: String): Result<JsonObject> {
        return RequestBuilder
            .create("v1/weather/checkTidePointFav")
            .addParam("point_id", pointId)
            .method(1)
            .buildRequestModel()
            .asResult(scope)
    }

    /**
     * 更改收藏点
     * @param scope CoroutineScope
     * @param pathUrl 请求路径
     * @param pointId 收藏点ID
     * @return Result<JsonObject>
     */
    suspend fun modifyCollectionStatus(
        scope: CoroutineScope,
        pathUrl: String,
        pointId: String
    ): Result<JsonObject> {
        // The same call serves whatever endpoint is given in pathUrl, always sending point_id.
        return RequestBuilder
            .create(pathUrl)
            .addParam("point_id", pointId)
            .method(1)
            .setNeedLogin(true)
            .buildRequestModel()
            .asResult(scope)
    }

    suspend fun queryCollectionList(scope: CoroutineScope, pointId: String): Result<JsonObject> {
        return RequestBuilder
            .create("v1/weather/tidePointFavs")
            .method(1)
            .buildRequestModel()
            .asResult(scope)
    }
}
