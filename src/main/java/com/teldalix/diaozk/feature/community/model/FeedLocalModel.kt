package com.teldalix.diaozk.feature.community.model

import androidx.annotation.Keep

/**
 * The same-city card of a feed (type weather_samecity): its background image and text.
 */
@Keep
class FeedLocalModel(
    var same_city_bgimg: String = "",
    var same_city_desc: String = "",
)
