package com.teldalix.diaozk.feature.community.model

import androidx.annotation.Keep

/**
 * The banner row of a feed: its pages and the auto-play interval in seconds (0 or less: no
 * auto-play).
 */
@Keep
class FeedBannerModel(
    var time: Int = 0,
    var elements: List<FeedElement> = emptyList(),
)
