package com.teldalix.diaozk.feature.community.selection

import com.google.gson.JsonObject
import com.teldalix.diaozk.common.network.HttpResult
import app.feed.FeedModelResolver
import json.JsonHelper

// Parses the feed array, keeping only entries that carry a "type" and mapping each to its model class.
internal object WeatherPageLoader : (HttpResult, String) -> List<Any> {
    override fun invoke(httpResult: HttpResult, elementName: String): List<Any> {
        // Throws if the element is missing or any entry is not a JSON object. Returns a new
        // ArrayList.
        return httpResult.data.get(elementName)
            .asJsonArray
            .map { it as JsonObject }
            .filter { it.has("type") }
            .map {
                JsonHelper.getGson().fromJson(
                    it,
                    FeedModelResolver.resolveModelClass(it)
                )
            }
            .toCollection(ArrayList())
    }
}
