package com.teldalix.diaozk.feature.community.lure_fishing.search

import androidx.annotation.Keep

/**
 * An encyclopedia search result (v1/search/baike): its title and the scheme it opens.
 */
@Keep
class LureFishingSearchItemModel(
    val title: String = "",
    val scheme: String = "",
)
