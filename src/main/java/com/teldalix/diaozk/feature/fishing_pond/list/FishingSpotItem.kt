package com.teldalix.diaozk.feature.fishing_pond.list

import androidx.annotation.Keep

/**
 * A fishing spot of the list (v1/pond/index "ponds", search results, nearby spots); is_free 2
 * means free; scheme opens its detail.
 */
@Keep
data class FishingSpotItem(
        var thumb: String = "",
        var name: String = "",
        var distance: String = "",
        var total_comment: String = "",
        var fishs: List<String> = emptyList(),
        var address: String = "",
        var price: String = "",
        var is_free: Int = 0,
        var type: String = "",
        var desc: String = "",
        var scheme: String = ""
)
