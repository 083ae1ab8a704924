/*
 * Picks the Gson target class for a feed item from its "type" string: "banner" and
 * "weather_samecity" get their own models, and every other value falls back to the content model.
 */
package app.feed

import com.google.gson.JsonObject
import com.teldalix.diaozk.feature.community.model.FeedBannerModel
import com.teldalix.diaozk.feature.community.model.FeedContentModel
import com.teldalix.diaozk.feature.community.model.FeedLocalModel

object FeedModelResolver {


    fun resolveModelClass(jsonObject: JsonObject): Class<*> {
        val type = jsonObject["type"].asString
        return when (type) {
            "banner" -> FeedBannerModel::class.java
            "weather_samecity" -> FeedLocalModel::class.java
            else -> FeedContentModel::class.java
        }
    }
}
