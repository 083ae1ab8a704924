package com.teldalix.diaozk.feature.fishing_pond.list

import androidx.annotation.Keep

/** A banner of the spot list's first page (data.banners). */
@Keep
data class FishingSpotBannerItem(
        var img: String = "",
        var title: String = "",
        var distance: String = "",
        var desc: String = "",
        var name: String = "",
        var scheme: String = ""
)
